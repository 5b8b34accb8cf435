/*
 * Base for the version-specific scanners, holding the scanner that receives packets and the
 * device's Bluetooth adapter.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothAdapter;
import android.support.annotation.NonNull;

public abstract class JalbelorBeaconScannerAdapterSdk {
    abstract void startScan();
    abstract void stopScan();

    public JalbelorBeaconScannerAdapterSdk(JalbelorBeaconScanner scanner) {
        _scanner = scanner;
    }

    @NonNull
    String getTag() {
        return this.getClass().getSimpleName();
    }

    final JalbelorBeaconScanner _scanner;
    BluetoothAdapter _bluetoothAdapter;

    {
        // Runs before the constructor body, so JalbelorBase must already hold its context.
        _bluetoothAdapter = Utils.getBluetoothAdapter(JalbelorBase.getApplicationContext());
    }
}
