/*
 * Robolectric tests for the selection screen. Tapping any of seven cards must turn only that
 * card's label white. The done button depends on "isInstall_First": on first install it writes the
 * flag false, opens home, and finishes both itself and an open permission screen; on later runs it
 * only finishes.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    public SelectionActivity start() {
        return Robolectric.buildActivity(SelectionActivity.class).setup().get();
    }

    @Test
    public void aCardTapHighlightsThatCardAlone() {
        SelectionActivity a = start();
        TextView[] labels = {a.mTxt_Selection1, a.mTxt_Selection2, a.mTxt_Selection3, a.mTxt_Selection4,
                a.mTxt_Selection5, a.mTxt_Selection6, a.mTxt_Selection7};
        // Before any tap, card 1's label is already white, so card 1 starts out selected.
        assertEquals(Color.WHITE, labels[0].getCurrentTextColor());

        a.mCard_Selection5.performClick();

        // Index 4 is card 5. The message numbers cards from 1, so a failure names the card that
        // broke.
        for (int i = 0; i < labels.length; i++) {
            assertEquals("card " + (i + 1), i == 4, labels[i].getCurrentTextColor() == Color.WHITE);
        }
    }

    @Test
    public void doneOnFirstInstallClearsTheFlagAndOpensHome() {
        // A permission activity is built first so the test can check that done also finishes it.
        PemissionActivity permission = Robolectric.buildActivity(PemissionActivity.class).setup().get();
        SelectionActivity a = start();
        a.mIv_Done.performClick();

        // The read defaults to true, so it returns false only if done wrote the flag as false.
        assertFalse(new PreferenceStore(a).getBoolean("isInstall_First", true));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(permission.isFinishing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneLaterClosesTheScreen() {
        // Writing the flag false before start takes the later-run branch of done.
        new PreferenceStore(org.robolectric.RuntimeEnvironment.getApplication()).putBoolean("isInstall_First", false);
        SelectionActivity a = start();
        a.mIv_Done.performClick();

        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(a.isFinishing());
    }
}
