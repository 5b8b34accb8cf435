// Stand-in for the newer beacon SDK's beacon registry (com.jalbelor.footmarkssdkm2.beacon; the SDK is
// not served): the beacons known with their states, and the geofence and NFC events waiting to be
// pulsed; a pending event is handed out once.
package com.jalbelor.footmarkssdkm2.beacon;

import com.jalbelor.footmarkssdkm2.NFCActivity;
import com.jalbelor.footmarkssdkm2.location.GeofenceTransitionsIntentService;

import java.util.ArrayList;
import java.util.List;

public final class BeaconManager {

    private static final BeaconManager INSTANCE = new BeaconManager();
    private final List<JalbelorBeaconImpl> beacons = new ArrayList<>();
    private final List<GeofenceTransitionsIntentService.RegionPulse> pendingGeofences = new ArrayList<>();
    private final List<NFCActivity.IntentData> pendingNfcs = new ArrayList<>();

    public static BeaconManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getBeaconCount() {
        return beacons.size();
    }

    /** The beacons in the given state; with includeUnauthorized false, unauthorized ones are left out. */
    public synchronized List<JalbelorBeaconImpl> getBeaconsByState(JalbelorBeaconImpl.FMBeaconState state, boolean includeUnauthorized) {
        List<JalbelorBeaconImpl> result = new ArrayList<>();
        for (JalbelorBeaconImpl beacon : beacons) {
            if (beacon.getBeaconState() == state && (includeUnauthorized || !beacon.getUnauthorized())) {
                result.add(beacon);
            }
        }
        return result;
    }

    public synchronized void handleRegionPulse(GeofenceTransitionsIntentService.RegionPulse regionPulse) {
        pendingGeofences.add(regionPulse);
    }

    public synchronized void handleIntent(NFCActivity.IntentData intentData) {
        pendingNfcs.add(intentData);
    }

    public synchronized List<GeofenceTransitionsIntentService.RegionPulse> getPendingGeofences() {
        List<GeofenceTransitionsIntentService.RegionPulse> pending = new ArrayList<>(pendingGeofences);
        pendingGeofences.clear();
        return pending;
    }

    public synchronized List<NFCActivity.IntentData> getPendingNfcs() {
        List<NFCActivity.IntentData> pending = new ArrayList<>(pendingNfcs);
        pendingNfcs.clear();
        return pending;
    }
}
