/*
 * Robolectric tests for the permission screen. The turn-on button must start the system
 * accessibility settings action. The skip button must show a permission dialog: its "no" choice
 * only closes it, and its "yes" choice closes it and opens the selection screen. Stopping and
 * restarting the activity, with no click at all, must also open the selection screen.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.dialog.DialogManager;

@RunWith(RobolectricTestRunner.class)
public class PemissionActivityTest {

    /**
     * Returns the first PermissionDialog attached to the activity's support fragment manager, or
     * null if none is there after the looper drains. The skip test calls it once before each
     * choice, so each choice acts on a freshly shown dialog.
     */
    public static DialogManager.PermissionDialog skip(PemissionActivity activity) {
        activity.mBtn_Skip.performClick();
        // The dialog is added by a fragment transaction that runs on the main looper. Without this
        // idle, getFragments would still be empty and the helper would return null.
        shadowOf(Looper.getMainLooper()).idle();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogManager.PermissionDialog) return (DialogManager.PermissionDialog) f;
        }
        return null;
    }

    @Test
    public void turnOnOpensAccessibilitySettings() {
        PemissionActivity activity = Robolectric.buildActivity(PemissionActivity.class).setup().get();
        activity.mBtn_TurnOn.performClick();

        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void skipDialogYesOpensSelectionAndNoOnlyCloses() {
        PemissionActivity activity = Robolectric.buildActivity(PemissionActivity.class).setup().get();

        skip(activity).noText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Zero fragments means the dialog was dismissed and nothing else was left attached.
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        // The "no" choice must start nothing, so the started-activity queue stays empty.
        assertNull(shadowOf(activity).getNextStartedActivity());

        skip(activity).yesButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void comingBackFromSettingsOpensSelection() {
        ActivityController<PemissionActivity> controller = Robolectric.buildActivity(PemissionActivity.class).setup();
        // Pause, stop and restart play out leaving for the settings screen and coming back.
        controller.pause().stop().restart();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SelectionActivity.class.getName(), next.getComponent().getClassName());
    }
}
