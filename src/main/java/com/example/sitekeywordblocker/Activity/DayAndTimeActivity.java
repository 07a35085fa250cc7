/*
 * Lets the user choose weekdays and, when subscribed, custom time ranges for a blocking group. For
 * a new group it passes the choice on to GroupThemeActivity; for an existing group it writes the
 * choice into the stored group row and opens GroupDataEditActivity. initViews reads the
 * "is_newgroup" extra to pick the mode, restores any saved days, wires all listeners and loads
 * stored ranges through refreshCustomTimeList. Day taps keep selectedDays and dayString in step.
 * The two time pickers fill the hour, minute and text fields, which the Done button inserts into
 * TAB_CUSTOMTIME. onValueChanged confirms and deletes a range, and onResume shows or hides the
 * time controls by subscription state.
 */
package com.example.sitekeywordblocker.Activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.sitekeywordblocker.ModelResponse.CustomTimeModel;
import com.example.sitekeywordblocker.ModelResponse.GroupItemModel;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import app.blocker.list.CustomTimeAdapter;
import app.base.BaseActivity;
import app.billing.SubscriptionPrefs;
import app.callback.ValueListener;
import app.db.DatabaseHelper;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;

import g.e.a.s.k.ActivityUtils;
import g.h.b.c.o0.d_2;
import g.h.b.c.o0.g_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the click listener for all seven day buttons and is passed to CustomTimeAdapter as its
 * ValueListener, so row events come back through onValueChanged.
 */
public class DayAndTimeActivity extends BaseActivity implements View.OnClickListener, ValueListener {
    public String dayString;
    /**
     * Holds the tags of the currently activated day buttons, in the order they were tapped; Next
     * refuses to continue while it is empty.
     */
    public ArrayList<String> selectedDays = new ArrayList<>();
    /**
     * groupIndex keys both the group row and its TAB_CUSTOMTIME rows; fullDayMode is written to
     * the group as 0 for full day and 1 when custom ranges exist.
     */
    public int fromHour, fromMinute, toHour, toMinute, groupIndex, fullDayMode;
    /**
     * Hold 12-hour display strings such as "1:05 PM", built by the picker callbacks and stored
     * next to the integer hour and minute.
     */
    public String fromTimeText, toTimeText;
    public PreferenceStore prefs;
    public DatabaseHelper dbHelper;

    @BindView(R.id.btn_day_1)
    public Button btn_day_1;
    @BindView(R.id.btn_day_2)
    public Button btn_day_2;
    @BindView(R.id.btn_day_3)
    public Button btn_day_3;
    @BindView(R.id.btn_day_4)
    public Button btn_day_4;
    @BindView(R.id.btn_day_5)
    public Button btn_day_5;
    @BindView(R.id.btn_day_6)
    public Button btn_day_6;
    @BindView(R.id.btn_day_7)
    public Button btn_day_7;
    @BindView(R.id.mTxt_DaysList)
    public TextView mTxt_DaysList;
    @BindView(R.id.mBtn_Done)
    public MaterialButton mBtn_Done;
    @BindView(R.id.mBtn_Next)
    public MaterialButton mBtn_Next;
    @BindView(R.id.mIv_Back)
    public ImageView mIv_Back;
    @BindView(R.id.mBtn_SetTime)
    public MaterialButton mBtn_SetTime;
    @BindView(R.id.mTxt_From)
    public TextView mTxt_From;
    @BindView(R.id.mTxt_To)
    public TextView mTxt_To;
    @BindView(R.id.mLl_TimerPicker_Layout)
    public LinearLayout mLl_TimerPicker_Layout;
    @BindView(R.id.mCb_DayLongSelected)
    public CheckBox mCb_DayLongSelected;
    @BindView(R.id.mRv_CustomTimeList)
    public RecyclerView mRv_CustomTimeList;
    @BindView(R.id.mTxt_Upgrade)
    public TextView mTxt_Upgrade;
    @BindView(R.id.mTxt_CustomItem)
    public TextView mTxt_CustomItem;
    @BindView(R.id.mLl_CustomTimeList)
    public LinearLayout mLl_CustomTimeList;

    public SubscriptionPrefs premiumChecker;
    /**
     * The checkbox listener sets this, but Next recomputes it from whether any custom ranges exist
     * before using it.
     */
    public boolean isFullDay = true;
    /**
     * refreshCustomTimeList replaces this list rather than changing it, and hands the same object
     * to the adapter so positions from onValueChanged index the rows the user sees.
     */
    public List<CustomTimeModel> customTimes = new ArrayList<>();
    public CustomTimeAdapter adapter;
    /**
     * Defaults to true when the caller passes no "is_newgroup" extra.
     */
    public boolean isNewGroup;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_day_and_time;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Gives DialogManager this activity and its fragment manager before any of its dialogs are
        // shown from here.
        if (DialogManager.getInstance() != null) {
            DialogManager.getInstance().init(this, getSupportFragmentManager(), false);
        }
        dbHelper = new DatabaseHelper(this);

        isNewGroup = getIntent().getBooleanExtra("is_newgroup", true);

        // The adapter must exist before refreshCustomTimeList runs, because that method writes the
        // fresh list into it.
        adapter = new CustomTimeAdapter(this, customTimes, DayAndTimeActivity.this);
        mRv_CustomTimeList.setAdapter(adapter);

        // Edit mode restores the saved comma-separated days, so "a,b" becomes ["a","b"], and
        // activates each button whose tag equals an entry; entries matching no tag stay in
        // selectedDays with no button lit.
        if (!isNewGroup) {
            dayString = getIntent().getStringExtra("day_String");
            selectedDays = new ArrayList<>(Arrays.asList(dayString.split(",")));
            groupIndex = getIntent().getIntExtra("group_index", 0);

            for (int j = 0; j < selectedDays.size(); j++) {
                if (selectedDays.get(j).equals(btn_day_1.getTag().toString())) {
                    btn_day_1.setActivated(true);
                } else if (selectedDays.get(j).equals(btn_day_2.getTag().toString())) {
                    btn_day_2.setActivated(true);
                } else if (selectedDays.get(j).equals(btn_day_3.getTag().toString())) {
                    btn_day_3.setActivated(true);
                } else if (selectedDays.get(j).equals(btn_day_4.getTag().toString())) {
                    btn_day_4.setActivated(true);
                } else if (selectedDays.get(j).equals(btn_day_5.getTag().toString())) {
                    btn_day_5.setActivated(true);
                } else if (selectedDays.get(j).equals(btn_day_6.getTag().toString())) {
                    btn_day_6.setActivated(true);
                } else if (selectedDays.get(j).equals(btn_day_7.getTag().toString())) {
                    btn_day_7.setActivated(true);
                }
            }
            mTxt_DaysList.setText(dayString);

        } else {
            // New-group mode takes the stored index minus one, so a stored 5 gives groupIndex 4;
            // onBackPressed writes this lowered value back.
            prefs = new PreferenceStore(DayAndTimeActivity.this);
            groupIndex = prefs.getInt("group_index");
            groupIndex = groupIndex - 1;
        }

        // Runs only after both branches have set groupIndex, since it queries ranges by that
        // index.
        refreshCustomTimeList();

        btn_day_1.setOnClickListener(this);
        btn_day_2.setOnClickListener(this);
        btn_day_3.setOnClickListener(this);
        btn_day_4.setOnClickListener(this);
        btn_day_5.setOnClickListener(this);
        btn_day_6.setOnClickListener(this);
        btn_day_7.setOnClickListener(this);

        mBtn_Next.setOnClickListener(v -> {
            if (selectedDays.size() != 0) {
                // Any saved range marks the group as not full day, whatever the checkbox shows.
                if (customTimes.size() != 0) {
                    isFullDay = false;
                } else {
                    isFullDay = true;
                }

                Intent intent;
                // New group: the selection travels as intent extras and nothing is written to the
                // database here.
                if (isNewGroup) {
                    intent = new Intent(DayAndTimeActivity.this, GroupThemeActivity.class);
                    intent.putStringArrayListExtra("dayNameList", selectedDays);
                    intent.putExtra("day_String", dayString);
                    intent.putExtra("is_fullday", isFullDay);
                } else {

                    if (isFullDay) {
                        fullDayMode = 0;
                    } else {
                        fullDayMode = 1;
                    }

                    // Reads the group rows with this index and rewrites the first one with the new
                    // day string and mode, copying every other column from that row.
                    List<GroupItemModel> groupLists = dbHelper.getGroupsByGroupIndex(groupIndex);


                    dbHelper.updateGroup(groupLists.get(0).getId(), groupLists.get(0).getGroup_index(), dayString, groupLists.get(0).getGroup_color(), groupLists.get(0).getGroup_icon(), groupLists.get(0).getGroup_name(), groupLists.get(0).getIs_active(), fullDayMode);

                    intent = new Intent(DayAndTimeActivity.this, GroupDataEditActivity.class);
                    intent.putExtra("group_index", groupIndex);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                startActivity(intent);
            } else {
                ActivityUtils.showToast(DayAndTimeActivity.this, getResources().getString(R.string.select_days), Toast.LENGTH_LONG);
            }
        });

        mIv_Back.setOnClickListener(v -> onBackPressed());

        // Only reveals the picker layout; onResume decides whether this button is visible at all.
        mBtn_SetTime.setOnClickListener(v -> mLl_TimerPicker_Layout.setVisibility(View.VISIBLE));

        mBtn_Done.setOnClickListener(v -> {

            // Both fields are filled only by the picker callbacks and are cleared after each
            // insert, so a range is saved only once both times have been picked since the last
            // save.
            if (mTxt_From.getText().toString() != null && !mTxt_From.getText().toString().isEmpty() && mTxt_To.getText().toString() != null && !mTxt_To.getText().toString().isEmpty()) {
                CustomTimeModel customTimeModel = new CustomTimeModel();
                customTimeModel.setGroup_index(groupIndex);
                customTimeModel.setFrom_hour(fromHour);
                customTimeModel.setFrom_min(fromMinute);
                customTimeModel.setTo_hour(toHour);
                customTimeModel.setTo_min(toMinute);
                customTimeModel.setFrom_TimeTxt(fromTimeText);
                customTimeModel.setTo_TimeTxt(toTimeText);

                // Uses the values last stored by the two pickers; group_index ties the new row to
                // this group.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();

                values.put("group_index", customTimeModel.getGroup_index());
                values.put("from_hour", customTimeModel.getFrom_hour());
                values.put("from_min", customTimeModel.getFrom_min());
                values.put("to_hour", customTimeModel.getTo_hour());
                values.put("to_min", customTimeModel.getTo_min());
                values.put("from_TimeTxt", customTimeModel.getFrom_TimeTxt());
                values.put("to_TimeTxt", customTimeModel.getTo_TimeTxt());

                db.insert("TAB_CUSTOMTIME", null, values);
                db.close();


                // Saving a range turns full day off and locks the checkbox; refreshCustomTimeList
                // repeats this and hides the picker layout because the list is no longer empty.
                isFullDay = false;
                mCb_DayLongSelected.setChecked(false);
                mCb_DayLongSelected.setEnabled(false);

                mTxt_To.setText("");
                mTxt_From.setText("");
                refreshCustomTimeList();
            } else {
                ActivityUtils.showToast(DayAndTimeActivity.this, getResources().getString(R.string.select_time), Toast.LENGTH_LONG);
            }

        });

        mTxt_To.setOnClickListener(v -> {
            // Picker starts at 12:00
            g_2 materialTime = new g_2(0, 0, 10, 0);
            materialTime.y = 0;
            materialTime.A = 0;
            materialTime.x = 0;
            materialTime.A = 1;
            materialTime.x = 12;
            materialTime.y = 0;

            d_2 timePicker = new d_2();
            Bundle arguments = new Bundle();
            // The picker receives its arguments under these keys, with zero for input mode, title
            // and theme override.
            arguments.putParcelable("TIME_PICKER_TIME_MODEL", materialTime);
            arguments.putInt("TIME_PICKER_INPUT_MODE", 0);
            arguments.putInt("TIME_PICKER_TITLE_RES", 0);
            arguments.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
            timePicker.setArguments(arguments);
            // Not cancelable, so the dialog stays open until one of its own buttons closes it.
            timePicker.setCancelable(false);
            timePicker.H0.add(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Taking the value modulo 24 keeps toHour within 0 to 23, so 24 becomes 0.
                    toHour = timePicker.W0.x % 24;
                    toMinute = timePicker.W0.y;
                    int hour = toHour;
                    int minutes = toMinute;
                    String timeSet = "";
                    // Converts the 24-hour value to 12-hour text: 0 becomes 12 AM, 12 stays 12 PM
                    // and 13 becomes 1 PM.
                    if (hour > 12) {
                        hour -= 12;
                        timeSet = "PM";
                    } else if (hour == 0) {
                        hour += 12;
                        timeSet = "AM";
                    } else if (hour == 12)
                        timeSet = "PM";
                    else
                        timeSet = "AM";


                    // Pads single-digit minutes, so hour 13 with minute 5 produces "1:05 PM".
                    String minutesText = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);

                    // Append in a StringBuilder
                    toTimeText = new StringBuilder().append(hour).append(':')
                            .append(minutesText).append(" ").append(timeSet).toString();
                    mTxt_To.setText(toTimeText);
                }
            });
            // executePendingTransactions runs the show transaction at once, so getDialog() returns
            // the dialog rather than null when its background is replaced.
            timePicker.show(getSupportFragmentManager(), timePicker.getTag());
            getSupportFragmentManager().executePendingTransactions();
            timePicker.getDialog().getWindow()
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_timepickerdialog));
        });

        // Mirrors the To picker but writes fromHour, fromMinute and fromTimeText.
        mTxt_From.setOnClickListener(v -> {
            // Picker starts at 12:00
            g_2 materialTime = new g_2(0, 0, 10, 0);
            materialTime.y = 0;
            materialTime.A = 0;
            materialTime.x = 0;
            materialTime.A = 1;
            materialTime.x = 12;
            materialTime.y = 0;

            d_2 timePicker = new d_2();
            Bundle arguments = new Bundle();
            arguments.putParcelable("TIME_PICKER_TIME_MODEL", materialTime);
            arguments.putInt("TIME_PICKER_INPUT_MODE", 0);
            arguments.putInt("TIME_PICKER_TITLE_RES", 0);
            arguments.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0);
            timePicker.setArguments(arguments);
            timePicker.setCancelable(false);
            timePicker.H0.add(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fromHour = timePicker.W0.x % 24;
                    fromMinute = timePicker.W0.y;
                    int hour = fromHour;
                    int minutes = fromMinute;
                    String timeSet = "";
                    // Same 12-hour conversion as the To picker; for example hour 0 with minute 0
                    // gives "12:00 AM".
                    if (hour > 12) {
                        hour -= 12;
                        timeSet = "PM";
                    } else if (hour == 0) {
                        hour += 12;
                        timeSet = "AM";
                    } else if (hour == 12)
                        timeSet = "PM";
                    else
                        timeSet = "AM";


                    String minutesText = (minutes < 10) ? "0" + minutes : String.valueOf(minutes);

                    // Append in a StringBuilder
                    fromTimeText = new StringBuilder().append(hour).append(':')
                            .append(minutesText).append(" ").append(timeSet).toString();
                    mTxt_From.setText(fromTimeText);
                }
            });
            timePicker.show(getSupportFragmentManager(), timePicker.getTag());
            getSupportFragmentManager().executePendingTransactions();
            timePicker.getDialog().getWindow()
                    .setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_timepickerdialog));
        });

        // Only the checkbox updates isFullDay here; refreshCustomTimeList changes the checked
        // state, which fires this listener too.
        mCb_DayLongSelected.setOnCheckedChangeListener((buttonView, isChecked) -> isFullDay = isChecked);

        // Non-subscribers see this text instead of the Set time button, and tapping it opens the
        // custom time dialog.
        mTxt_Upgrade.setOnClickListener(v -> {
            DialogManager.CustomTimeDialog customTimeDialog = new DialogManager.CustomTimeDialog();
            customTimeDialog.show(getSupportFragmentManager(), customTimeDialog.getTag());
        });
    }

    /**
     * Reloads this group's ranges from the database, pushes them to the adapter and adjusts the
     * surrounding controls to match the count.
     */
    public final void refreshCustomTimeList() {
        customTimes = dbHelper.getCustomTimesByGroup(groupIndex);

        adapter.customTimeList = customTimes;
        adapter.notifyDataSetChanged();


        // With ranges present, the picker is hidden and full day is forced off and locked. With
        // none, the checkbox is re-enabled and checked, so full day becomes the default again
        // after the last range is deleted.
        if (customTimes.size() != 0) {
            mLl_TimerPicker_Layout.setVisibility(View.GONE);
            mLl_CustomTimeList.setVisibility(View.VISIBLE);
            mCb_DayLongSelected.setChecked(false);
            mCb_DayLongSelected.setEnabled(false);
        } else {
            mLl_CustomTimeList.setVisibility(View.GONE);
            mCb_DayLongSelected.setChecked(true);
            mCb_DayLongSelected.setEnabled(true);
        }

        // Fills the list title with the current number of ranges.
        String titleText = String.format(getResources()
                .getString(R.string.time_list_d), customTimes.size());

        mTxt_CustomItem.setText(titleText);
    }

    /**
     * position indexes customTimes, the same list the adapter shows; on confirmation the row is
     * deleted by its id and the list reloaded.
     */
    @Override
    public void onValueChanged(int position) {
        DialogManager.DeleteDialog dialog = new DialogManager.DeleteDialog(new DialogManager.ConfirmListener() {
            @Override
            public void onConfirm() {
                int id = customTimes.get(position).getId();
                dbHelper.getWritableDatabase().delete("TAB_CUSTOMTIME", "id=" + id, null);
                refreshCustomTimeList();
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    @Override
    public void onBackPressed() {
        // prefs is created only in the new-group branch of initViews, which is also the only case
        // that writes groupIndex back.
        if (isNewGroup) {
            prefs.putInt("group_index", groupIndex);
        }

        // Hand the back press on to the dispatcher
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each case flips one button: an activated button's tag is removed from selectedDays and
        // an inactive one's is added, then the activated state is inverted to match.
        switch (view.getId()) {
            case R.id.btn_day_1:
                if (btn_day_1.isActivated()) {
                    // remove(Object) drops the first entry equal to the tag.
                    selectedDays.remove(btn_day_1.getTag().toString());
                } else {
                    selectedDays.add(btn_day_1.getTag().toString());
                }
                btn_day_1.setActivated(!btn_day_1.isActivated());
                break;
            case R.id.btn_day_2:
                if (btn_day_2.isActivated()) {
                    selectedDays.remove(btn_day_2.getTag().toString());
                } else {
                    selectedDays.add(btn_day_2.getTag().toString());
                }
                btn_day_2.setActivated(!btn_day_2.isActivated());
                break;
            case R.id.btn_day_3:
                if (btn_day_3.isActivated()) {
                    selectedDays.remove(btn_day_3.getTag().toString());
                } else {
                    selectedDays.add(btn_day_3.getTag().toString());
                }
                btn_day_3.setActivated(!btn_day_3.isActivated());
                break;
            case R.id.btn_day_4:
                if (btn_day_4.isActivated()) {
                    selectedDays.remove(btn_day_4.getTag().toString());
                } else {
                    selectedDays.add(btn_day_4.getTag().toString());
                }
                btn_day_4.setActivated(!btn_day_4.isActivated());
                break;
            case R.id.btn_day_5:
                if (btn_day_5.isActivated()) {
                    selectedDays.remove(btn_day_5.getTag().toString());
                } else {
                    selectedDays.add(btn_day_5.getTag().toString());
                }
                btn_day_5.setActivated(!btn_day_5.isActivated());
                break;
            case R.id.btn_day_6:
                if (btn_day_6.isActivated()) {
                    selectedDays.remove(btn_day_6.getTag().toString());
                } else {
                    selectedDays.add(btn_day_6.getTag().toString());
                }
                btn_day_6.setActivated(!btn_day_6.isActivated());
                break;
            case R.id.btn_day_7:
                if (btn_day_7.isActivated()) {
                    selectedDays.remove(btn_day_7.getTag().toString());
                } else {
                    selectedDays.add(btn_day_7.getTag().toString());
                }
                btn_day_7.setActivated(!btn_day_7.isActivated());
                break;
        }

        // Rebuilds dayString from scratch after every tap, joining the tags in the order they were
        // selected.
        dayString = "";
        if (selectedDays.size() != 0) {
            for (int i = 0; i < selectedDays.size(); i++) {
                dayString += selectedDays.get(i) + ",";
            }
            // Cuts the trailing comma, so ["x","y"] first builds "x,y," and ends as "x,y".
            dayString = dayString.substring(0, dayString.lastIndexOf(","));
            // With all seven days selected the label shows the full-week text, while dayString
            // still lists every day.
            if (selectedDays.size() != 7) {
                mTxt_DaysList.setText(dayString);
            } else {
                mTxt_DaysList.setText(getResources().getString(R.string.full_week));
            }
        } else {
            // With nothing selected, dayString stays empty and the label prompts for days.
            mTxt_DaysList.setText(getResources().getString(R.string.select_days));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so the time controls reflect the subscription state after the
        // user returns from elsewhere.
        premiumChecker = new SubscriptionPrefs(DayAndTimeActivity.this);

        // Subscribers get the Set time button; others get the upgrade text in its place.
        if (premiumChecker.isSubscribed()) {
            mTxt_Upgrade.setVisibility(View.GONE);
            mBtn_SetTime.setVisibility(View.VISIBLE);
        } else {
            mTxt_Upgrade.setVisibility(View.VISIBLE);
            mBtn_SetTime.setVisibility(View.GONE);
        }
    }
}
