/*
 * Robolectric tests for the accessibility service's blocking decisions. Rows are written into
 * TAB_GROUPDATA and TAB_CUSTOMTIME with raw SQL and through DatabaseHelper insert methods. Then
 * show feeds a fresh service one window-change event and returns the activity it started, where
 * null means not blocked. Weekdays and time ranges are built relative to the current clock, so the
 * same rows mean "today" and "now" whenever the test runs. The last test checks that the home
 * screen's permission banner hides once the service appears in the secure accessibility settings.
 */
package com.example.sitekeywordblocker.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.example.sitekeywordblocker.Activity.BlockedActivity;
import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.example.sitekeywordblocker.fragment.HomeModeFragment;
import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.db.DatabaseHelper;
import app.dialog.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BlockedAccessbilityServiceTest {

    public final Application app = RuntimeEnvironment.getApplication();
    public final DatabaseHelper db = new DatabaseHelper(app);
    public final Calendar now = Calendar.getInstance();
    /**
     * Minutes since midnight, from 0 to 1439; for example 14:30 gives 14 * 60 + 30 = 870.
     */
    public final int nowMin = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);

    /**
     * Full English weekday name for today plus an offset: 0 is today, 1 is tomorrow, and -1 is
     * yesterday. Locale.ENGLISH keeps names such as "Monday" whatever the device locale.
     */
    public String day(int fromToday) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(c.getTime());
    }

    /**
     * Writes a group with the given index, comma-separated days and two flags, plus one block item
     * named pkg + " name" of the given type ("App" or "WebSite"). The tests expect is_active 1 to
     * be the inactive case, and is_fullday 1 to limit the group to its TAB_CUSTOMTIME ranges.
     */
    public void group(int index, String days, int isActive, int isFullday, String pkg, String type) {
        db.getWritableDatabase().execSQL("insert into TAB_GROUPDATA (group_index, day_string, group_color, group_icon, group_name, is_active, is_fullday) values (?, ?, 0, 'ic_group0', 'g', ?, ?)",
                new Object[]{index, days, isActive, isFullday});
        db.insertBlockApp(new BlockAppItemModel(pkg + " name", pkg, index, type));
    }

    public void range(int index, int fromAfterNow, int toAfterNow) {
        // Adding 1440 before the modulo wraps negative offsets. For example, nowMin 30 with offset
        // -60 gives (30 - 60 + 1440) % 1440 = 1410, which is stored as hour 23, minute 30.
        int from = (nowMin + fromAfterNow + 1440) % 1440, to = (nowMin + toAfterNow + 1440) % 1440;
        db.getWritableDatabase().execSQL("insert into TAB_CUSTOMTIME (group_index, from_hour, from_min, to_hour, to_min, from_TimeTxt, to_TimeTxt) values (?, ?, ?, ?, ?, '', '')",
                new Object[]{index, from / 60, from % 60, to / 60, to % 60});
    }

    public Intent show(String pkg, String text) {
        // Each call builds a new service, and only the calls made in one test share the database
        // rows.
        BlockedAccessbilityService service = Robolectric.buildService(BlockedAccessbilityService.class).create().get();
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        // The event text carries the visible text; the site tests put the page URL there.
        event.getText().add(text);
        service.onAccessibilityEvent(event);
        // Started activities are read from the application and removed from its queue, so each
        // call sees only its own launch.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void blockedAppOrSiteOfAnActiveGroupOnItsDayOpensBlockedActivity() {
        // Group 0 lists tomorrow before today, so the day check must search the whole
        // comma-separated list.
        group(0, day(1) + "," + day(0), 0, 0, "com.game", "App");
        group(1, day(0), 0, 0, "news.com", "WebSite");

        Intent blocked = show("com.game", "");
        assertEquals(BlockedActivity.class.getName(), blocked.getComponent().getClassName());
        assertEquals("App", blocked.getStringExtra("type"));
        assertEquals("com.game name", blocked.getStringExtra("name"));
        assertNull(show("com.other", ""));
        // Both browser events have the same package, so the site must be matched from the event
        // text: "weather.org" is not listed, and "news.com" is.
        assertNull(show("com.android.chrome", "https://weather.org/today"));
        blocked = show("com.android.chrome", "https://news.com/today");
        assertEquals("WebSite", blocked.getStringExtra("type"));
        assertEquals("news.com name", blocked.getStringExtra("name"));
    }

    @Test
    public void onlyAnActiveGroupOnItsDayAndInsideItsRangesBlocks() {
        group(0, day(0), 1, 0, "com.inactive", "App");
        group(1, day(1) + "," + day(-1), 0, 0, "com.otherday", "App");
        group(2, day(0), 0, 1, "com.outside", "App");
        // Group 2's only range starts one hour ahead and ends two hours ahead, so the current
        // minute is outside it.
        range(2, 60, 120);
        group(3, day(0), 0, 1, "com.inside", "App");
        range(3, 60, 120);
        // Group 3's second range runs from an hour ago to an hour from now, so one matching range
        // is enough to block.
        range(3, -60, 60);

        assertNull(show("com.inactive", ""));
        assertNull(show("com.otherday", ""));
        assertNull(show("com.outside", ""));
        assertEquals("com.inside name", show("com.inside", "").getStringExtra("name"));
    }

    @Test
    public void focusListBlocksOnlyDuringAFocusPhase() {
        db.insertFocusBlockApp(new FocusBlockAppModel("Game", "com.game", "App"));
        PreferenceStore prefs = new PreferenceStore(app);
        // Before "is_reset" is written false, the focus entry does not block.
        assertNull(show("com.game", ""));
        prefs.putBoolean("is_reset", false);
        assertEquals("Game", show("com.game", "").getStringExtra("name"));

        // Break time suspends focus blocking, and so does pause once break time is cleared.
        prefs.putBoolean("is_breaktime", true);
        assertNull(show("com.game", ""));
        prefs.putBoolean("is_breaktime", false);
        prefs.putBoolean("is_pause", true);
        assertNull(show("com.game", ""));
    }

    @Test
    public void homeBannerHidesOnceTheServiceIsEnabled() {
        // The flag is written false before home is built, as the focus list test does too.
        new PreferenceStore(app).putBoolean("is_homefirsttime", false);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HomeModeFragment fragment = (HomeModeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.mHome_ViewPager);
        // With the service not yet listed in settings, the banner starts out visible.
        assertEquals(View.VISIBLE, fragment.mLl_Permission.getVisibility());

        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The enabled-services value is a colon-separated list with another entry first, so the
        // app's component must be found anywhere in the list, not only at the start.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.other/.Svc:" + app.getPackageName() + "/" + BlockedAccessbilityService.class.getName());
        // Pause and resume make home check again, after which the banner must be gone.
        home.pause().resume();
        assertEquals(View.GONE, fragment.mLl_Permission.getVisibility());
    }
}
