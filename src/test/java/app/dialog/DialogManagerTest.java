/*
 * Tests the rate-us, feedback and exit dialogs on SettingsActivity and HomeActivity. Helpers build
 * the settings screen, open the rate dialog by clicking its card, and read the "is_Rating" flag
 * the dialogs store. The tests check which rating leads to feedback or to the store page, that
 * feedback needs text before it mails, and the close chain from rating through feedback to exit.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.Activity.SettingsActivity;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.sitekeywordblocker.Activity.HomeActivityTest.find;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    static DialogManager.RateUsDialog rateUs(SettingsActivity activity) {
        activity.mCv_RateUs.performClick();
        // find returns the shown dialog of the given class, or null when none is shown; the
        // assertNull checks rely on that.
        return find(activity, DialogManager.RateUsDialog.class);
    }

    static boolean rated() {
        return new PreferenceStore(RuntimeEnvironment.getApplication()).getBoolean("is_Rating", false);
    }

    @Test
    public void fewerThanFiveStarsLeadToFeedbackAndFiveStoreTheRatingAndOpenTheStorePage() {
        SettingsActivity activity = settings();
        DialogManager.RateUsDialog dialog = rateUs(activity);
        // Child 2 is the third star, a rating of 3. Below five stars, the dialog offers feedback
        // and leaves is_Rating false.
        dialog.ratingBar.getChildAt(2).performClick();
        dialog.rateUsButton.performClick();
        assertNotNull(find(activity, DialogManager.FeedbackDialog.class));
        assertEquals(false, rated());

        // The rate dialog is opened again for the second half; child 4 is the fifth star.
        dialog = rateUs(activity);
        dialog.ratingBar.getChildAt(4).performClick();
        dialog.rateUsButton.performClick();
        assertEquals(true, rated());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is the market link for the app's own package.
        assertEquals("market://details?id=com.stayfocused.apps.sites.blocker", store.getDataString());
    }

    @Test
    public void feedbackNeedsTextThenOpensAnEmailChooserAndStoresTheRating() {
        SettingsActivity activity = settings();
        activity.mCv_Feedback.performClick();
        DialogManager.FeedbackDialog dialog = find(activity, DialogManager.FeedbackDialog.class);

        // An empty send only shows the feedback_toast text and stores nothing.
        dialog.sendButton.performClick();
        assertEquals(activity.getString(R.string.feedback_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(false, rated());

        dialog.feedbackEditText.setText("Works well");
        dialog.sendButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT. Sending also dismisses the
        // feedback dialog, which the final assertNull checks.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Works well", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(true, rated());
        assertNull(find(activity, DialogManager.FeedbackDialog.class));
    }

    @Test
    public void closingLeadsOnThroughFeedbackToExitOnlyFromHome() {
        SettingsActivity activity = settings();
        rateUs(activity).closeIcon.performClick();
        // Dismissal takes effect once the main looper idles. Afterwards no fragment remains, so on
        // the settings screen closing the rate dialog opens nothing further.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());

        new PreferenceStore(RuntimeEnvironment.getApplication()).putBoolean("is_homefirsttime", false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // On the home screen, Back opens the rate dialog. Closing it opens feedback, closing
        // feedback opens the exit dialog, and No dismisses that without leaving.
        home.onBackPressed();
        find(home, DialogManager.RateUsDialog.class).closeIcon.performClick();
        find(home, DialogManager.FeedbackDialog.class).closeIcon.performClick();
        find(home, DialogManager.ExitDialog.class).noButton.performClick();
        assertNull(find(home, DialogManager.ExitDialog.class));
    }
}
