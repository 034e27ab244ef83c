// Stand-in for the Lua host framework's runtime context (not served): the activity that
// CAPApplication saw resumed last.
package com.hp.eos.android.context;

import android.app.Activity;

public class RuntimeContext {
    public static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }
}
