/*
 * Robolectric tests for the privacy policy screen. Accepting must store "privacy_policy" as true,
 * start the permission screen and finish. Tapping the policy link must only start an https VIEW
 * intent, without recording consent.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void acceptStoresConsentAndOpensPermissionScreen() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        activity.mBtn_PrivacyPolicy.performClick();

        // The read defaults to false, so this passes only if the key was actually written as true.
        assertTrue(new PreferenceStore(activity).getBoolean("privacy_policy", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PemissionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinkOpensThePageWithoutConsenting() {
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        activity.mTxt_PolicyLink.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https", next.getData().getScheme());
        // With a false default, this passes whether the key is absent or written false; it checks
        // only that consent was not stored as true.
        assertEquals(false, new PreferenceStore(activity).getBoolean("privacy_policy", false));
    }
}
