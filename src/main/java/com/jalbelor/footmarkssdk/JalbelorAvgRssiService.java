/*
 * A periodic service, run through JalbelorTimedService, that sweeps the beacon list held by
 * FMCoreBeaconManager. On each tick it collects beacons that are in range and refreshes each
 * beacon's values for the period. Beacons not detected for more than 30000 milliseconds are marked
 * as exiting, pulsed through JalbelorPulseService and removed. It then broadcasts the in-range and
 * exited groups separately.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JalbelorAvgRssiService extends JalbelorTimedService {

    /**
     * This service checks for beacons that have not been seen for 30 seconds (currently hard coded)
     */
    @Override
    public int updateInterval() {
        return 1;
    }

    @Override
    @NonNull
    public String serviceName() {
        return "avg rssi service";
    }

    @Override
    public void update() {
        Utils.assertMainThread();
        List<FMBeacon> loggedInBeaconList = FMCoreBeaconManager.getInstance().getBeaconList();

        if (!loggedInBeaconList.isEmpty()) {
            try {

                long now = System.currentTimeMillis();
                List<FMBeacon> didRangeBeaconList = new ArrayList<>();
                ArrayList<FMBeacon> fenceBeaconList = new ArrayList<>();

                for (Iterator<FMBeacon> i = loggedInBeaconList.iterator(); i.hasNext(); ) {
                    FMBeacon beacon = i.next();

                    // The state is checked before any exit handling. A beacon that is in range but
                    // stale therefore appears in both the ranged broadcast and the exit broadcast.
                    if (beacon.getBeaconState().equals(FMBeaconState.InRange)) {
                        didRangeBeaconList.add(beacon);
                    }

                    beacon.updateBeaconValuesForTimePeriod();
                    Log.d(serviceName(), beacon.getMacAddress() + " " + beacon.getLastDetected());

                    // With lastDetected taken 31000 ms before now, lastSeen is 31000, which
                    // exceeds 30000, so the beacon exits.
                    long lastSeen = now - beacon.getLastDetected();
                    Log.d(serviceName(), "" + lastSeen);

                    if (lastSeen > 30000) {

                        beacon.setRegionState(RegionState.Exit);
                        // Exit state and a zero pulse delay are set before the pulse below, so
                        // sendPulseToServer sees the beacon as exiting.
                        beacon.setIsExiting(true);
                        beacon.setPulseDelay(0);

                        if (beacon.getBeaconState().equals(FMBeaconState.InRange)) {
                            fenceBeaconList.add(beacon);
                        }

                        JalbelorPulseService pulseService = (JalbelorPulseService) FMCoreBeaconManager.getInstance().timedServiceManager.getService(JalbelorPulseService.class.getName());

                        // getService may find no registered pulse service; the beacon is then
                        // removed without a pulse.
                        if (pulseService != null) {
                            pulseService.sendPulseToServer(beacon);
                        }

                        // Removal goes through the iterator, which avoids a
                        // ConcurrentModificationException while looping over the same list.
                        i.remove();
                    }
                }

                if (!didRangeBeaconList.isEmpty()) {
                    JalbelorBroadcastFactory.DidRangeBeacons(didRangeBeaconList);
                }

                if (!fenceBeaconList.isEmpty()) {
                    JalbelorBroadcastFactory.DidExitRegion(fenceBeaconList);
                }

            } catch (Exception e) {
                // Any failure mid-loop skips both broadcasts for this tick; beacons already
                // removed stay removed.
                ExceptionProcessor.getInstance().processExeption(e, "Error in update with service %s", serviceName());

            }

        }

    }
}
