/*
 * Robolectric tests for the screen that picks the days and custom time ranges of a blocking group.
 * Day buttons build a comma-joined day string in click order. Next either opens the theme screen
 * for a new group or updates an existing group in the database. Subscribers can add From/To ranges
 * through a time picker; each range is stored in TAB_CUSTOMTIME and turns off the full-day box.
 * Helpers drain the main looper after each click, because dialogs and list rows only appear once
 * posted work has run.
 */
package com.example.sitekeywordblocker.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.stayfocused.apps.sites.blocker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.billing.SubscriptionPrefs;
import app.db.DatabaseHelper;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;
import g.h.b.c.o0.d_2;

@RunWith(RobolectricTestRunner.class)
public class DayAndTimeActivityTest {

    /**
     * Draining the main looper after setup lets dialog fragments and RecyclerView rows that were
     * posted during creation finish before any assertion reads them.
     */
    static DayAndTimeActivity start(Intent intent) {
        DayAndTimeActivity activity = Robolectric.buildActivity(DayAndTimeActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static DayAndTimeActivity startNew() {
        return start(new Intent(RuntimeEnvironment.getApplication(), DayAndTimeActivity.class));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans every fragment and keeps the last one of the requested class, so it returns null when
     * no such dialog is showing and the newest one when several are.
     */
    static <T extends Fragment> T shown(DayAndTimeActivity activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        return found;
    }

    /** Clicks a time field, sets the picker and presses OK. */
    static void pick(DayAndTimeActivity activity, TextView field, int hour, int minute) {
        // Clicking the field only posts the picker dialog, so the looper is drained before the
        // fragment is looked up; setHour takes a 24-hour value that the screen then turns into its
        // AM/PM text.
        field.performClick();
        idle();
        d_2 d = shown(activity, d_2.class);
        d.picker.setHour(hour);
        d.picker.setMinute(minute);
        ((AlertDialog) d.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Writes only the group and the two display strings, leaving the hour and minute columns
     * empty; these tests read back only the text and the row count.
     */
    static void addRange(DatabaseHelper db, int group, String from, String to) {
        ContentValues v = new ContentValues();
        v.put("group_index", group);
        v.put("from_TimeTxt", from);
        v.put("to_TimeTxt", to);
        db.getWritableDatabase().insert("TAB_CUSTOMTIME", null, v);
    }

    @Test
    public void togglingDaysBuildsTheDayStringAndFullWeekLabel() {
        DayAndTimeActivity a = startNew();
        // The day string follows click order, not week order: day 4 (Wednesday) clicked before day
        // 2 (Monday) gives "Wednesday,Monday".
        a.btn_day_4.performClick();
        a.btn_day_2.performClick();
        assertEquals("Wednesday,Monday", a.mTxt_DaysList.getText().toString());
        // A second click on an active day deactivates it and removes only that name from the
        // string.
        a.btn_day_4.performClick();
        assertFalse(a.btn_day_4.isActivated());
        assertEquals("Monday", a.mTxt_DaysList.getText().toString());

        // Once all seven buttons are active the label becomes "Every day", while dayString still
        // holds all seven names.
        for (View b : Arrays.asList(a.btn_day_1, a.btn_day_3, a.btn_day_4, a.btn_day_5, a.btn_day_6, a.btn_day_7)) {
            b.performClick();
        }
        assertEquals("Every day", a.mTxt_DaysList.getText().toString());
        assertEquals(7, a.dayString.split(",").length);
    }

    @Test
    public void nextWithoutADayAsksForDays() {
        DayAndTimeActivity a = startNew();
        // Clicking the same day twice leaves no day selected, which brings back the "Select days"
        // placeholder.
        a.btn_day_1.performClick();
        a.btn_day_1.performClick();
        assertEquals("Select days", a.mTxt_DaysList.getText().toString());
        a.mBtn_Next.performClick();
        assertEquals("Select days", ShadowToast.getTextOfLatestToast());
        // Next with no day shows a toast and starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void nextOnANewGroupOpensTheThemeScreenWithTheDays() {
        // With the stored counter at 3, the new group gets index 2, which is the counter less one.
        new PreferenceStore(RuntimeEnvironment.getApplication()).putInt("group_index", 3);
        DayAndTimeActivity a = startNew();
        a.btn_day_1.performClick();
        a.btn_day_7.performClick();
        a.mBtn_Next.performClick();

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupThemeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("Sunday", "Saturday"), next.getStringArrayListExtra("dayNameList"));
        assertEquals("Sunday,Saturday", next.getStringExtra("day_String"));
        // No custom range was added, so the group goes on as full-day.
        assertTrue(next.getBooleanExtra("is_fullday", false));
        assertEquals(2, a.groupIndex);
    }

    @Test
    public void nextOnAnExistingGroupUpdatesItsDaysAndMode() {
        // Seeds group 1 as not full-day with one range, to show that Next on an existing group
        // updates that row rather than inserting a new one.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        ContentValues g = new ContentValues();
        g.put("group_index", 1);
        g.put("day_string", "Monday,Friday");
        g.put("group_icon", "ic");
        g.put("group_name", "Work");
        g.put("is_fullday", 0);
        db.getWritableDatabase().insert("TAB_GROUPDATA", null, g);
        addRange(db, 1, "9:00 AM", "5:00 PM");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DayAndTimeActivity.class)
                .putExtra("is_newgroup", false).putExtra("group_index", 1).putExtra("day_String", "Monday,Friday");
        DayAndTimeActivity a = start(intent);
        // The buttons are restored from the "day_String" extra: Monday is day 2 and Friday is day
        // 6.
        assertTrue(a.btn_day_2.isActivated() && a.btn_day_6.isActivated());
        // Friday is removed and Tuesday appended, so the expected string is "Monday,Tuesday".
        a.btn_day_6.performClick();
        a.btn_day_3.performClick();
        a.mBtn_Next.performClick();

        Cursor c = db.getReadableDatabase().rawQuery("SELECT day_string, is_fullday, group_name FROM TAB_GROUPDATA", null);
        c.moveToFirst();
        assertEquals("Monday,Tuesday", c.getString(0));
        // After Next the stored is_fullday reads 1, and the unchanged group name shows the row was
        // updated in place.
        assertEquals(1, c.getInt(1));
        assertEquals("Work", c.getString(2));
        c.close();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupDataEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("group_index", 0));
    }

    @Test
    public void freeUserSeesUpgradeWhichOpensTheCustomTimeDialog() {
        DayAndTimeActivity a = startNew();
        // Free users never see the set-time button; the upgrade text is their only way into custom
        // times.
        assertEquals(View.GONE, a.mBtn_SetTime.getVisibility());
        a.mTxt_Upgrade.performClick();
        idle();

        DialogManager.CustomTimeDialog dialog = shown(a, DialogManager.CustomTimeDialog.class);
        // The unlimited option in the custom-time dialog goes to the purchase screen.
        dialog.unlimitedButton.performClick();
        idle();
        assertEquals(PurchasePopupActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subscriberAddsARangeWhichLocksTheFullDayBox() {
        new SubscriptionPrefs(RuntimeEnvironment.getApplication()).setSubscribed(true);
        DayAndTimeActivity a = startNew();
        a.mBtn_SetTime.performClick();
        assertEquals(View.VISIBLE, a.mLl_TimerPicker_Layout.getVisibility());

        // Hour 13 is shown as "1:05 PM" and hour 0 as "12:00 AM", so the 12-hour text maps 0 to 12
        // and subtracts 12 from afternoon hours.
        pick(a, a.mTxt_From, 13, 5);
        pick(a, a.mTxt_To, 0, 0);
        assertEquals("1:05 PM", a.mTxt_From.getText().toString());
        assertEquals("12:00 AM", a.mTxt_To.getText().toString());
        a.mBtn_Done.performClick();
        idle();

        // A screen opened without extras stores its ranges under group -1, together with the raw
        // 24-hour values and the display text.
        Cursor c = a.dbHelper.getReadableDatabase().rawQuery("SELECT group_index, from_hour, from_min, to_hour, to_min, from_TimeTxt, to_TimeTxt FROM TAB_CUSTOMTIME", null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(Arrays.asList("-1", "13", "5", "0", "0", "1:05 PM", "12:00 AM"),
                Arrays.asList(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
        c.close();
        // A saved range unchecks the full-day box and disables it, so a group cannot be both
        // full-day and time-limited.
        assertFalse(a.mCb_DayLongSelected.isChecked() || a.mCb_DayLongSelected.isEnabled());
        assertEquals("Custom times (1)", a.mTxt_CustomItem.getText().toString());
        // Done clears the From field so the next range starts empty.
        assertEquals("", a.mTxt_From.getText().toString());
    }

    @Test
    public void noonAndMorningPicksAndDoneWithoutAnEndTime() {
        new SubscriptionPrefs(RuntimeEnvironment.getApplication()).setSubscribed(true);
        DayAndTimeActivity a = startNew();
        a.mBtn_SetTime.performClick();
        // Noon stays 12 and takes PM, unlike midnight, which became "12:00 AM".
        pick(a, a.mTxt_From, 12, 30);
        assertEquals("12:30 PM", a.mTxt_From.getText().toString());
        // Done with only a From time shows a toast and stores no range.
        a.mBtn_Done.performClick();
        assertEquals("Select a time", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.dbHelper.getCustomTimesByGroup(a.groupIndex).size());

        pick(a, a.mTxt_To, 9, 45);
        assertEquals("9:45 AM", a.mTxt_To.getText().toString());
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for both rows: the list only lays out what fits
    public void aRangeIsDeletedOnlyAfterConfirming() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Both ranges go to group -1, the group that a screen opened without extras loads, so they
        // appear in its list.
        addRange(db, -1, "8:00 AM", "9:00 AM");
        addRange(db, -1, "1:00 PM", "2:00 PM");
        DayAndTimeActivity a = startNew();
        // The full-day box is already disabled at load, because ranges exist for the group.
        assertFalse(a.mCb_DayLongSelected.isEnabled());

        // Rows follow insertion order, so child 1 is the 1:00 PM range.
        View row = a.mRv_CustomTimeList.getChildAt(1);
        assertEquals("1:00 PM", ((TextView) row.findViewById(R.id.mTxt_FromTime)).getText().toString());
        row.findViewById(R.id.mIv_delete).performClick();
        idle();
        // The delete icon only opens a confirmation dialog; both rows remain until it is
        // confirmed.
        assertEquals(2, db.getCustomTimesByGroup(-1).size());
        shown(a, DialogManager.DeleteDialog.class).deleteButton.performClick();
        idle();

        // Only the confirmed row is removed; the 8:00 AM range survives, and the box stays
        // disabled because one range is left.
        assertEquals("8:00 AM", db.getCustomTimesByGroup(-1).get(0).getFrom_TimeTxt());
        assertEquals(1, db.getCustomTimesByGroup(-1).size());
        assertEquals("Custom times (1)", a.mTxt_CustomItem.getText().toString());
        assertFalse(a.mCb_DayLongSelected.isEnabled());
    }

    @Test
    public void aDeleteDialogOpenWhenTheScreenIsRecreatedClosesAndDeletesNothing() {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        addRange(db, -1, "8:00 AM", "9:00 AM");
        // No extras are passed, so the screen loads group -1 and the seeded range is its only row.
        ActivityController<DayAndTimeActivity> controller = Robolectric.buildActivity(DayAndTimeActivity.class).setup();
        idle();
        controller.get().mRv_CustomTimeList.getChildAt(0).findViewById(R.id.mIv_delete).performClick();
        idle();

        // The screen is recreated while the delete dialog is open; the new instance shows no
        // dialog, and the range is still stored.
        DayAndTimeActivity a = controller.recreate().get();
        idle();
        assertNull(shown(a, DialogManager.DeleteDialog.class));
        assertEquals(1, db.getCustomTimesByGroup(-1).size());
    }
}
