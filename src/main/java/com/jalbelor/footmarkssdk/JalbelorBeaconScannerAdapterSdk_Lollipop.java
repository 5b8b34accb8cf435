/*
 * Scans with the BluetoothLeScanner API in balanced mode with an empty filter list, so no
 * advertisement is filtered out before the callback. Each result's record is copied and handed to
 * JalbelorBeaconScanner.handlePacket on the main thread, after which the crash resolver is told
 * about the device. One callback instance is used for both starting and stopping, because stopScan
 * identifies the scan by its callback.
 */
package com.jalbelor.footmarkssdk;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JalbelorBeaconScannerAdapterSdk_Lollipop extends JalbelorBeaconScannerAdapterSdk {
    public JalbelorBeaconScannerAdapterSdk_Lollipop(JalbelorBeaconScanner scanner) { super(scanner); }

    /**
     * Returns null when the device has no Bluetooth adapter; start and stop then do nothing except
     * log.
     */
    private BluetoothLeScanner getLeScanner() {
        if (_bluetoothAdapter == null) {
            return null;
        }

        if (_leScanner == null) {
            _leScanner = _bluetoothAdapter.getBluetoothLeScanner();
        }

        return _leScanner;
    }

    private BluetoothLeScanner _leScanner;
    @Nullable
    private final ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, @NonNull ScanResult result) {
            Log.v(getTag(), "OnScanResult called with %s", result.toString());

            super.onScanResult(callbackType, result);

            // The copy keeps the bytes fixed while the posted runnable waits to run.
            byte[] copiedScanRecord = result.getScanRecord().getBytes().clone();
            processResults(result.getDevice(), result.getRssi(), copiedScanRecord);
        }
    };

    @Override
    void stopScan() {
        try {
            if (getLeScanner() != null) {
                getLeScanner().stopScan(leScanCallback);
            }
            Log.d(getTag(), "Scan stopped");
        } catch (Exception e) {
            ExceptionProcessor.getInstance(ExceptionProcessor.Severity.INFO).processExeption(e, "Problem stopping scan");
        }
    }

    @Override
    void startScan() {
        ScanSettings.Builder builder = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        ScanSettings settings = builder.build();

        List<ScanFilter> scanFilterList = new ArrayList<>();

        try {
            if (getLeScanner() != null) {
                getLeScanner().startScan(scanFilterList, settings, leScanCallback);
            }
            Log.d(getTag(), "Scan started");
        } catch (Exception e) {
            ExceptionProcessor.getInstance(ExceptionProcessor.Severity.INFO).processExeption(e, "Problem starting scan");
        }
    }

    /**
     * Exceptions from handlePacket are reported, and the finally block notifies the crash resolver
     * for each result whether handling failed or not.
     */
    private void processResults(@NonNull final BluetoothDevice device, final int rssi, @NonNull final byte[] scanRecord) {
        Utils.runOnMainThread(new Runnable() {
            public void run() {
                try {
                    _scanner.handlePacket(device, rssi, scanRecord);
                } catch (Exception e) {
                    ExceptionProcessor.getInstance(ExceptionProcessor.Severity.ERROR).processExeption(e, "ScanProcessor: problem handling packet %s", scanRecord.toString());
                } finally {
                    FMCoreBeaconManager.getInstance().bluetoothCrashResolver.notifyScannedDevice(device, leScanCallback);
                }
            }
        });
    }
}
