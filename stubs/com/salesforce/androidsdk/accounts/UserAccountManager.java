// Stand-in for the Salesforce Mobile SDK's user manager (a sign-in service, not rebuilt): users
// are the AccountManager accounts of ACCOUNT_TYPE, the refresh token their password and the
// access token their AUTH_TOKEN_TYPE token.
package com.salesforce.androidsdk.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserAccountManager {
    public static final String ACCOUNT_TYPE = "com.salesforce.androidsdk";
    public static final String AUTH_TOKEN_TYPE = "accessToken";

    private final AccountManager accountManager;
    private UserAccount cachedCurrentUser;

    public UserAccountManager(Context context) {
        accountManager = AccountManager.get(context);
    }

    public List<UserAccount> getAuthenticatedUsers() {
        List<UserAccount> users = new ArrayList<>();
        for (Account account : accountManager.getAccountsByType(ACCOUNT_TYPE)) {
            users.add(new UserAccount(account, accountManager.peekAuthToken(account, AUTH_TOKEN_TYPE),
                    accountManager.getPassword(account)));
        }
        return users;
    }

    public UserAccount getCurrentUser() {
        List<UserAccount> users = getAuthenticatedUsers();
        cachedCurrentUser = users.isEmpty() ? null : users.get(0);
        return cachedCurrentUser;
    }

    /** The user that getCurrentUser read last, while its account is still there. */
    public UserAccount getCachedCurrentUser() {
        if (cachedCurrentUser != null
                && !Arrays.asList(accountManager.getAccountsByType(ACCOUNT_TYPE)).contains(cachedCurrentUser.account)) {
            cachedCurrentUser = null;
        }
        return cachedCurrentUser;
    }

    public Account getCurrentAccount() {
        UserAccount user = getCurrentUser();
        return user == null ? null : user.account;
    }
}
