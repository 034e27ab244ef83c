// Stand-in for the Marketing Cloud SDK's notification manager (not served): the app's provider
// interfaces and the SDK's default channel.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationManager {
    public static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage);
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage notificationMessage);
    }

    public static String createDefaultNotificationChannel(Context context) {
        context.getSystemService(android.app.NotificationManager.class).createNotificationChannel(
                new NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing",
                        android.app.NotificationManager.IMPORTANCE_DEFAULT));
        return DEFAULT_CHANNEL_ID;
    }
}
