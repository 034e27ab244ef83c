// Stand-in for the Salesforce Mobile SDK's admin settings (a sign-in service, not rebuilt): a
// user's settings live in SharedPreferences named after the user.
package com.salesforce.androidsdk.config;

import android.content.Context;

import com.salesforce.androidsdk.accounts.UserAccount;

import java.util.Map;

public class AdminSettingsManager {
    private final Context context;

    public AdminSettingsManager(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getPrefs(UserAccount account) {
        return (Map<String, String>) context.getSharedPreferences(account.getUsername(), Context.MODE_PRIVATE).getAll();
    }
}
