package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DNDPemissionActivityTest {

    @Test
    public void labelFollowsTheAccessAndTheScreenClosesOnReturnFromSettings() {
        DNDPemissionActivity activity = Robolectric.buildActivity(DNDPemissionActivity.class).setup().get();
        assertEquals("Turn On", activity.mBtn_TurnOn.getText().toString());

        activity.mBtn_TurnOn.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.getAction());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(true, activity.isFinishing());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        activity = Robolectric.buildActivity(DNDPemissionActivity.class).setup().get();
        assertEquals("Turn Off", activity.mBtn_TurnOn.getText().toString());
        activity.mBtn_Skip.performClick();
        assertEquals(true, activity.isFinishing());
    }
}
