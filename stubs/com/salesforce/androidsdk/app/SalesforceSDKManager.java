// Stand-in for the Salesforce Mobile SDK's manager (a sign-in service, not rebuilt; no login
// screen): users are Android AccountManager accounts of UserAccountManager.ACCOUNT_TYPE.
package com.salesforce.androidsdk.app;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.salesforce.androidsdk.accounts.UserAccountManager;
import com.salesforce.androidsdk.config.AdminSettingsManager;
import com.salesforce.androidsdk.config.LoginServerManager;
import com.salesforce.androidsdk.rest.ClientManager;

public class SalesforceSDKManager {
    private static SalesforceSDKManager instance;

    private final LoginServerManager loginServerManager;
    private final UserAccountManager userAccountManager;
    private final AdminSettingsManager adminSettingsManager;
    private final ClientManager clientManager;

    private SalesforceSDKManager(Context context) {
        loginServerManager = new LoginServerManager(context);
        userAccountManager = new UserAccountManager(context);
        adminSettingsManager = new AdminSettingsManager(context);
        clientManager = new ClientManager(context);
    }

    public static void initNative(Context context, Class<? extends Activity> mainActivity) {
        instance = new SalesforceSDKManager(context);
    }

    public static SalesforceSDKManager getInstance() {
        return instance;
    }

    public LoginServerManager getLoginServerManager() {
        return loginServerManager;
    }

    public UserAccountManager getUserAccountManager() {
        return userAccountManager;
    }

    public AdminSettingsManager getAdminSettingsManager() {
        return adminSettingsManager;
    }

    public ClientManager getClientManager() {
        return clientManager;
    }

    /**
     * This stub only removes the account and ignores frontActivity and showLoginPage, unlike the
     * Mobile SDK, whose logout also clears the user's stored data and can show the login page
     * again.
     */
    public void logout(Account account, Activity frontActivity, boolean showLoginPage) {
        clientManager.removeAccounts(new Account[] {account});
        Log.i("SalesforceSDKManager", "logged out " + account);
    }
}
