/*
 * Drives LUA_SalesForceService and Sfmcservice against the Salesforce SDK stubs, which keep users
 * in Robolectric's AccountManager and settings in SharedPreferences. Each test launches a fresh
 * MaryKayActivity, whose onCreate initialises the SDK stub, and builds the service on it. signIn
 * fakes a signed-in user: an account whose password is the refresh token and whose auth token is
 * the access token, plus per-user preferences holding contact_system_id. The tests cover login
 * callbacks and their repetition on resume, login-server selection, token reads, logout and the
 * Marketing Cloud profile id.
 */
package com.hp.marykay.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.SharedPreferences;

import com.hp.marykay.MaryKayActivity;
import com.salesforce.androidsdk.accounts.UserAccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Plays the Lua host: launches MaryKayActivity and makes the services with it. */
@RunWith(RobolectricTestRunner.class)
public class LuaServicesTest {
    /**
     * Serves both as the expected selected URL and as the login_servers key under which that
     * server's name is stored.
     */
    private static final String LOGIN_URL = "https://login.salesforce.com";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A one-element array lets lambdas count callbacks; JUnit makes a new instance per test, so
     * each test starts at zero.
     */
    private final int[] callbacks = {0};
    private ActivityController<MaryKayActivity> controller;
    private LUA_SalesForceService service;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MaryKayActivity.class).setup();
        service = new LUA_SalesForceService(controller.get());
    }

    private void signIn() {
        Account account = new Account("ana@example.com", UserAccountManager.ACCOUNT_TYPE);
        AccountManager accounts = AccountManager.get(app);
        // The stub returns the password as refresh token and the AUTH_TOKEN_TYPE token as access
        // token.
        accounts.addAccountExplicitly(account, "refresh-1", null);
        accounts.setAuthToken(account, UserAccountManager.AUTH_TOKEN_TYPE, "access-1");
        // The admin settings stub reads preferences named after the username, so this puts
        // contact_system_id among the user's settings.
        app.getSharedPreferences(account.name, 0).edit().putString("contact_system_id", "C7").commit();
    }

    private String profileId() {
        return app.getSharedPreferences("sfmc_identity", 0).getString("profile_id", null);
    }

    private SharedPreferences loginServers() {
        return app.getSharedPreferences("login_servers", 0);
    }

    private long loginsStarted() {
        // Each "set loginInited" log line from the service counts as one login attempt.
        return ShadowLog.getLogsForTag("LUA_SalesForceService").stream()
                .filter(item -> item.msg.startsWith("set loginInited")).count();
    }

    @Test
    public void loginSetsTheProfileAndCallsBackOnce() {
        signIn();
        // With a user present, the callback is expected to have run once before loginIfRequired
        // returns, with no resume needed.
        service.loginIfRequired(() -> callbacks[0]++);
        assertEquals(1, callbacks[0]);
        assertEquals("C7", profileId());
        // An unknown login server is expected to be added under the name "name" and selected.
        assertEquals("name", loginServers().getString(LOGIN_URL, null));
        assertEquals(LOGIN_URL, loginServers().getString("selected", null));
    }

    @Test
    public void knownLoginServerIsSelected() {
        // The server is already known but another URL is selected: its stored name must stay and
        // the selection must move to LOGIN_URL; with no user, no callback runs.
        loginServers().edit().putString(LOGIN_URL, "Production").putString("selected", "https://test.salesforce.com").commit();
        service.loginIfRequired(() -> callbacks[0]++);
        assertEquals("Production", loginServers().getString(LOGIN_URL, null));
        assertEquals(LOGIN_URL, loginServers().getString("selected", null));
        assertEquals(0, callbacks[0]);
    }

    @Test
    public void waitingLoginCompletesOnResume() {
        // Without a user, the delegate stub only logs and waits, so nothing is called back yet.
        service.loginIfRequired(() -> callbacks[0]++);
        assertEquals(0, callbacks[0]);
        signIn();
        // Each resume makes MaryKayActivity call loginOnResume; the second round checks that a
        // completed login does not call back again.
        controller.pause().resume();
        controller.pause().resume();
        assertEquals(1, callbacks[0]);
    }

    @Test
    public void accessTokenOfTheCurrentUser() {
        signIn();
        assertEquals("access-1", service.getAccessToken());
        assertEquals("access-1", service._LUA_getAccessToken());
    }

    @Test
    public void accessTokenWithoutUserIsEmptyAndRepeatsTheLogin() {
        service.loginIfRequired(() -> callbacks[0]++);
        // Without a user, the access token reads empty and the login starts again, giving two
        // attempts: one from loginIfRequired and one from this call.
        assertEquals("", service._LUA_getAccessToken());
        assertEquals(2, loginsStarted());
        assertEquals(0, callbacks[0]);
    }

    @Test
    public void refreshTokenAsksForAccountPermissionsThenUsesTheCachedUser() {
        signIn();
        assertEquals("refresh-1", service.getRefreshToken());
        // Reading the refresh token is expected to request GET_ACCOUNTS then READ_CONTACTS.
        assertArrayEquals(new String[] {Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_CONTACTS},
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
        // Changing the stored password while the Lua getter still returns refresh-1 shows that it
        // uses the user cached by the earlier read, not a fresh account read.
        AccountManager.get(app).setPassword(AccountManager.get(app).getAccounts()[0], "refresh-2");
        assertEquals("refresh-1", service._LUA_getRefreshToken());
    }

    @Test
    public void refreshTokenWithoutUserIsNone() {
        // No user was ever read, so the cached user is null and the Lua getter gives null, not an
        // empty string.
        assertNull(service._LUA_getRefreshToken());
    }

    @Test
    public void logoutRemovesTheAccount() {
        signIn();
        service.logout();
        // The SDK stub's logout removes the account through ClientManager, so no account of
        // ACCOUNT_TYPE remains and the access token reads empty.
        assertEquals(0, AccountManager.get(app).getAccountsByType(UserAccountManager.ACCOUNT_TYPE).length);
        assertEquals("", service.getAccessToken());
    }

    @Test
    public void setProfileSetsTheMarketingCloudProfileId() {
        // The id is expected where the Marketing Cloud SDK stub keeps its profile id, the
        // sfmc_identity preferences.
        new Sfmcservice(controller.get()).setProfile("C42");
        assertEquals("C42", profileId());
    }
}
