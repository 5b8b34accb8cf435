// Stand-in for the newer beacon SDK's Bluetooth LE scanner (com.jalbelor.footmarkssdkm2.bt; the SDK is
// not served): keeps whether scanning is on; no Bluetooth device is scanned here, so no beacon is found.
package com.jalbelor.footmarkssdkm2.bt;

public final class BluetoothScanner {

    private static final BluetoothScanner INSTANCE = new BluetoothScanner();
    private volatile boolean scanning;

    public static BluetoothScanner getInstance() {
        return INSTANCE;
    }

    public void startScanning() {
        scanning = true;
    }

    public void stopScanning() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }
}
