// Stand-in for the Bluetooth crash resolver that the beacon SDK bundles (an AltBeacon class, not
// served): the copy in src/main/java (com/jalbelor/footmarkssdk) starts and stops it around scans.
// There is no Bluetooth stack to recover here: it keeps whether it runs and the devices scanned,
// and no recovery is ever in progress.
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

class BluetoothCrashResolver {
    private boolean started;
    private final Set<String> scannedDevices = new HashSet<>();

    BluetoothCrashResolver(Context context) {
    }

    void start() {
        started = true;
    }

    void stop() {
        started = false;
    }

    boolean isRecoveryInProgress() {
        return false;
    }

    void notifyScannedDevice(BluetoothDevice device, BluetoothAdapter.LeScanCallback callback) {
        scannedDevices.add(device.getAddress());
    }

    void notifyScannedDevice(BluetoothDevice device, ScanCallback callback) {
        scannedDevices.add(device.getAddress());
    }
}
