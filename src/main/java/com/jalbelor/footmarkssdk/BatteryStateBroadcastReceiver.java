/*
 * Abstract receiver that apps subclass to supply credentials and a context. It reacts to the
 * system's battery low and battery okay broadcasts. On low battery it records the state in
 * FMSdkPrefs, stops beacon scanning and calls onLowBattery. On okay it clears the flag and resumes
 * background scanning, first starting JalbelorBase init if needed. The wrapper callback starts
 * background scanning once init finishes, then forwards to the subclass's callback.
 */
package com.jalbelor.footmarkssdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public abstract class BatteryStateBroadcastReceiver extends BroadcastReceiver {

    @NonNull
    abstract JalbelorBase.InitCallback jalbelorInitCallback();

    @NonNull
    abstract String appKey();
    @NonNull
    abstract String appSecret();
    @NonNull
    abstract String username();

    @NonNull
    abstract Application application();
    @NonNull
    abstract Context applicationContext();


    @NonNull
    private static String BATTERY_LOW = Intent.ACTION_BATTERY_LOW;
    @NonNull
    private static String BATTERY_OKAY = Intent.ACTION_BATTERY_OKAY;

    @NonNull
    private JalbelorBase.InitCallback _initCallback = new JalbelorBase.InitCallback() {
        @Override
        public void onError(JalbelorSdkError error) {
            // Forwards only when the subclass returns a callback.
            if(BatteryStateBroadcastReceiver.this.jalbelorInitCallback() != null)
            {
                BatteryStateBroadcastReceiver.this.jalbelorInitCallback().onError(error);
            }
        }

        @Override
        public void onFinished() {

            // Background scanning starts before the subclass's onFinished runs.
            JalbelorBase.getScanUtility().startBackgroundScan();

            if(BatteryStateBroadcastReceiver.this.jalbelorInitCallback() != null)
            {
                BatteryStateBroadcastReceiver.this.jalbelorInitCallback().onFinished();
            }

        }
    };

    @Override
    public void onReceive(@NonNull Context context, @Nullable Intent intent) {

        if (intent != null) {

            // Set before the prefs and scan utility are used below, so those calls have an
            // application context even on the first broadcast.
            JalbelorBase.setApplicationContext(context.getApplicationContext());

            if (BATTERY_LOW.equals(intent.getAction())) {
                FMSdkPrefs.getInstance().setBatteryLow(true);

                JalbelorBase.getScanUtility().stopScan();

                onLowBattery();
            } else if (BATTERY_OKAY.equals(intent.getAction())) {
                FMSdkPrefs.getInstance().setBatteryLow(false);

                // Scanning resumes right away only if already initialized. Otherwise init uses
                // application() first and applicationContext() second, and when both return null
                // no init happens.
                if(JalbelorBase.isInitialized()) {
                    JalbelorBase.getScanUtility().startBackgroundScan();

                } else if(this.application() != null){

                    JalbelorBase.init(
                            application(),
                            appKey(),
                            appSecret(),
                            username(),
                            _initCallback);
                }
                else if(this.applicationContext() != null)
                {
                    JalbelorBase.init(
                            applicationContext(),
                            appKey(),
                            appSecret(),
                            username(),
                            _initCallback);

                }

                // Runs in every battery-okay case, right after init is started or skipped, without
                // waiting for _initCallback.
                onBatteryOkay();
            }
        }
    }

    public abstract void onLowBattery();
    public abstract void onBatteryOkay();

}
