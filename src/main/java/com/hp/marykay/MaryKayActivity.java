package com.hp.marykay;

import android.app.Activity;
import android.os.Bundle;

import com.hp.marykay.service.LUA_SalesForceService;
import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.ui.SalesforceActivityDelegate;

/**
 * Launcher activity; it has no layout of its own, the Lua host draws the screens.
 */
public class MaryKayActivity extends Activity {
    private SalesforceActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SalesforceSDKManager.initNative(getApplicationContext(), MaryKayActivity.class);
        delegate = new SalesforceActivityDelegate(this);
    }

    public SalesforceActivityDelegate getDelegate() {
        return delegate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats a login that is still waiting for its callback.
        if (LUA_SalesForceService.service != null) {
            LUA_SalesForceService.service.loginOnResume();
        }
    }
}
