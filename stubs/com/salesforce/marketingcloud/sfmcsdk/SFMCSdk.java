// Stand-in for the Marketing Cloud SDK's entry point (not served): configure() makes the SDK,
// requestSdk() listeners wait until then, and the identity keeps the profile id in preferences.
package com.salesforce.marketingcloud.sfmcsdk;

import android.content.Context;
import android.util.Log;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.ArrayList;
import java.util.List;

public class SFMCSdk {
    private static SFMCSdk instance;
    private static final List<SFMCSdkReadyListener> waiting = new ArrayList<>();

    public final Identity identity;
    private final PushMessageManager pushMessageManager;

    private SFMCSdk(Context context, SFMCSdkModuleConfig config) {
        identity = new Identity(context);
        pushMessageManager = new PushMessageManager(config.pushModuleConfig);
    }

    public static void configure(Context context, SFMCSdkModuleConfig config) {
        List<SFMCSdkReadyListener> listeners;
        synchronized (waiting) {
            instance = new SFMCSdk(context, config);
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Waiting listeners run here, synchronously on the caller's thread, while the real SDK
        // initializes asynchronously and calls them later.
        for (SFMCSdkReadyListener listener : listeners) {
            listener.ready(instance);
        }
    }

    public static void requestSdk(SFMCSdkReadyListener listener) {
        synchronized (waiting) {
            if (instance == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(instance);
    }

    public void mp(PushModuleReadyListener listener) {
        listener.ready(() -> pushMessageManager);
    }

    public static class Identity {
        private final Context context;

        Identity(Context context) {
            this.context = context;
        }

        public void setProfileId(String profileId) {
            Log.i("SFMCSdk", "profile id " + profileId);
            // Only stored locally here, while the real SDK applies the profile id across its
            // modules.
            context.getSharedPreferences("sfmc_identity", Context.MODE_PRIVATE).edit()
                    .putString("profile_id", profileId).apply();
        }
    }
}
