// Stand-in for the Marketing Cloud SDK's push message manager (not served): it tells Marketing
// Cloud pushes apart and posts them through the configured NotificationCustomizationOptions.
package com.salesforce.marketingcloud.messages.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Map;

public class PushMessageManager {
    private final MarketingCloudConfig config;

    public PushMessageManager(MarketingCloudConfig config) {
        this.config = config;
    }

    public static boolean isMarketingCloudPush(RemoteMessage message) {
        return "SFMC".equals(message.getData().get("_sid"));
    }

    public boolean handleMessage(RemoteMessage message) {
        if (!isMarketingCloudPush(message)) {
            return false;
        }
        Map<String, String> data = message.getData();
        NotificationMessage notificationMessage = new NotificationMessage(data.get("title"), data.get("alert"), data.get("_od"));
        Context context = config.context;
        NotificationCustomizationOptions options = config.notificationOptions;
        Notification notification = new Notification.Builder(context,
                options.channelIdProvider.getNotificationChannelId(context, notificationMessage))
                .setSmallIcon(options.smallIconResId)
                .setContentTitle(notificationMessage.title())
                .setContentText(notificationMessage.alert())
                .setContentIntent(options.launchIntentProvider.getNotificationPendingIntent(context, notificationMessage))
                .setAutoCancel(true)
                .build();
        context.getSystemService(NotificationManager.class).notify(data.hashCode(), notification);
        return true;
    }
}
