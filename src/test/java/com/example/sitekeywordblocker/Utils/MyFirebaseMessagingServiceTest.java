/*
 * Robolectric tests for the messaging service. A message with notification keys must post exactly
 * one notification whose text is the body and whose tap intent targets SplashActivity. A data-only
 * message must post nothing. The receive helper builds a RemoteMessage from a raw Bundle of wire
 * keys, calls onMessageReceived directly, and returns the NotificationManager for inspection.
 */
package com.example.sitekeywordblocker.Utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.example.sitekeywordblocker.Activity.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    public NotificationManager receive(Bundle message) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Every message gets a "from" sender before it is wrapped in a RemoteMessage.
        message.putString("from", "sender");
        service.onMessageReceived(new RemoteMessage(message));
        return (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void notificationMessagePostsOneNotificationThatOpensTheApp() {
        Bundle message = new Bundle();
        // The "gcm.notification." keys make up the message's notification part; the second test
        // leaves them out to get a data-only message.
        message.putString("gcm.notification.e", "1");
        message.putString("gcm.notification.body", "Stay focused");
        // A plain data pair sent alongside the notification keys, the same pair the data-only test
        // sends alone.
        message.putString("key", "value");

        NotificationManager manager = receive(message);

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification n = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Stay focused", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle message = new Bundle();
        message.putString("key", "value");

        assertEquals(0, shadowOf(receive(message)).getAllNotifications().size());
    }
}
