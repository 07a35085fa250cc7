/*
 * Drives one phase of a work/break cycle, keeping its live state in BlockedAccessbilityService's
 * static fields. Each tick writes the remaining time and a progress percent there. It then reposts
 * one notification and sends a local "time_info" broadcast with minute, second and progress
 * extras. On finish it flips isBreakTime, saves it, broadcasts zero time at 100 percent and calls
 * the service's startTimer. Those statics, including prefHelper and timerDurationMs, must be set
 * before the timer starts.
 */
package app.timer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;

import com.example.sitekeywordblocker.Activity.HomeActivity;
import com.example.sitekeywordblocker.Services.BlockedAccessbilityService;
import com.stayfocused.apps.sites.blocker.R;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BreakCountdownTimer extends CountDownTimer {

    /**
     * Used for resources, system services, the local broadcasts and the notification's target
     * intent.
     */
    public final Context context;

    public BreakCountdownTimer(long millisInFuture, long countDownInterval, Context context) {
        super(millisInFuture, countDownInterval);
        this.context = context;
    }

    @Override
    public void onFinish() {
        // Flipped before startTimer is called, so the next timer sees the new phase; the copy
        // saved under "is_breaktime" matches it.
        BlockedAccessbilityService.isBreakTime = !BlockedAccessbilityService.isBreakTime;
        BlockedAccessbilityService.prefHelper.putBoolean("is_breaktime", BlockedAccessbilityService.isBreakTime);
        Intent broadcastIntent = new Intent("time_info");
        broadcastIntent.putExtra("minute", "00");
        broadcastIntent.putExtra("second", "00");
        // This final broadcast forces 00:00 and a full bar, because CountDownTimer does not
        // deliver a tick at zero.
        broadcastIntent.putExtra("progress", 100);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.sendBroadcast(broadcastIntent);
        BlockedAccessbilityService.startTimer(context);
    }

    @Override
    public void onTick(long milliseconds) {
        BlockedAccessbilityService.millisecondsLeft = milliseconds;
        // Example: 125000 ms gives 125 s, which is 2 minutes and 5 seconds and displays as "02 :
        // 05".
        int totalSeconds = (int) (milliseconds / 1000);
        int minutes = totalSeconds / 60;
        int secondsLeft = totalSeconds % 60;

        BlockedAccessbilityService.minuteText = String.format("%02d", minutes);
        BlockedAccessbilityService.secondText = String.format("%02d", secondsLeft);
        // Counts ticks, not elapsed time. With timerDurationMs of 60000 the divisor is 60, so tick
        // 30 gives 50. The percent reaches 100 only when ticks come once a second, and this class
        // never resets the counter.
        BlockedAccessbilityService.progressValue++;
        BlockedAccessbilityService.progressPercent = (BlockedAccessbilityService.progressValue * 100) / (BlockedAccessbilityService.timerDurationMs / 1000);
        BlockedAccessbilityService.timeText = BlockedAccessbilityService.minuteText + " : " + BlockedAccessbilityService.secondText;

        // The break phase uses the work-ended text as the title; otherwise the work title is used.
        String title = context.getResources().getString(BlockedAccessbilityService.isBreakTime ? R.string.timer_notification_work_is_ended_body : R.string.timer_work_notification_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel "456" is created on every tick; creating an existing channel id again does
            // not duplicate it.
            NotificationChannel channel = new NotificationChannel("456", "456", NotificationManager.IMPORTANCE_LOW);
            BlockedAccessbilityService.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            BlockedAccessbilityService.notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("is_fromfocus", true);

        // Newer Android versions require a PendingIntent to declare whether it is mutable.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "456");
            builder.setContentTitle(title);
            builder.setContentText(BlockedAccessbilityService.timeText);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(true);
            builder.setContentIntent(contentIntent);
            notification = builder.build();
        } else {
            // Before Android O there are no channels, so the platform builder is used without one.
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(BlockedAccessbilityService.timeText)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(contentIntent).getNotification();
        }
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Silence all interruptions while the timer runs
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // setInterruptionFilter needs notification policy access and throws a
            // SecurityException without it, hence the check.
            if (mNM.isNotificationPolicyAccessGranted())
                mNM.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_NONE);
        }
        // The fixed id 7 makes each tick replace the same notification instead of adding a new
        // one.
        mNM.notify(7, notification);

        // Minute and second go out as zero-padded strings, and progress as an int percent.
        Intent broadcastIntent = new Intent("time_info");
        broadcastIntent.putExtra("minute", BlockedAccessbilityService.minuteText);
        broadcastIntent.putExtra("second", BlockedAccessbilityService.secondText);
        broadcastIntent.putExtra("progress", BlockedAccessbilityService.progressPercent);
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.sendBroadcast(broadcastIntent);
    }
}
