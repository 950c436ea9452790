/*
 * Drives FirebaseService directly: data messages go into onMessageReceived and the shadowed
 * NotificationManager is read back, then onNewToken is called and the token request is awaited on
 * the server's request log. Three message cases run in order. Empty data, or data with the
 * af-uinstall-tracking key, posts nothing. A title and body posts a big-text notification. A
 * message with imageUrl posts a big-picture notification under the same id, so it replaces the
 * text one. ANDROID_ID is written first because the token request carries it as deviceId.
 */
package com.jalnevia.filmrise;

import static com.jalnevia.filmrise.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;
import com.lorvinix.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.StandInServer;

/** Job 14: a message shows a notification that opens the app; a new token is sent with the device id. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Builds a data-only message from a flat list of pairs, so message("title", "A") adds title=A.
     * With no arguments the data is empty, which is the first case that must show nothing.
     */
    private static RemoteMessage message(String... kv) {
        RemoteMessage.Builder b = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < kv.length; i += 2) b.addData(kv[i], kv[i + 1]);
        return b.build();
    }

    @Test
    public void messagesShowNotificationsThatOpenTheAppAndANewTokenIsSent() throws Exception {
        // Taken before the service is built so the app's server URL setting already points at this
        // server.
        StandInServer server = TestApp.server();
        Application app = RuntimeEnvironment.getApplication();
        // Written before onNewToken runs, so the request at the end carries deviceId=device-7.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // create() runs the service's onCreate only, so its callbacks can be called by hand below.
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ShadowNotificationManager notifications = shadowOf(manager);

        service.onMessageReceived(message());
        service.onMessageReceived(message("af-uinstall-tracking", "1", "title", "Hidden", "body", "Not shown"));
        assertEquals(0, notifications.size());

        service.onMessageReceived(message("title", "New episode", "body", "Harbor Lights is out"));
        // The notification is read by id 1; the picture message below is expected to reuse this
        // id.
        Notification text = notifications.getNotification(1);
        assertEquals("my_channel_01", text.getChannelId());
        // The channel's name is checked against GlobalObject.appName, so the first post must also
        // create the channel.
        assertEquals(GlobalObject.appName, manager.getNotificationChannel("my_channel_01").getName().toString());
        assertEquals("Harbor Lights is out", text.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.drawable.logo, text.getSmallIcon().getResId());
        assertNotNull(text.getLargeIcon());
        assertEquals(app.getResources().getColor(R.color.colorPrimary), text.color);

        // Asserted right after the call with no waitFor, so the image must be fetched and the
        // notification posted before onMessageReceived returns.
        service.onMessageReceived(message("title", "Tonight", "body", "A new film", "imageUrl", server.baseUrl() + "/images/promo.png"));
        assertEquals(1, notifications.size()); // replaces the first
        Notification picture = notifications.getNotification(1);
        assertEquals("Tonight", picture.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(picture.extras.getParcelable(Notification.EXTRA_PICTURE) instanceof Bitmap);
        // The big-picture style takes the place of big text, so no EXTRA_BIG_TEXT is left.
        assertNull(picture.extras.getCharSequence(Notification.EXTRA_BIG_TEXT));

        // A tap opens the splash (a tray launch, with the message's extras too, is LaunchLogTest's)
        Intent tap = shadowOf(picture.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The token is sent off the main thread; waitFor keeps the looper running until the server
        // has logged the request.
        service.onNewToken("token-42");
        waitFor(() -> !server.requests("/api/token").isEmpty());
        // The logged line is method, path and query, with deviceId before fireBaseToken.
        assertEquals("GET /api/token?deviceId=device-7&fireBaseToken=token-42", server.requests("/api/token").get(0));
    }
}
