/*
 * Robolectric tests for the screen shown over a blocked app or site. Each test builds it from a
 * "type" and "name" extra and presses its one button. A free user is sent to the purchase screen
 * and the blocked screen stays open. A subscriber is sent away and the screen finishes: to the
 * home launcher for an app, or to a plain search page for a site.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.billing.SubscriptionPrefs;

@RunWith(RobolectricTestRunner.class)
public class BlockedActivityTest {

    /**
     * The "type" and "name" extras pick the wording and what the button does; setup() takes the
     * activity through create, start and resume so the views are filled before the test reads
     * them.
     */
    public BlockedActivity open(String type, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockedActivity.class).putExtra("type", type).putExtra("name", name);
        return Robolectric.buildActivity(BlockedActivity.class, intent).setup().get();
    }

    @Test
    public void freeUserIsSentToThePurchaseScreen() {
        BlockedActivity activity = open("App", "Game");
        assertEquals("This App is blocked by Stay Focused", activity.mTxt_Title.getText().toString());
        assertEquals("Game is blocked right now. Stay focused and come back later.", activity.mTxt_desc.getText().toString());
        activity.go_btn_click.performClick();
        assertEquals(PurchasePopupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, activity.isFinishing());
    }

    @Test
    public void subscriberLeavesAnAppForHomeAndASiteForANeutralPage() {
        // The subscription flag is written before the activity is built, because the screen reads
        // it when it is created to pick the button label and its action.
        new SubscriptionPrefs(RuntimeEnvironment.getApplication()).setSubscribed(true);
        BlockedActivity activity = open("App", "Game");
        assertEquals("Go Back", activity.go_btn_click.getText().toString());
        activity.go_btn_click.performClick();
        assertEquals(true, shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(true, activity.isFinishing());

        // The subscription flag is still set here, so this second screen takes the subscriber
        // path; a "WebSite" type opens a neutral URL instead of the home launcher.
        activity = open("WebSite", "news.com");
        activity.go_btn_click.performClick();
        assertEquals("http://www.google.com", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
