// Stand-in for the Salesforce Mobile SDK's login servers (a sign-in service, not rebuilt): the
// known servers (URL to name) and the selected URL live in SharedPreferences "login_servers".
package com.salesforce.androidsdk.config;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginServerManager {
    private static final String SELECTED = "selected";

    private final SharedPreferences prefs;

    public LoginServerManager(Context context) {
        prefs = context.getSharedPreferences("login_servers", Context.MODE_PRIVATE);
    }

    public LoginServer getLoginServerFromURL(String url) {
        String name = prefs.getString(url, null);
        return name == null ? null : new LoginServer(name, url);
    }

    public void addCustomLoginServer(String name, String url) {
        prefs.edit().putString(url, name).putString(SELECTED, url).apply();
    }

    public void setSelectedLoginServer(LoginServer server) {
        prefs.edit().putString(SELECTED, server.url).apply();
    }

    public static class LoginServer {
        public final String name;
        public final String url;

        public LoginServer(String name, String url) {
            this.name = name;
            this.url = url;
        }
    }
}
