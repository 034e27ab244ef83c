/*
 * Sets up process-wide services when the app starts and offers a small in-memory key/value store.
 * onCreate runs the superclass setup first, stores the Firebase Analytics instance in a static
 * field, and then configures the Marketing Cloud SDK push module from string resources. That
 * configuration also decides how a tapped notification opens and which channel each message uses.
 * The map behind setValue, getValue and removeValueByKey lives as long as the application object,
 * so any code holding the application can share values through it.
 */
package com.hp.marykay;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hp.eos.android.CAPApplication;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

public class MaryKayApplication extends CAPApplication {
    /**
     * Static so other classes can log analytics events without a Context; it stays null until
     * onCreate has run.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Values are stored as Object, so callers of getValue must cast back to the type they stored.
     */
    private Map<String, Object> localVariable = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The push module config built below is the only module this builder receives before
        // SFMCSdk.configure uses it.
        SFMCSdkModuleConfig.Builder configBuilder = new SFMCSdkModuleConfig.Builder();

        // build config for push
        MarketingCloudConfig pushModuleConfig = MarketingCloudConfig.builder()
                .setApplicationId(getString(R.string.marketingCloudAppID))
                .setAccessToken(getString(R.string.marketingCloudAccessToken))
                .setSenderId(getString(R.string.marketingCloudSenderId))
                .setMarketingCloudServerUrl(getString(R.string.marketingCloudAppEndpoint))
                .setNotificationCustomizationOptions(
                        NotificationCustomizationOptions.create(
                                R.drawable.icon_notification,
                                new NotificationManager.NotificationLaunchIntentProvider() {
                                    @Override
                                    public PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage) {
                                        // The message is logged before the intent is built, so
                                        // every tapped push leaves a trace whichever branch
                                        // follows.
                                        Log.i("Notification_test", ""+notificationMessage);
                                        // A random request code keeps this PendingIntent from
                                        // matching one created for an earlier notification, so
                                        // FLAG_UPDATE_CURRENT does not overwrite that
                                        // notification's intent.
                                        int reqCode = new Random().nextInt();
                                        String url = notificationMessage.url();
                                        // StringUtils.isEmpty treats both null and "" as empty, so
                                        // a message with no URL falls back to opening the
                                        // activity.
                                        if (StringUtils.isEmpty(url)) {
                                            // FLAG_IMMUTABLE states the intent's mutability, which
                                            // Android 12 and later require for every
                                            // PendingIntent.
                                            return PendingIntent.getActivity(context, reqCode, new Intent(context, MaryKayActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        }
                                        else {
                                            // ACTION_VIEW lets the system choose the handler for
                                            // the URL, such as a browser or an app that claims the
                                            // link.
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            return PendingIntent.getActivity(context, reqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        }
                                    }
                                },
                                new NotificationManager.NotificationChannelIdProvider() {
                                    @Override
                                    public String getNotificationChannelId(Context context, NotificationMessage notificationMessage) {
                                        // Every message goes to whatever channel id the SDK's
                                        // default-channel helper returns, so no message-specific
                                        // channel is chosen here.
                                        return NotificationManager.createDefaultNotificationChannel(context);
                                    }
                                }
                        )
                )
                .setMid(getString(R.string.marketingCloudMId))
                .setDelayRegistrationUntilContactKeyIsSet(true)
                .setInboxEnabled(false)
                .setAnalyticsEnabled(true)
                .setProximityEnabled(false)
                .build(getApplicationContext());

        configBuilder.setPushModuleConfig(pushModuleConfig);

        // The application context is passed so the SDK holds no reference to a short-lived
        // component.
        SFMCSdk.configure(getApplicationContext(), configBuilder.build());
    }

    /**
     * The type parameter only eases calls; a repeated key replaces the earlier value, e.g.
     * setValue("k", 1) then setValue("k", "x") leaves "x".
     */
    public <T> void setValue(String key, T value){
        localVariable.put(key, value);
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value.
     */
    public Object getValue(String key){
        return localVariable.get(key);
    }

    public void removeValueByKey(String key){
        localVariable.remove(key);
    }
}
