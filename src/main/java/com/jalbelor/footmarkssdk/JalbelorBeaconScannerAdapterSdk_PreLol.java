/*
 * Receives Bluetooth LE scan results through the older BluetoothAdapter.startLeScan callback API
 * and forwards each packet to the scanner. Each result's scan record is cloned and passed to a
 * task on the main thread, which calls _scanner.handlePacket and then, whether or not that throws,
 * notifies the crash resolver about the scanned device. startScan and stopScan share the single
 * callback field, so stopping only affects the callback that start registered.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class JalbelorBeaconScannerAdapterSdk_PreLol extends JalbelorBeaconScannerAdapterSdk {

    public JalbelorBeaconScannerAdapterSdk_PreLol(JalbelorBeaconScanner jalbelorBeaconScanner) {
        super(jalbelorBeaconScanner);
    }

    /**
     * The single callback instance that is passed to startLeScan, stopLeScan and the crash
     * resolver; stopLeScan matches by this exact object, so it must not be replaced between start
     * and stop.
     */
    @Nullable
    private final BluetoothAdapter.LeScanCallback leScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(@NonNull final BluetoothDevice bluetoothDevice,
                                     final int rssi,
                                     @NonNull final  byte[] scanRecord) {
                    Log.v("onLeScan", "OnScanResult called with device %s, rssi:%d",  bluetoothDevice.toString(), rssi);

                    // work on a copy of the scan record
                    byte[] copiedScanRecord = scanRecord.clone();
                    processResults(bluetoothDevice, rssi, copiedScanRecord);
                }
            };

    @Override
    void stopScan() {
        // With no adapter, both start and stop silently do nothing.
        if (_bluetoothAdapter != null) {
            _bluetoothAdapter.stopLeScan(leScanCallback);
            Log.d(getTag(), "Scan stopped");
        }
    }

    @Override
    void startScan() {
        if (_bluetoothAdapter != null) {
            boolean result;

            result = _bluetoothAdapter.startLeScan(leScanCallback);
            // The boolean from startLeScan is only logged; a failed start is not reported back to
            // the caller.
            Log.d(getTag(), "Scan started result - " + String.valueOf(result));
        }
    }

    private void processResults(@NonNull final BluetoothDevice bluetoothDevice,
                                final int rssi,
                                @NonNull final byte[] scanRecord) {
        // Packet handling is moved off the scan callback's thread onto the main thread.
        Utils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    _scanner.handlePacket(bluetoothDevice, rssi, scanRecord);
                } catch (Exception e) {
                    // Exceptions from handlePacket are logged at INFO severity and swallowed, so
                    // one bad packet does not stop later scan results from being handled.
                    ExceptionProcessor.getInstance(ExceptionProcessor.Severity.INFO).processExeption(e, "ScanProcessor: problem handling packet %s", scanRecord.toString());
                } finally {

                    // report the scanned device to the bluetooth crash resolver
                    FMCoreBeaconManager.getInstance().bluetoothCrashResolver.notifyScannedDevice(bluetoothDevice, leScanCallback);
                }
            }
        });
    }
}
