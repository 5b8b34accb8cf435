package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * class implements logic for determining which beacon should be pulsed. The class uses following logic
 *      1. If there are no beacons pulse nothing
 *      2. If there is only one beacon pulse that
 *      3. If there are more than one beacon pulse the closest one, switching only after it stays closest for a few rounds
 *
 */
class BeaconPulseArranger {
    @NonNull
    String TAG = "pulse arranger";
    private long lastSeenBeaconTime = 0;
    @Nullable
    private FMBeacon curBeacon = null;
    @Nullable
    private FMBeacon secondBeacon = null;
    /**
     * Number of consecutive rounds in which a beacon other than curBeacon was closest.
     */
    private int secsInSecond = 0;

    public BeaconPulseArranger() {
    }

    /**
     * lastSeenBeaconTime is not reset here.
     */
    protected void initialize(){
        curBeacon = null;
        secondBeacon = null;
        secsInSecond = 0;
    }

    @NonNull
    SortedSet<FMBeacon> entriesSortedByValues(@NonNull List<FMBeacon> beaconList) {
        // Equal accuracies compare as 0, so TreeSet keeps only the first of them. Order is
        // descending: accuracies 1.2, 0.4, 3.0 sort as 3.0, 1.2, 0.4.
        SortedSet<FMBeacon> sortedEntries = new TreeSet<FMBeacon>(
                new Comparator<FMBeacon>() {
                    @Override
                    public int compare(@NonNull FMBeacon e1, @NonNull FMBeacon e2) {
                        double a1 = e1.getAccuracy();
                        double a2 = e2.getAccuracy();
                        if (a1 == a2) {
                            return 0;
                        } else {
                            return a2 > a1 ? 1 : -1; // descending order
                        }
                    }
                });
        sortedEntries.addAll(beaconList);
        return sortedEntries;
    }

    public List<FMBeacon> returnBeaconsToPulse(List<FMBeacon> beacons){
        return beacons;
    }

    @Nullable
    public FMBeacon returnBeaconToPulse(@NonNull List<FMBeacon> beaconList) {
        Log.i(TAG, beaconList.size() + " total");
        Iterator<FMBeacon> iterator = beaconList.iterator();
        while (iterator.hasNext()) {
            FMBeacon itBeacon = iterator.next();
            if(itBeacon.getIsExiting()) {
                iterator.remove();
            }
            // Logged even for a beacon just removed.
            Log.i(TAG, String.format("acc:%s, type:%s, mac:%s", String.valueOf(itBeacon.getAccuracy()), itBeacon.getBeaconType().toString(), itBeacon.getMacAddress()));
        }
        long l = System.currentTimeMillis() - lastSeenBeaconTime;

        // if there are no beacons then beacon to pulse is null
        if (beaconList.size() == 0) {
            // No beacons clears curBeacon, but secondBeacon and secsInSecond are kept for the next
            // round.
            curBeacon = null;
        }
        // if there is only one then it becomes the current pulsing beacon
        else if (beaconList.size() == 1) {
            curBeacon = beaconList.get(0);
        } else {
            SortedSet<FMBeacon> sortSet = entriesSortedByValues(beaconList);
            int x = sortSet.size() - 1;
            // The last element has the smallest accuracy value, e.g. 0.4 from 3.0, 1.2, 0.4.
            FMBeacon secB = (FMBeacon) sortSet.toArray()[x];
            if (curBeacon == null) {
                secsInSecond = 0;
                curBeacon = secB;
            } else if (curBeacon == secB) {
                secsInSecond = 0;
                // if cur beacon is the beacon that is now found to be closest then nothing happened
            } else if (secondBeacon == null) {
                // the closest beacon is not the current one and no second beacon is tracked yet
                // lets start counter for it
                secsInSecond = 0;
                secondBeacon = secB;
            } else {
                // keep increasing the count for a few rounds and then switch to the new beacon
                secsInSecond += 1;
                if (secsInSecond >= 3) {
                    curBeacon = secB;
                    secsInSecond = 0;
                    secondBeacon = null;
                }
            }
        }
        lastSeenBeaconTime = System.currentTimeMillis();
        return curBeacon;
    }
}
