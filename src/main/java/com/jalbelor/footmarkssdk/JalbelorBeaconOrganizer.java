/*
 * Keeps one process-wide table of the beacons being looked up, keyed by peripheral UUID. Callers
 * add a JalbelorBeacon built from scan data, test for it or fetch it by UUID, and remove it when
 * done. reset drops every entry at once. The concurrent map lets these calls come from different
 * threads.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothDevice;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class JalbelorBeaconOrganizer {
    @NonNull
    protected String TAG = "fmorganizer";
    private static volatile JalbelorBeaconOrganizer _instance;

    /**
     * volatile so that the new map installed by reset is seen by other threads.
     */
    protected volatile Map<UUID, JalbelorBeacon> lookingUpBeaconsMap = new ConcurrentHashMap<>();


    private JalbelorBeaconOrganizer() {
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance.
     */
    public static JalbelorBeaconOrganizer getInstance() {
        if (_instance == null) {
            synchronized (JalbelorBeaconOrganizer.class) {
                if (_instance == null) {
                    _instance = new JalbelorBeaconOrganizer();
                }
            }
        }
        return _instance;
    }


    public void addToLookingUpBeaconsMap(UUID peripheralId, BluetoothDevice bluetoothDevice, long lastSeen, int rssi) {
        JalbelorBeacon beacon = new JalbelorBeacon(peripheralId, bluetoothDevice, lastSeen, rssi);
        // Adding a UUID that is already present replaces the earlier entry, so the table holds the
        // latest sighting.
        lookingUpBeaconsMap.put(peripheralId, beacon);
        if (beacon.getBeaconState() != null)
            Log.d(TAG, "added " + peripheralId.toString() + " " + beacon.getBeaconState().toString());
        else
            Log.d(TAG, "added " + peripheralId.toString());
    }

    public void removeFromLookingUpBeaconsMap(UUID peripheralId) {
        lookingUpBeaconsMap.remove(peripheralId);
    }


    public boolean isInLookingUpBeaconsMap(@NonNull UUID peripheralId) {
        boolean contains = lookingUpBeaconsMap.containsKey(peripheralId);
        if (contains)
            Log.v(TAG, "found " + peripheralId.toString());

        return contains;
    }

    public JalbelorBeacon getBeaconFromLookingUpBeaconsMap(@NonNull UUID peripheralId) {
        JalbelorBeacon beacon = lookingUpBeaconsMap.get(peripheralId);
        if (beacon != null && beacon.getBeaconState() != null)
            Log.v(TAG, "got " + peripheralId.toString() + " " + beacon.getBeaconState().toString());
        return beacon;
    }

    public void reset() {

        if (lookingUpBeaconsMap != null)
            Log.v(TAG, "Beacon table was reset");
        // Installs a new empty map instead of clearing the old one; any caller still holding the
        // old map keeps its entries.
        lookingUpBeaconsMap = new ConcurrentHashMap<>();
    }
}
