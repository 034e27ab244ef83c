// Stand-in for the Salesforce Mobile SDK's client manager (a sign-in service, not rebuilt): it
// reads and removes the users' AccountManager accounts.
package com.salesforce.androidsdk.rest;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.salesforce.androidsdk.accounts.UserAccountManager;

public class ClientManager {
    private final AccountManager accountManager;

    public ClientManager(Context context) {
        accountManager = AccountManager.get(context);
    }

    public Account getAccount() {
        Account[] accounts = accountManager.getAccountsByType(UserAccountManager.ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0];
    }

    public void removeAccounts(Account[] accounts) {
        for (Account account : accounts) {
            if (account != null) {
                accountManager.removeAccountExplicitly(account);
            }
        }
    }
}
