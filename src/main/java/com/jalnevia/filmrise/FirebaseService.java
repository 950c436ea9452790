/*
 * Receives Firebase Cloud Messaging callbacks for token refreshes and incoming messages. Each new
 * token is appended to a server URL with the device id and sent through APIRequests, with this
 * service as the callback target. Data messages without the "af-uinstall-tracking" key become one
 * notification on channel "my_channel_01". Tapping it opens SplashActivity, and the notification
 * can carry a picture downloaded from the message's imageUrl.
 */
package com.jalnevia.filmrise;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.VolleyError;
import com.dorridex.Network.APIRequests;
import com.dorridex.Network.NetworkInterface;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lorvinix.utility.Utilities;
import com.lorvinix.view.SplashActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of the Service interface provided by the Firebase SDK
 */
public class FirebaseService extends FirebaseMessagingService implements NetworkInterface {
    private static final String TAG = "firebaseService";
    /**
     * Created on the first token upload and reused for later ones.
     */
    private APIRequests apiRequests;


    /**
     * Called when the Firebase SDK generates a new push token.
     *
     * @param token The push token
     */
    @Override
    public void onNewToken(String token) {
        // The new token is logged and sent to the server with the device id.
        Log.d(TAG, "Refreshed token: " + token);
        sendFirebaseTokenToServer(token);
    }

    /**
     * Receives the remote notification from firebase.
     * Uninstall-tracking messages are ignored; otherwise the title, body and imageUrl data entries are shown.
     *
     * @param message -> message from firebase
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        super.onMessageReceived(message);

        Log.d(TAG, "Refreshed token: notification");

        // This check runs before the size check, so a tracking message never reaches
        // sendNotification even though its data map is non-empty.
        if (message.getData().containsKey("af-uinstall-tracking"))
            return;

        // An empty data map produces no notification.
        if (message.getData().size() > 0) {

            // A missing key gives null, which is passed on as is; a null or blank imageUrl only
            // skips the picture.
            String title = message.getData().get("title");
            String body = message.getData().get("body");
            String imgurl = message.getData().get("imageUrl");

            sendNotification(title, body, imgurl);

        }
    }


    /**
     * Method to send the push notification to the user
     *
     * @param messageTitle the title of the notification that will appear in the notification bar
     * @param messageBody  the message body of the notification
     * @param imageurl     the image that needs to be displayed on the notification
     */
    private void sendNotification(String messageTitle, String messageBody, String imageurl) {

        Notification notification;
        NotificationCompat.Builder builder = null;

        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "pushnotification"="yes" extra marks a launch that came from this notification.
        intent.putExtra("pushnotification", "yes");

        // With FLAG_ONE_SHOT this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        try {

            // All resource lookups run inside this try; if one throws, builder stays null and the
            // check below posts nothing. BigTextStyle lets a long body expand.
            builder = new NotificationCompat.Builder(this, "my_channel_01")
                    .setSmallIcon(Utilities.getDrawableId(this, "logo"))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), Utilities.getDrawableId(this, "notification_icon")))
                    .setContentTitle(messageTitle)
                    .setColor(getResources().getColor(R.color.colorPrimary))
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setChannelId("my_channel_01")
                    .setSound(defaultSoundUri)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                    .setContentIntent(pendingIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }


        Bitmap bitmap = null;
        // The image is downloaded synchronously on this thread before the notification is posted.
        if (StringUtils.isNotBlank(imageurl)) {

            try {
                bitmap = loadBitmap(imageurl);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                try {
                    // This replaces the BigTextStyle set above, so when a picture loads, the
                    // expanded view shows the picture instead of the full body text.
                    builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (builder != null) {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                int importance = NotificationManager.IMPORTANCE_HIGH;

                // From API 26 a notification is shown only on an existing channel, so the channel
                // is created before notify. Creating it again with the same id is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", GlobalObject.appName, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                notification = builder.build();
                // The fixed id 1 means each new push replaces the previous notification instead of
                // adding another.
                notificationManager.notify(1 /* ID of notification */, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the image through an 8 KB buffer. Exceptions inside are caught and printed, not
     * thrown, so a failed connection or undecodable data gives null.
     */
    public Bitmap loadBitmap(String url) throws Exception {
        Bitmap bitmap = null;
        InputStream in = null;
        BufferedInputStream buf = null;
        URLConnection urlConnection;
        try {
            urlConnection = new URL(url).openConnection();
            urlConnection.connect();
            in = urlConnection.getInputStream();
            buf = new BufferedInputStream(in, 8192);
            bitmap = BitmapFactory.decodeStream(buf);
            buf.close();
            if (in != null) {
                // Setting in to null keeps the finally block from closing it again; buf may be
                // closed a second time there.
                in.close();
                in = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }


    @Override
    public void getNetworkResponse(String response, int requestCode) {
        switch (requestCode) {
            // Code 1 is the token upload from sendFirebaseTokenToServer; its response is only
            // logged.
            case 1:

                Log.i("response", response);

                break;
        }
    }


    /**
     * Errors from the token upload are ignored and not retried.
     */
    @Override
    public void getNetworkError(VolleyError error, int requestCode) {

    }

    private void sendFirebaseTokenToServer(String token) {
        if (apiRequests == null) {
            apiRequests = new APIRequests(this, this);
        }
        // The device id is appended directly after SEND_FIREBASE_TOKEN_URL, then "&fireBaseToken="
        // and the raw token.
        String url = GlobalObject.SEND_FIREBASE_TOKEN_URL + new Utilities().getDeviceId(this) + "&fireBaseToken=" + token;
        apiRequests.callServer(url, 1);
    }
}
