/*
 * Follows one launch chain. launch builds and sets up an activity from an intent's component
 * class. The loop in start advances the main looper in 100 ms steps until the first activity
 * starts another, and printTexts walks the reached screen's view tree.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.billing.BillingStore;

/**
 * The app's start under Robolectric, its host here; not part of the test run (README: the start).
 * It registers the store's billing service, launches the launcher activity as Android would, lets
 * the splash delay pass, and prints the activity it reached and the texts on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Registered before any activity exists, so a billing lookup made during setup already
        // finds the service.
        BillingStore.register(application);
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = launch(intent);
        System.out.println("Started: " + activity.getClass().getSimpleName());
        // Up to 100 rounds of 100 ms looper time, about 10 seconds of simulated time. Only the
        // first started activity is followed; if none starts, the launcher activity is reported as
        // reached.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
                break;
            }
            // A short real pause lets work running off the main thread post its results before the
            // next round.
            Thread.sleep(20);
        }
        System.out.println("Reached: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component. The class is loaded by that name, and asSubclass
        // throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children, so only
        // texts a user could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() != 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
