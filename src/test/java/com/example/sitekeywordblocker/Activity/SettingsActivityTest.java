/*
 * A Robolectric test that clicks each settings card in turn and checks what it produced. Language
 * and premium must start the selection screen and the purchase popup. The privacy policy card must
 * start an https VIEW. Share must start a wrapper around a SEND whose text holds the store link.
 * Feedback and rate-us must attach their dialogs, and back must finish the activity.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.DialogManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void eachCardOpensItsScreenIntentOrDialog() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.mCv_Language.performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the launch
        // from the click just before it.
        assertEquals(SelectionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.mCv_Premium.performClick();
        assertEquals(PurchasePopupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.mCv_PrivacyPolicy.performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://sites.example/privacy-policy", policy.getDataString());

        activity.mCv_ShareApp.performClick();
        // The started intent carries the actual share intent in its EXTRA_INTENT extra, as a
        // chooser does, so the SEND is unwrapped before it is checked.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.stayfocused.apps.sites.blocker"));

        activity.mCv_Feedback.performClick();
        // Dialogs are found by class through the static find helper in HomeActivityTest; the check
        // needs a non-null result.
        assertNotNull(HomeActivityTest.find(activity, DialogManager.FeedbackDialog.class));
        activity.mCv_RateUs.performClick();
        assertNotNull(HomeActivityTest.find(activity, DialogManager.RateUsDialog.class));

        activity.mIv_Back.performClick();
        assertTrue(activity.isFinishing());
    }
}
