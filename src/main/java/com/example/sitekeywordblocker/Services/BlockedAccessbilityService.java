package com.example.sitekeywordblocker.Services;

import android.accessibilityservice.AccessibilityService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.sitekeywordblocker.Activity.BlockedActivity;
import com.example.sitekeywordblocker.ModelResponse.BlockAppItemModel;
import com.example.sitekeywordblocker.ModelResponse.CustomTimeModel;
import com.example.sitekeywordblocker.ModelResponse.FocusBlockAppModel;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.db.DatabaseHelper;
import app.dialog.PreferenceStore;
import app.timer.BreakCountdownTimer;

/**
 * Opens BlockedActivity when a blocked app or site comes to the front, and holds the focus timer
 * state that FocusTimeSetFragment and BreakCountdownTimer share.
 */
public class BlockedAccessbilityService extends AccessibilityService {

    /*Focus timer state*/
    public static boolean isBreakTime;
    public static boolean isPaused;
    public static PreferenceStore prefHelper;
    public static BreakCountdownTimer countDownTimer;
    public static long millisecondsLeft;
    public static int progressValue;
    public static int progressPercent;
    public static int timerDurationMs;
    public static String timeText;
    public static String minuteText, secondText;
    public static NotificationManager notificationManager;

    public DatabaseHelper dbHelper;

    /**
     * Starts the current phase's countdown: the whole focus_min or break_min length, or after a
     * pause the remaining time and progress that stopTimer saved. Clears the pause flag.
     */
    public static void startTimer(Context context) {
        prefHelper = new PreferenceStore(context);
        isBreakTime = prefHelper.getBoolean("is_breaktime", false);
        isPaused = prefHelper.getBoolean("is_pause", false);
        // The phase length is kept whole, since the tick's percentage is taken over it.
        timerDurationMs = prefHelper.getInt(isBreakTime ? "break_min" : "focus_min") * 60 * 1000;
        if (isPaused) {
            millisecondsLeft = prefHelper.getLong("millisecondsLeft");
            progressValue = prefHelper.getInt("progress_value_i");
        } else {
            millisecondsLeft = timerDurationMs;
            progressValue = 0;
        }
        isPaused = false;
        prefHelper.putBoolean("is_pause", false);
        countDownTimer = new BreakCountdownTimer(millisecondsLeft, 1000, context);
        countDownTimer.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefHelper = new PreferenceStore(this);
        dbHelper = new DatabaseHelper(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // The app never blocks its own screens, BlockedActivity included.
        if (event.getPackageName() == null || event.getPackageName().toString().equals(getPackageName())) {
            return;
        }
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                && event.getEventType() != AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            return;
        }
        String packageName = event.getPackageName().toString();
        String windowText = getWindowText(event);
        for (BlockAppItemModel item : getBlockedItems()) {
            // An app is matched by its package, a site by its domain (kept in package_name) shown
            // in the window.
            boolean matched = item.getType().equals("App")
                    ? item.getPackage_name().equals(packageName)
                    : windowText.contains(item.getPackage_name());
            if (matched) {
                openBlockedActivity(item.getType(), item.getApp_name());
                return;
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    // The items of every group that blocks now, and the focus list while a focus phase runs.
    public List<BlockAppItemModel> getBlockedItems() {
        List<BlockAppItemModel> items = new ArrayList<>();
        for (GroupItemModel group : dbHelper.getRecentGroups()) {
            if (isGroupBlocking(group)) {
                items.addAll(dbHelper.getBlockAppsByGroup(group.getGroup_index()));
            }
        }
        if (isFocusTime()) {
            for (FocusBlockAppModel focusItem : dbHelper.getRecentFocusBlockApps()) {
                items.add(new BlockAppItemModel(focusItem.getApp_name(), focusItem.getPackage_name(), 0, focusItem.getType()));
            }
        }
        return items;
    }

    // A group blocks when it is active (is_active 0), today is one of its days, and it is full-day
    // (is_fullday 0) or now is inside one of its time ranges.
    public boolean isGroupBlocking(GroupItemModel group) {
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
        if (group.getIs_active() != 0 || !Arrays.asList(group.getDay_string().split(",")).contains(today)) {
            return false;
        }
        return group.getIs_fullday() == 0 || isInCustomTime(group.getGroup_index());
    }

    // Ranges are in 24h minutes of the day; a range whose end is before its start runs past
    // midnight.
    public boolean isInCustomTime(int groupIndex) {
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (CustomTimeModel time : dbHelper.getCustomTimesByGroup(groupIndex)) {
            int from = time.getFrom_hour() * 60 + time.getFrom_min();
            int to = time.getTo_hour() * 60 + time.getTo_min();
            if (from <= to ? (now >= from && now < to) : (now >= from || now < to)) {
                return true;
            }
        }
        return false;
    }

    // A focus phase runs while the timer is neither reset, paused nor on a break.
    public boolean isFocusTime() {
        return !prefHelper.getBoolean("is_reset", true)
                && !prefHelper.getBoolean("is_pause", false)
                && !prefHelper.getBoolean("is_breaktime", false);
    }

    // The event's own text and every text in its source window.
    public String getWindowText(AccessibilityEvent event) {
        StringBuilder text = new StringBuilder(event.getText().toString());
        appendNodeText(event.getSource(), text);
        return text.toString();
    }

    public void appendNodeText(AccessibilityNodeInfo node, StringBuilder text) {
        if (node == null) {
            return;
        }
        if (node.getText() != null) {
            text.append(' ').append(node.getText());
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            appendNodeText(node.getChild(i), text);
        }
    }

    public void openBlockedActivity(String type, String name) {
        Intent intent = new Intent(this, BlockedActivity.class);
        // A service has no task of its own to start an activity in.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        startActivity(intent);
    }
}
