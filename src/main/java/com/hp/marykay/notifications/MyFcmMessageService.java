/*
 * Receives Firebase Cloud Messaging messages and sends each one down one of two paths. Marketing
 * Cloud pushes are handed to the SDK's push module, which receives them only after their campaign
 * fields are logged to Firebase Analytics as a "campaign_details" event. Any other message has its
 * data payload copied into a Bundle. Its title and body come from the data keys, and the
 * notification block overrides them when present, before sendNotification posts a local
 * notification. That notification uses the "channelID" channel, which createChannel sets up, and
 * it opens the activity with the payload as lower-cased extras.
 */
package com.hp.marykay.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.hp.marykay.MaryKayActivity;
import com.hp.marykay.R;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener;

import java.util.Map;

public class MyFcmMessageService extends FirebaseMessagingService {

    static String TAG = "MyFcmMessageService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i("Notification_test", ""+message);
        // The origin check decides the whole path: a Marketing Cloud push never reaches the local
        // notification code in the else branch.
        if (PushMessageManager.isMarketingCloudPush(message)) {
            Log.i("Notification_test", ""+message);
            // SDK access is asynchronous, so the analytics event and the hand-off run later on the
            // SDK callback; the message is captured by the anonymous classes for that.
            SFMCSdk.requestSdk(new SFMCSdkReadyListener() {
                @Override
                public void ready(@NonNull SFMCSdk sdk) {
                    sdk.mp(
                            new PushModuleReadyListener() {
                                @Override
                                public void ready(@NonNull PushModuleInterface pmi) {
                                    Bundle params = new Bundle();
                                    // Example: data {sfmc_journey_name: "J", sfmc_journey_id: "7",
                                    // sfmc_activity_name: "A"} gives params sfmc_journey_name "J",
                                    // sfmc_journey_id "7", campaign "A", source "sfmc", medium
                                    // "push_notification". The journey id is copied only when a
                                    // journey name is present.
                                    Map<String, String> data = message.getData();
                                    if(data.containsKey("sfmc_journey_name")){
                                        params.putString("sfmc_journey_name", data.get("sfmc_journey_name"));
                                        params.putString("sfmc_journey_id", data.get("sfmc_journey_id"));

                                    }
                                    if(data.containsKey("sfmc_activity_name")){
                                        params.putString("campaign", data.get("sfmc_activity_name"));
                                    }
                                    params.putString("source", "sfmc");
                                    params.putString("medium", "push_notification");
                                    Log.i("Notification_test param", params.toString());
                                    FirebaseAnalytics.getInstance(MyFcmMessageService.this.getApplicationContext())
                                            .logEvent("campaign_details", params);
                                    // The SDK handles the message only after the event is logged,
                                    // so the analytics record exists even if handling fails.
                                    pmi.getPushMessageManager().handleMessage(message);
                                }
                            }
                    );
                }
            });
        } else {
            Log.d(TAG, "From: " + message.getFrom());

            String notificationTitle = null;
            String notificationBody = null;
            String color=null;
            Bundle bundle = null;
            // Check if message contains a data payload.
            if (message.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + message.getData());

                bundle = new Bundle();
                for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                // The "message" key wins over "body"; when both are absent the body becomes ""
                // rather than null.
                notificationBody = message.getData().get("message");
                if (notificationBody == null) {
                    notificationBody = message.getData().get("body");
                    if (notificationBody == null) {
                        notificationBody = "";
                    }
                }
                notificationTitle = message.getData().get("title");
                if (notificationTitle == null) {
                    notificationTitle = "";
                }
            }

            // A notification block replaces the data values, including with null. For example,
            // data title "A" plus notification title "B" gives "B".
            if (message.getNotification() != null) {
                Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
                notificationBody = message.getNotification().getBody();
                notificationTitle = message.getNotification().getTitle();
                color=message.getNotification().getColor();
            }
            // The bundle is only created when the data payload is non-empty, so a message with
            // only a notification block posts nothing here.
            if (bundle != null) {
                sendNotification(notificationBody, notificationTitle, color,bundle);
            }
        }
    }


    /**
     * Every local notification reuses this id, so posting a new one replaces the previous one in
     * the shade.
     */
    public static final int NOTIFICATION_ID = 1;

    private void sendNotification(String notificationBody, String notificationTitle, String color, Bundle bundle) {
        Log.i("push", "sendNotification");
        // The channel must exist before notify on API 26 and later, so it is created or updated on
        // every call.
        createChannel();
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MaryKayActivity.class);
        Bundle bundleCustom = new Bundle();
        // Keys are lower-cased for the activity, e.g. "Title" becomes "title". Two keys that
        // differ only in case collapse into one, and the one iterated last wins.
        for(String key :bundle.keySet()){
            bundleCustom.putString(key.toLowerCase(),bundle.getString( key));
        }
        intent.putExtras(bundleCustom);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Log.i("push", "put extras");
        // Request code 0 is fixed, so with FLAG_UPDATE_CURRENT each new notification rewrites the
        // extras of the single pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(this);
        } else {
            // This id must match the one in createChannel, or the notification is posted to a
            // channel that does not exist.
            String channelId = "channelID";
            notificationBuilder = new Notification.Builder(this, channelId);
        }
        // This fallback ARGB color is used when the message has no color or its color fails to
        // parse.
        int colorInt=0xffdd6f95;
        if(color!=null){
            try {
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws on
                // anything else, which leaves the fallback in place.
                colorInt=Color.parseColor(color);
            }catch (Throwable e){}
        }
        // BigTextStyle shows the full body when the notification is expanded, and auto-cancel
        // removes the notification once it is tapped.
        notificationBuilder.setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(notificationTitle)
                .setStyle(new Notification.BigTextStyle().bigText(notificationBody))
                .setColor(colorInt)

                .setAutoCancel(true)
                .setContentText(notificationBody);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * NotificationChannel exists only from API 26, hence the early return below that.
     */
    public void createChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String channelId = "channelID";
        // High importance lets the system show the notification as a heads-up alert.
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The name "name" and the description "Description" are what the user sees in the app's
        // notification settings for this channel.
        NotificationChannel mChannel = new NotificationChannel(channelId, "name", importance);
        mChannel.setDescription("Description");
        notificationManager.createNotificationChannel(mChannel);
    }


}
