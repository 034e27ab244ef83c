// Stand-in for the Salesforce Mobile SDK's user (a sign-in service, not rebuilt): an account
// with its tokens.
package com.salesforce.androidsdk.accounts;

import android.accounts.Account;

public class UserAccount {
    final Account account;
    private final String authToken;
    private final String refreshToken;

    UserAccount(Account account, String authToken, String refreshToken) {
        this.account = account;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
    }

    public String getUsername() {
        return account.name;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String toString() {
        return account.name;
    }
}
