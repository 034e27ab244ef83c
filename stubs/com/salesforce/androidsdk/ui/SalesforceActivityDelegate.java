// Stand-in for the Salesforce Mobile SDK's activity delegate (a sign-in service, not rebuilt; no
// login screen): onResume calls success() when a user is signed in, and otherwise waits.
package com.salesforce.androidsdk.ui;

import android.app.Activity;
import android.util.Log;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

public class SalesforceActivityDelegate {
    public interface SuccessLoginCallBack {
        void success();
    }

    public SalesforceActivityDelegate(Activity activity) {
    }

    public void onResume(boolean buildRestClient, SuccessLoginCallBack callBack) {
        if (SalesforceSDKManager.getInstance().getUserAccountManager().getCurrentUser() != null) {
            callBack.success();
        } else {
            Log.i("SalesforceActivityDelegate", "no user signed in; waiting for login");
        }
    }
}
