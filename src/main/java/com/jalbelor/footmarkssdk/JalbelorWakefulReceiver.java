package com.jalbelor.footmarkssdk;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives the alarms set by ScheduleAndGiveUpWakeLock and hands their action to
 * JalbelorBeaconScanner as a wakeful service, holding a wake lock until the scanner completes the
 * intent.
 */
public class JalbelorWakefulReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        // Make sure the jalbelor static context is set.
        JalbelorBase.setApplicationContext(context.getApplicationContext());

        // Expects extras on every intent. Alarms set below always carry both "action" and
        // "scanner".
        String action = intent.getExtras().getString("action");
        String scanner = intent.getExtras().getString("scanner");
        // Intents missing either extra are ignored. The scanner name is only checked, not
        // forwarded.
        if (action != null && scanner != null) {
            Intent intentService = new Intent(context, JalbelorBeaconScanner.class);
            intentService.putExtra("action", action);
            Log.d("wakeful", "on receive " + action);
            startWakefulService(context, intentService);
        }
    }

    /**
     * This function fires an alarm action at a future point in time AND then drops the intents wake lock
     * @param action the code to use to call back the WakefulReceiver
     * @param provider the provider
     * @param startedIntent the intent that started this
     * @param millis how many milliseconds from now the alarm fires
     */
    public static void ScheduleAndGiveUpWakeLock(String action, @NonNull FMProvider provider,
                                                 @Nullable Intent startedIntent, long millis) {

        AlarmManager alarmMgr = (AlarmManager)JalbelorBase.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(JalbelorBase.getApplicationContext(), JalbelorWakefulReceiver.class);
        intent.putExtra("action", action);
        intent.putExtra("scanner", provider.getClass().getName());
        Log.d("wakeful", "schedule " +action + " " + millis + " millis from now");
        // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent. A new
        // schedule therefore replaces the pending alarm and its extras instead of adding another
        // one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(JalbelorBase.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millis, alarmIntent);
        // The started intent's wake lock is released only after the next alarm is set, so the
        // device can sleep in between.
        if (startedIntent != null) {
            boolean completed = completeWakefulIntent(startedIntent);
            Log.d("wakeful", "completed = " + completed);
        }
    }
}
