// Stand-in for Firebase Cloud Messaging's message (delivered by Play services, which are not
// here), read from a Bundle in FCM's keys: "from", "gcm.n.*" for the notification part, the
// other keys as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.n.";
    private final Bundle bundle;
    private final Map<String, String> data = new HashMap<>();
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                notification = new Notification();
            } else if (!key.equals("from")) {
                data.put(key, bundle.getString(key));
            }
        }
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public class Notification {
        public String getTitle() {
            return bundle.getString(NOTIFICATION_PREFIX + "title");
        }

        public String getBody() {
            return bundle.getString(NOTIFICATION_PREFIX + "body");
        }

        public String getColor() {
            return bundle.getString(NOTIFICATION_PREFIX + "color");
        }
    }
}
