// Stand-in for the newer beacon SDK's scan record handler (com.jalbelor.footmarkssdkm2.beacon; the SDK
// is not served): a plain device stand-in; a scan record is logged, and no beacon is made from it.
package com.jalbelor.footmarkssdkm2.beacon;

import android.bluetooth.BluetoothDevice;

import com.jalbelor.footmarkssdkm2.util.Log;

public final class BeaconScanHandler {

    private static final BeaconScanHandler INSTANCE = new BeaconScanHandler();

    public static BeaconScanHandler getInstance() {
        return INSTANCE;
    }

    public void processScanRecord(BluetoothDevice device, int rssi, byte[] scanRecord) {
        Log.v("BeaconScanHandler", "Scan record of %1$s at %2$d dBm", device, rssi);
    }
}
