/*
 * Lets the user enter focus and break minutes, then start, pause, resume and reset a countdown
 * that the static BlockedAccessbilityService drives, and shows the ticks that it broadcasts.
 * initViews rebuilds the screen from PreferenceStore keys ("is_reset", "is_pause", "minute",
 * "second", "progress", "is_breaktime", "focus_min", "break_min") and wires the button listeners.
 * The fragment and the service share state through those preferences and through the service's
 * static fields, which stopTimer reads and whose timer it cancels. The inner receiver updates the
 * clock only between onResume, which registers it, and onPause, which unregisters it.
 */
package com.example.sitekeywordblocker.fragment;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.example.sitekeywordblocker.Activity.DNDPemissionActivity;
import com.example.sitekeywordblocker.Services.BlockedAccessbilityService;
import com.google.android.material.button.MaterialButton;
import com.stayfocused.apps.sites.blocker.R;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseFragment;
import app.billing.SubscriptionPrefs;
import app.dialog.DialogManager;
import app.dialog.PreferenceStore;
import g.e.a.s.k.ActivityUtils;

public class FocusTimeSetFragment extends BaseFragment {

    @BindView(R.id.mEdt_FocusTime)
    public EditText mEdt_FocusTime;
    @BindView(R.id.mEdt_BreakTime)
    public EditText mEdt_BreakTime;
    @BindView(R.id.mTxt_Min)
    public TextView mTxt_Min;
    @BindView(R.id.mTxt_MinSub)
    public TextView mTxt_MinSub;
    @BindView(R.id.mTxt_Column)
    public TextView mTxt_Column;
    @BindView(R.id.mTxt_Sec)
    public TextView mTxt_Sec;
    @BindView(R.id.mTxt_SecSub)
    public TextView mTxt_SecSub;
    @BindView(R.id.mTxt_TitleMinutes)
    public TextView mTxt_TitleMinutes;
    @BindView(R.id.mTxt_Session)
    public TextView mTxt_Session;
    @BindView(R.id.mTxt_DNDPermission)
    public TextView mTxt_DNDPermission;
    @BindView(R.id.mBtn_StartTimer)
    public MaterialButton mBtn_StartTimer;
    @BindView(R.id.mBtn_Reset)
    public MaterialButton mBtn_Reset;
    @BindView(R.id.mBtn_Pause)
    public MaterialButton mBtn_Pause;
    @BindView(R.id.mLl_EnterTime)
    public LinearLayout mLl_EnterTime;
    @BindView(R.id.mLl_Timer)
    public LinearLayout mLl_Timer;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.mFl_Progress)
    public FrameLayout mFl_Progress;
    /**
     * Created once in initViews and registered only while the fragment is resumed, so the clock
     * text changes only while it is in the foreground.
     */
    public TimeInfoReceiver timeInfoReceiver;
    public FragmentActivity activity;
    /**
     * Raw text of the two input fields, captured by the start listener only after both fields are
     * checked to be non-empty, then parsed to ints when stored.
     */
    public String focusTimeText,breakTimeText;
    public PreferenceStore prefs;
    /**
     * Mirrors the "is_reset" preference, which defaults to true, so with no saved state the
     * time-entry panel shows rather than the timer panel.
     */
    public boolean isReset;
    /**
     * Local pause state toggled by the pause button; stopTimer consults the persisted "is_pause"
     * flag instead.
     */
    public boolean isPaused;
    /**
     * Refreshed from "is_breaktime" on restore and on every broadcast, and it picks between the
     * break and focus labels when pausing.
     */
    public boolean isBreakTime=false;
    /**
     * Read from "focusmode_first", default true; it gates the FocusedDialog for users for whom
     * isSubscribed returns false.
     */
    public boolean isFocusModeFirst;
    public SubscriptionPrefs dndHelper;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_focus_time_set;
    }

    @Override
    public View initViews(View rootView) {

        activity = getActivity();
        dndHelper=new SubscriptionPrefs(activity);
        // getInstance is null-checked before init receives this activity, the fragment manager and
        // false.
        if (DialogManager.getInstance()!=null){
            DialogManager.getInstance().init(activity,getFragmentManager(),false);
        }

        timeInfoReceiver=new TimeInfoReceiver();
        prefs=new PreferenceStore(activity);
        isReset=prefs.getBoolean("is_reset",true);
        isPaused = prefs.getBoolean("is_pause",false);
        isFocusModeFirst=prefs.getBoolean("focusmode_first",true);


        // Only one of the two panels is visible at a time; the start and reset listeners swap the
        // same GONE/VISIBLE pair.
        if(isReset){
            mLl_EnterTime.setVisibility(View.VISIBLE);
            mLl_Timer.setVisibility(View.GONE);
        }else {
            mLl_EnterTime.setVisibility(View.GONE);
            mLl_Timer.setVisibility(View.VISIBLE);
        }

        // A paused timer sends no broadcasts, so the last minute, second and progress values are
        // redrawn from preferences, and the clock gets the pause drawable and On_Surface_1 colour
        // that the pause button also sets.
        if(isPaused){

            mTxt_Min.setText(prefs.getString("minute"));
            mTxt_Sec.setText(prefs.getString("second"));
            progressBar.setProgress(prefs.getInt("progress"));
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.curved_progress_bar_pause));
            mTxt_Min.setTextColor(getResources().getColor(R.color.On_Surface_1));
            mTxt_Sec.setTextColor(getResources().getColor(R.color.On_Surface_1));
            mTxt_SecSub.setTextColor(getResources().getColor(R.color.On_Surface_1));
            mTxt_MinSub.setTextColor(getResources().getColor(R.color.On_Surface_1));
            mTxt_Column.setTextColor(getResources().getColor(R.color.On_Surface_1));
            mBtn_Pause.setText(getResources().getString(R.string.resume));

            isBreakTime=prefs.getBoolean("is_breaktime",false);
            int focusMin=prefs.getInt("focus_min");
            int breakMin=prefs.getInt("break_min");

            // Example: with "focus_min" 25 and "is_breaktime" false, the title is focus_for_x_min
            // formatted with 25 and the session shows focus_session_paused.
            if(isBreakTime){
                mTxt_TitleMinutes.setText(String.format(getResources().getString(R.string.break_for_x_min),breakMin));
                mTxt_Session.setText(getResources().getString(R.string.break_paused));
            }
            else {
                mTxt_TitleMinutes.setText(String.format(getResources().getString(R.string.focus_for_x_min),focusMin));
                mTxt_Session.setText(getResources().getString(R.string.focus_session_paused));
            }

        }


        mBtn_StartTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 23+, subscribed users without Do Not Disturb policy access are sent to
                // DNDPemissionActivity; this only opens that screen, and the time checks and start
                // below still run.
                if(dndHelper.isSubscribed()){
                    NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                    if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()){

                        Intent intent = new Intent(activity,DNDPemissionActivity.class);
                        startActivity(intent);

                    }



                }else{
                    if(isFocusModeFirst){
                        DialogManager.FocusedDialog dialog = new DialogManager.FocusedDialog();
                        dialog.show(getChildFragmentManager(),dialog.getTag());
                    }
                }


                // Both fields must be non-empty, and the focus field is checked first, so with
                // both empty only the focus-time toast shows. Example: "25" and "" leave the entry
                // panel visible and toast enter_break_time_first.
                boolean timesEntered=true;
                if(!mEdt_FocusTime.getText().toString().isEmpty()){
                    focusTimeText=mEdt_FocusTime.getText().toString();
                    if(!mEdt_BreakTime.getText().toString().isEmpty()){
                        breakTimeText=mEdt_BreakTime.getText().toString();
                    }else{
                        ActivityUtils.showToast(activity,getResources().getString(R.string.enter_break_time_first),Toast.LENGTH_LONG);
                        timesEntered=false;
                    }
                }else{
                    ActivityUtils.showToast(activity,getResources().getString(R.string.enter_focus_time_first),Toast.LENGTH_LONG);
                    timesEntered=false;
                }

                if(timesEntered){

                    // The minutes are stored before the service timer is started, and "is_reset"
                    // false makes a later initViews open on the timer panel.
                    prefs.putInt("focus_min",Integer.parseInt(focusTimeText));
                    prefs.putInt("break_min",Integer.parseInt(breakTimeText));
                    prefs.putBoolean("is_reset",false);

                    BlockedAccessbilityService.startTimer(activity);

                    mLl_EnterTime.setVisibility(View.GONE);
                    mLl_Timer.setVisibility(View.VISIBLE);


                }

            }
        });

        mBtn_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset clears the three persisted flags and refills the inputs with 24 and 5
                // minutes. Because "is_pause" is written false before stopTimer, the timer is
                // cancelled without saving a snapshot.
                mBtn_Pause.setText(getResources().getString(R.string.pause));
                isPaused=false;
                prefs.putBoolean("is_reset",true);
                prefs.putBoolean("is_pause",false);
                prefs.putBoolean("is_breaktime",false);
                mLl_EnterTime.setVisibility(View.VISIBLE);
                mLl_Timer.setVisibility(View.GONE);
                mEdt_FocusTime.setText("24");
                mEdt_BreakTime.setText("5");


                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.curved_progress_bar));
                mTxt_Min.setTextColor(getResources().getColor(R.color.Primary));
                mTxt_Sec.setTextColor(getResources().getColor(R.color.Primary));
                mTxt_SecSub.setTextColor(getResources().getColor(R.color.Primary));
                mTxt_MinSub.setTextColor(getResources().getColor(R.color.Primary));
                mTxt_Column.setTextColor(getResources().getColor(R.color.Primary));


                stopTimer();

            }
        });

        mBtn_Pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resume calls the service's startTimer again and restores the Primary colours.
                // Pause writes "is_pause" first so that stopTimer saves the remaining time and
                // clock text before cancelling.
                if(isPaused){
                    isPaused=false;
                    BlockedAccessbilityService.startTimer(activity);
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.curved_progress_bar));
                    mTxt_Min.setTextColor(getResources().getColor(R.color.Primary));
                    mTxt_Sec.setTextColor(getResources().getColor(R.color.Primary));
                    mTxt_SecSub.setTextColor(getResources().getColor(R.color.Primary));
                    mTxt_MinSub.setTextColor(getResources().getColor(R.color.Primary));
                    mTxt_Column.setTextColor(getResources().getColor(R.color.Primary));
                    mBtn_Pause.setText(getResources().getString(R.string.pause));

                }else {
                    isPaused=true;
                    prefs.putBoolean("is_pause",true);
                    stopTimer();
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.curved_progress_bar_pause));
                    mTxt_Min.setTextColor(getResources().getColor(R.color.On_Surface_1));
                    mTxt_Sec.setTextColor(getResources().getColor(R.color.On_Surface_1));
                    mTxt_SecSub.setTextColor(getResources().getColor(R.color.On_Surface_1));
                    mTxt_MinSub.setTextColor(getResources().getColor(R.color.On_Surface_1));
                    mTxt_Column.setTextColor(getResources().getColor(R.color.On_Surface_1));
                    mBtn_Pause.setText(getResources().getString(R.string.resume));
                    if(isBreakTime){
                        mTxt_Session.setText(getResources().getString(R.string.break_paused));
                    }
                    else {
                        mTxt_Session.setText(getResources().getString(R.string.focus_session_paused));
                    }

                }

            }
        });

        // On API 23+ this opens the system screen for granting notification policy access; on
        // older versions the tap does nothing.
        mTxt_DNDPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                    Intent intent=new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    startActivity(intent);
                }
            }
        });



        return rootView;
    }


    public class TimeInfoReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null) {
                // Clock text and progress come from the intent extras, with progress defaulting to
                // 0, while focus or break mode is read from preferences and sets both the title
                // and the session label.
                if (intent.getAction().equals("time_info")) {

                    mTxt_Min.setText(intent.getStringExtra("minute"));
                    mTxt_Sec.setText(intent.getStringExtra("second"));
                    progressBar.setProgress(intent.getIntExtra("progress", 0));

                    isBreakTime=prefs.getBoolean("is_breaktime",false);
                    int focusMin=prefs.getInt("focus_min");
                    int breakMin=prefs.getInt("break_min");

                    if(isBreakTime){
                        mTxt_TitleMinutes.setText(String.format(getResources().getString(R.string.break_for_x_min),breakMin));
                        mTxt_Session.setText(getResources().getString(R.string.break_session_items_blocked));
                    }
                    else {
                        mTxt_TitleMinutes.setText(String.format(getResources().getString(R.string.focus_for_x_min),focusMin));
                        mTxt_Session.setText(getResources().getString(R.string.focus_session_items_blocked));
                    }

                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registers; the two calls must stay paired so a
        // broadcast is never delivered to a receiver that is already unregistered.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(timeInfoReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(activity).registerReceiver(timeInfoReceiver, new IntentFilter("time_info"));
    }


    // Saves the remaining countdown state when paused, then cancels the running timer. The pause
    // flag is read through this fragment's own store, as the service's is unset until a timer has
    // started in this process.
    public void stopTimer(){
        BlockedAccessbilityService.isPaused=prefs.getBoolean("is_pause",false);
        if(BlockedAccessbilityService.isPaused){
            // These keys match the ones initViews reads back ("minute", "second", "progress") to
            // draw a paused clock.
            BlockedAccessbilityService.prefHelper.putLong("millisecondsLeft",BlockedAccessbilityService.millisecondsLeft);
            BlockedAccessbilityService.prefHelper.putInt("progress",BlockedAccessbilityService.progressPercent);
            BlockedAccessbilityService.prefHelper.putInt("progress_value_i",BlockedAccessbilityService.progressValue);
            BlockedAccessbilityService.prefHelper.putString("minute",BlockedAccessbilityService.minuteText);
            BlockedAccessbilityService.prefHelper.putString("second",BlockedAccessbilityService.secondText);
        }
        // The service timer is null until one has been created, so cancel is called only when one
        // exists.
        if(BlockedAccessbilityService.countDownTimer!=null)
        BlockedAccessbilityService.countDownTimer.cancel();

    }
}
