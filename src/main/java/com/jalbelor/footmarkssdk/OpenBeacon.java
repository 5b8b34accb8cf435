package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

/**
 * Open beacon type, marked replaceable, that derives accuracy from its own rssi and txPower.
 */
public class OpenBeacon extends FMBeacon {
    OpenBeacon(UUID serviceId, BluetoothDevice bluetoothDevice, long lastDetected, int rssi) {
        super(serviceId, bluetoothDevice, lastDetected, rssi);

        setBeaconType(FMBeaconType.Open);
        setIsReplaceable(true);
    }

    @Override
    public void updateBeaconValuesForTimePeriod() {
        int avgRssi = rssi;

        // compute the average rssi with saved values
        if (Utils.isAndroidLOrGreater()) {
            if (numberOfRssiEntriesAddedInPeriod > 0) {
                avgRssi = (int) (totalRssiForTimePeriod / numberOfRssiEntriesAddedInPeriod);
            }
            else {
                // With no entries in the period the running total itself is used, which is 0 if
                // nothing was added.
                avgRssi = (int) totalRssiForTimePeriod;
            }
        }

        // clear the totals and numbers
        totalRssiForTimePeriod = 0;
        numberOfRssiEntriesAddedInPeriod = 0;

        Utils.BeaconProximity oldProx = proximity;

        Log.i("acc calc", broadcastPower + ", " + avgRssi);

        // we need the power to compute the accuracy
        if (broadcastPower != -1 && avgRssi != 0) {
            rssi = avgRssi;
            accuracy = calculateAccuracyForOpenBeacon();
            Log.e("acc calc", macAddress + ", " + avgRssi + ", " + accuracy);
        }

        // set the new proximity from the accuracy
        proximity = getProxFromAccuracy();

        // oldProx is captured before proximity is recomputed so the region state can compare the
        // old and new values.
        updateRegionState(oldProx, proximity);
    }

    public double calculateAccuracyForOpenBeacon() {
        double ret = -1;   // make a bad accuracy if we didn't get any rssi values
        // An rssi of 0 means no reading, so -1 marks the accuracy as unusable.
        if (rssi == 0)
            ret = -1;
        else {
            // rssi and txPower share a sign, so rssi -59 and txPower -59 give ratio 1.0 and
            // accuracy 0.89976 + 0.111 = 1.011.
            double ratio = rssi * 1.0 / txPower();
            Log.i("txpower", macAddress + " " + txPower());
            if (ratio < 1.0) {
                ret = (Math.pow(ratio, 10));
            } else {
                ret = (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
            }
        }
        return ret;
    }

    @Override
    public int txPower() {
        return txPower;
    }
}
