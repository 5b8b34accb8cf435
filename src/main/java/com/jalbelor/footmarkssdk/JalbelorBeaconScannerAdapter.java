/*
 * Runs the timed scan cycle for JalbelorBeaconScanner. start turns scanning on and schedules a
 * STOP_SCAN after the scan period. stop turns scanning off and, while keepScanning is set,
 * schedules a START_SCAN after the sleep interval, so the commands alternate until a stop is
 * requested. Both lengths are picked on the main thread from the account settings by beacon count
 * and app state, and the radio work goes to an implementation chosen by Android version in init.
 */
package com.jalbelor.footmarkssdk;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;

public class JalbelorBeaconScannerAdapter {
    private final String TAG = "JalbelorBeaconScannerAdapter";
    private JalbelorBeaconScannerAdapterSdk _sdkAdapter;

    private static volatile JalbelorBeaconScannerAdapter instance;

    /**
     * Static, so needsInit reports false for the rest of the process once the first scanner is
     * bound, and later init calls from JalbelorBeaconScanner are skipped.
     */
    private static JalbelorBeaconScanner _scanner;
    private Intent _startedIntent;

    private JalbelorBeaconScannerAdapter() {

    }

    public static JalbelorBeaconScannerAdapter getInstance() {
        if (instance == null) {
            instance = new JalbelorBeaconScannerAdapter();
        }
        return instance;
    }

    public static boolean needsInit() {
        return _scanner == null;
    }

    public void init(JalbelorBeaconScanner scanner) {
        Log.i("providers", "JalbelorBeaconScannerAdapter init");
        _scanner = scanner;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            _sdkAdapter = new JalbelorBeaconScannerAdapterSdk_PreLol(_scanner);
        } else {
            _sdkAdapter = new JalbelorBeaconScannerAdapterSdk_Lollipop(_scanner);
        }
    }

    /**
     * The stored intent is passed back to the wakeful receiver when the next command is scheduled.
     */
    public void start(Intent startedIntent) {
        _startedIntent = startedIntent;
        scanForDevices(true);

        timeoutChanger(new ITimeoutChangerCallback() {
            @Override
            public void done(long _scanPeriod, long _scanTimeout) {
                JalbelorWakefulReceiver.ScheduleAndGiveUpWakeLock(JalbelorBeaconScanner.STOP_SCAN,
                        _scanner, _startedIntent, _scanPeriod);
            }
        });
    }

    public void stop(Intent startedIntent) {
        _startedIntent = startedIntent;
        scanForDevices(false);

        // keepScanning is cleared by JalbelorBeaconScanner.stop, which ends the cycle here.
        if (FMSdkPrefs.getInstance().getKeepScanning()) {
            timeoutChanger(new ITimeoutChangerCallback() {
                @Override
                public void done(long _scanPeriod, long _scanTimeout) {
                    Log.v("providers", "JalbelorBeaconScannerAdapter scan timeout = " + _scanTimeout);
                    JalbelorWakefulReceiver.ScheduleAndGiveUpWakeLock(JalbelorBeaconScanner.START_SCAN,
                            _scanner, _startedIntent, _scanTimeout);
                }
            });
        }
    }

    private void scanForDevices(boolean enable) {
        // While Bluetooth crash recovery runs, the radio call is skipped, but start and stop still
        // schedule the next command, so the cycle keeps going.
        if (FMCoreBeaconManager.getInstance().bluetoothCrashResolver.isRecoveryInProgress()) {
            Log.w("JalbelorBeaconScannerAdapter", "Skipping scan because crash recovery is in progress.");
        } else {
            if (enable) {
                _sdkAdapter.startScan();
            }
            else {
                _sdkAdapter.stopScan();
            }
        }
    }

    protected void timeoutChanger(@Nullable final ITimeoutChangerCallback callback) {
        Utils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                long _scanTimeout;
                long _scanPeriod;

                int beaconsSeen = FMCoreBeaconManager.getInstance().getBeaconList().size();
                ApplicationState appState = JalbelorBase.getApplicationManager().getApplicationState();

                Log.v("fmbs", String.format("seen beacons(%s) appState(%s)", "" + beaconsSeen, appState.toString()));

                // Out-of-range intervals apply only when no beacons are held and the app is in
                // Background; e.g. zero beacons in the foreground, or one beacon in the
                // background, use the in-range values.
                if ((beaconsSeen < 1) && (appState == ApplicationState.Background)) {
                    _scanPeriod = JalbelorAccount.getInstance().getScanIntervalOutOfRange();
                    _scanTimeout = JalbelorAccount.getInstance().getSleepIntervalOutOfRange();
                } else {
                    _scanPeriod = JalbelorAccount.getInstance().getScanIntervalInRange();
                    _scanTimeout = JalbelorAccount.getInstance().getSleepIntervalInRange();
                }

                if (callback != null) {
                    callback.done(_scanPeriod, _scanTimeout);
                }
            }
        });
    }

    private interface ITimeoutChangerCallback {
        void done(long _scanPeriod, long _scanTimeout);
    }
}
