// Stand-in for the Lua host framework's Application (not served): it keeps the resumed activity
// for RuntimeContext.getCurrentActivity().
package com.hp.eos.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hp.eos.android.context.RuntimeContext;

public class CAPApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                RuntimeContext.currentActivity = activity;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (RuntimeContext.currentActivity == activity) {
                    RuntimeContext.currentActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
