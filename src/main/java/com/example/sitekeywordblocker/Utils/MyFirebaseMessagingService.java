/*
 * Shows an incoming push message as a system notification that reopens the splash screen when
 * tapped. onMessageReceived logs any data payload, and only a message with a notification part
 * leads to a notification being built and posted. onNewToken logs the refresh and then calls
 * sendRegistrationToServer. The service keeps no state between calls: the pending intent, the
 * channel and the notification are rebuilt for every message.
 */
package com.example.sitekeywordblocker.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.example.sitekeywordblocker.Activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.stayfocused.apps.sites.blocker.R;

import androidx.core.app.NotificationCompat;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Handle data payload of FCM messages.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Handle notification messages.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            // The body becomes the notification text, while the title always comes from the app
            // name resource and not from the message.
            String message =  remoteMessage.getNotification().getBody();

            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TOP brings back a splash screen that is already in the task, clearing the
            // activities above it, instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // From Android 12 on, a pending intent must state whether it is mutable, so that
            // branch adds FLAG_MUTABLE to FLAG_UPDATE_CURRENT. Older versions use FLAG_ONE_SHOT,
            // so that intent can be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                            ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                            : PendingIntent.FLAG_ONE_SHOT);

            // The same channel id is passed to the builder and to the channel created below, so on
            // Android 8 and later the notification is shown on that channel.
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.app_logo)
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(message)
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);


            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second channel, so
                // running this for every message is harmless.
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // The fixed id 0 means each new message replaces the one still shown instead of adding
            // another.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.e(TAG, "Refreshed token");

        // Each token refresh calls this right after the log line.
        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer() {
        // The token is not forwarded anywhere.
    }
}
