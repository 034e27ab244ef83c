/*
 * Feeds simulated push payloads through MyFcmMessageService and inspects what reaches
 * Robolectric's notification manager and the analytics log. The push helper turns key/value pairs
 * into intent extras, and the Firebase messaging stub turns those into a RemoteMessage whose
 * gcm.n.* keys form the notification part and whose other keys, except from, form the data.
 * Marketing Cloud pushes, marked by _sid=SFMC, are expected to log a campaign_details event and
 * post with the app's icon, channel and tap target. Other data messages post on the app's own
 * channel, and a message with only a notification part posts nothing.
 */
package com.hp.marykay.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.hp.marykay.MaryKayActivity;
import com.hp.marykay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyFcmMessageServiceTest {

    /** Delivers a message as Play services would; returns what was posted. */
    private static List<Notification> push(String... keysAndValues) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments must come as key, value pairs; an odd count runs past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            intent.putExtra(keysAndValues[i], keysAndValues[i + 1]);
        }
        // startCommand drives onStartCommand, which the stub turns into onMessageReceived; the
        // flags and startId values carry no meaning here.
        Robolectric.buildService(MyFcmMessageService.class, intent).create().startCommand(0, 1);
        // Robolectric gives each test a fresh application, so get(0) in a test is the notification
        // its own push created.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .getAllNotifications();
    }

    private static Intent tap(Notification notification) {
        // The shadow exposes the intent inside the PendingIntent, so tests can check where a tap
        // leads.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static String campaignEvent() {
        // The analytics stub logs each event under tag FA as the event name followed by key=value
        // pairs, so parameters are checked as substrings of this line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            if (item.msg.startsWith("Logging event: campaign_details")) {
                return item.msg;
            }
        }
        // An empty result means no campaign_details event was logged, which
        // dataMessageIsPostedOnTheAppsChannel checks.
        return "";
    }

    @Test
    public void marketingCloudPushIsLoggedAndPostedWithTheAppsOptions() {
        Notification posted = push("_sid", "SFMC", "alert", "Sale", "_od", "https://example.com/offer",
                "sfmc_journey_name", "Welcome", "sfmc_journey_id", "J1", "sfmc_activity_name", "Email 1").get(0);
        String event = campaignEvent();
        // Journey fields keep their own names as parameters, while sfmc_activity_name is expected
        // under campaign.
        for (String param : new String[] {"source=sfmc", "medium=push_notification",
                "sfmc_journey_name=Welcome", "sfmc_journey_id=J1", "campaign=Email 1"}) {
            assertTrue(event, event.contains(param));
        }
        assertEquals(R.drawable.icon_notification, posted.getSmallIcon().getResId());
        // The channel is the Marketing Cloud default, not the app's own channelID used for other
        // data messages.
        assertEquals(com.salesforce.marketingcloud.notifications.NotificationManager.DEFAULT_CHANNEL_ID,
                posted.getChannelId());
        assertEquals("Sale", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With _od present, tapping opens that URL through a VIEW intent instead of the app.
        assertEquals(Intent.ACTION_VIEW, tap(posted).getAction());
        assertEquals(Uri.parse("https://example.com/offer"), tap(posted).getData());
    }

    @Test
    public void marketingCloudPushWithoutUrlOrJourneyOpensTheApp() {
        // Without _od or journey keys, the event still carries source but no journey parameters,
        // and the tap opens MaryKayActivity.
        Notification posted = push("_sid", "SFMC", "alert", "Sale").get(0);
        assertTrue(campaignEvent().contains("source=sfmc"));
        assertFalse(campaignEvent().contains("sfmc_journey_id"));
        assertEquals(MaryKayActivity.class.getName(), tap(posted).getComponent().getClassName());
    }

    @Test
    public void dataMessageIsPostedOnTheAppsChannel() {
        Notification posted = push("from", "sender", "title", "Hello", "message", "Message", "body", "Body",
                "OrderId", "7").get(0);
        assertEquals("channelID", posted.getChannelId());
        assertEquals("Hello", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Message", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0xffdd6f95, posted.color);
        assertEquals(MaryKayActivity.class.getName(), tap(posted).getComponent().getClassName());
        // The payload key OrderId is expected under the lower-case extra name orderid.
        assertEquals("7", tap(posted).getStringExtra("orderid"));
        assertEquals("", campaignEvent());
    }

    @Test
    public void notificationPartWinsOverData() {
        // Only body lands in the stub's data map, so this counts as a data message, yet title,
        // text and colour are expected from the notification part.
        Notification posted = push("gcm.n.title", "Part title", "gcm.n.body", "Part body", "gcm.n.color", "#112233",
                "body", "Data body").get(0);
        assertEquals("Part title", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Part body", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // "#112233" parsed as an opaque colour gives 0xff112233.
        assertEquals(0xff112233, posted.color);
    }

    @Test
    public void badColourFallsBack() {
        // An unparsable colour string gives the same colour as a message that has none.
        assertEquals(0xffdd6f95, push("gcm.n.color", "not a colour", "body", "Body").get(0).color);
    }

    @Test
    public void messageWithoutDataPostsNothing() {
        // Every key has the gcm.n. prefix, so the data map is empty and nothing is posted despite
        // the notification part.
        assertTrue(push("gcm.n.title", "Title", "gcm.n.body", "Body").isEmpty());
    }
}
