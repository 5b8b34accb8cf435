/*
 * Keeps the shared in-memory list of beacons reported by the scanners and answers lookups on it by
 * MAC address, Bluetooth address, open id, service id or state. One instance exists, and its
 * constructor runs init(), which builds the crash resolver, the site manager, an empty list and a
 * timed service manager that carries three periodic services. start() and shutdown() bracket a
 * scan session: shutdown() empties the list and clears isInit, so the next start() rebuilds
 * everything through init(). Additions are posted to the main thread, and the lookups and
 * removeBeacon assert that thread, so the unsynchronized list is handled from one thread.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class FMCoreBeaconManager {
    @NonNull
    static private FMCoreBeaconManager instance = new FMCoreBeaconManager();

    @NonNull
    private SiteManager siteManager;

    /**
     * shutdown() replaces this with a fresh empty list, so a reference taken earlier from
     * getBeaconList() keeps pointing at the old list.
     */
    private List<FMBeacon> beaconList;

    BluetoothCrashResolver bluetoothCrashResolver;

    @NonNull
    String TAG = "FMCoreBeaconManager";

    /**
     * start() and shutdown() start and stop this together with the manager.
     */
    public JalbelorTimedServiceManager timedServiceManager;
    /**
     * True between start() and shutdown(); shutdown() stops the crash resolver only when this is
     * set.
     */
    public boolean isRunning;

    @NonNull
    static public FMCoreBeaconManager getInstance() {
        return instance;
    }

    /**
     * init() runs when the class is loaded, so the crash resolver is built from JalbelorBase's
     * application context on the first getInstance() call.
     */
    private FMCoreBeaconManager() {
        init();
    }

    /**************************************************************
     ** initialize manager
     */
    void init() {
        // initialized a crash resolver to prevent Android crashes
        bluetoothCrashResolver = new BluetoothCrashResolver(JalbelorBase.getApplicationContext());

        siteManager = new SiteManager();

        // initialize the Jalbelor beacons that we have seen
        beaconList = new ArrayList<FMBeacon>();

        timedServiceManager = new JalbelorTimedServiceManager();

        // All three services are registered before anything starts, so one start() call launches
        // all of them.
        timedServiceManager.addService(new JalbelorValidateService());
        timedServiceManager.addService(new JalbelorAvgRssiService());
        timedServiceManager.addService(new JalbelorPulseService());

        Log.d(TAG, String.format("newManager() %s beacons",beaconList.size() + ""));

        // The timed services resume here, without waiting for start(), when the saved
        // keep-scanning preference is set; shutdown() clears that preference.
        if (FMSdkPrefs.getInstance().getKeepScanning()) {
            timedServiceManager.start();
        }

        // Set last; start() reruns init() only after shutdown() has cleared this.
        isInit = true;
    }

    /**************************************************************
     ** start manager
     */
    void start() {
        // After shutdown() the timed service manager has been stopped and isInit cleared, so
        // everything is rebuilt here before starting.
        if (!isInit) {
            init();
        }

        isRunning = true;
        Log.i(TAG, "start with %d beacons",beaconList.size());
        timedServiceManager.start();

        // If the crash resolver fails to start, the error is reported and start() still returns
        // normally; the timed services are already running by then.
        try {
            bluetoothCrashResolver.start();
            Log.i(TAG,  "BluetoothCrashResolver starting");
        }  catch (IllegalArgumentException e) {
            ExceptionProcessor.getInstance().processExeption(e,"BluetoothCrashResolver not started");
        }
    }

    /**************************************************************
     ** shutdown manager
     */
    void shutdown() {
        if (isRunning) {
            try {
                bluetoothCrashResolver.stop();
                Log.i(TAG, "BluetoothCrashResolver stopped");
            } catch (IllegalArgumentException e) {
                ExceptionProcessor.getInstance().processExeption(e, "BluetoothCrashResolver not registered");
            }

            isRunning = false;
        }

        // Clearing the persisted keep-scanning flag means the next init() will not start the timed
        // services on its own.
        FMSdkPrefs.getInstance().setKeepScanning(false);

        // A new list rather than clear(), so anyone holding the previous list keeps its contents.
        beaconList = new ArrayList<FMBeacon>();
        // Guarded so that a second shutdown() does not stop the timed services again.
        if (isInit) {
            timedServiceManager.stop();
            isInit = false;
        }
    }

    /**
     * Set by init() and cleared by shutdown(); start() checks it to decide whether to rebuild.
     */
    private boolean isInit;

    /**************************************************************
     ** add a beacon to the list
     */
    public void addBeacon(@NonNull final FMBeacon beacon) {

        Log.v(TAG, String.format("try to add beacon %s",
                beacon.getMacAddress() != null ? beacon.getMacAddress() : beacon.getOpenIds()));

        if (beacon != null) {
            // The lookup and insert run later on the main thread, so the beacon may not be in the
            // list yet when addBeacon returns.
            Utils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    FMBeacon oldBeacon = findInBeaconList(beacon);
                    // A beacon already in the list keeps its object and only takes the new RSSI;
                    // every other field of the incoming beacon is dropped.
                    if (oldBeacon == null) {
                        beaconList.add(beacon);
                        Log.d(TAG, "added beacon " + beacon.getMacAddress());
                    } else {
                        Log.i("RssiDebug", String.format("Updating old rssi %d to new rssi %d", oldBeacon.getRssi(), beacon.getRssi()));
                        oldBeacon.setRssi(beacon.getRssi());
                    }
                }
            });
        }
    }

    /**************************************************************
     ** find a beacon in the array
     */
    private FMBeacon findInBeaconList(FMBeacon beacon) {
        // How a match is made depends on the incoming beacon. A non-empty MAC is compared only
        // with non-empty list MACs. Otherwise the string of its first open id is compared with
        // each entry's first open id. For example, an incoming beacon with MAC "" and open ids
        // ["a1"] matches an entry whose first open id is "a1", even if that entry has a MAC. The
        // method returns the first match or null.
        Utils.assertMainThread();

        FMBeacon foundBeacon = null;
        for (FMBeacon fmBeacon : beaconList) {
            if (beacon.getMacAddress() != null && (beacon.getMacAddress().length() > 0)) {
                if (fmBeacon.getMacAddress() != null && (fmBeacon.getMacAddress().length() > 0)
                        && beacon.getMacAddress().equals(fmBeacon.getMacAddress())) {
                    foundBeacon = fmBeacon;
                    break;
                }
            } else if (beacon.getOpenIds() != null && (beacon.getOpenIds().size() > 0)) {
                // Only the first open id takes part; later ids in either list are ignored.
                String beaconOpenId = beacon.getOpenIds().get(0).getAsString();
                if ((beaconOpenId != null) && (beaconOpenId.length() > 0)) {
                    if ((fmBeacon.getOpenIds() != null)
                            && (fmBeacon.getOpenIds().size() > 0)) {
                        String fmBeaconOpenId = fmBeacon.getOpenIds().get(0).getAsString();
                        if ((fmBeaconOpenId != null) && (fmBeaconOpenId.length() > 0)
                                && beaconOpenId.equals(fmBeaconOpenId)) {
                            foundBeacon = fmBeacon;
                            break;
                        }
                    }
                }
            }
        }
        return foundBeacon;
    }

    /**************************************************************
     ** return the beacon object from a given mac address
     */
    @Nullable
    public FMBeacon getBeaconByMac(String macAddress, @Nullable FMBeaconState beaconState) {
        Utils.assertMainThread();

        FMBeacon foundBeacon = null;

        for (FMBeacon beacon : beaconList) {
            // The MAC comparison is exact and case-sensitive.
            if (beacon.getMacAddress() != null && beacon.getMacAddress().equals(macAddress)) {
                // A null state matches any state. Otherwise an entry with the same MAC but a
                // different state is skipped, and the search goes on to the next entry.
                if (beaconState == null) {
                    foundBeacon = beacon;
                    Log.d(TAG, String.format("getBeaconByMac found : %s",macAddress));
                    break;
                } else {
                    if (beacon.getBeaconState().equals(beaconState)) {
                        foundBeacon =  beacon;
                        Log.d(TAG, String.format("getBeaconByMac found : %s %s",macAddress, beaconState));
                        break;
                    }
                }
            }
        }

        return foundBeacon;
    }

    /**************************************************************
     ** return the beacon object from a given bluetooth address
     */
    @Nullable
    public FMBeacon getBeaconByBluetoothAddress(@NonNull String bluetoothAddress) {
        Utils.assertMainThread();

        FMBeacon foundBeacon = null;

        for (FMBeacon beacon : beaconList) {
            // Entries without a Bluetooth device never match.
            if (beacon.getBluetoothDevice() != null
                    && bluetoothAddress.equals(beacon.getBluetoothDevice().getAddress())) {
                foundBeacon = beacon;
                break;
            }
        }

        return foundBeacon;
    }

    /**************************************************************
     ** return the beacon object from a given open id
     */
    @Nullable
    public FMBeacon getBeaconByOpenId(@NonNull String searchId) {
        Utils.assertMainThread();

        FMBeacon foundBeacon = null;

        for (FMBeacon beacon : beaconList) {
            // Unlike findInBeaconList, any open id of the entry can match, not just the first. The
            // search text is parsed as JSON on each pass and compared with the entry's elements by
            // JSON equality.
            if (beacon.getOpenIds() != null
                    && beacon.getOpenIds().size() > 0
                    && beacon.getOpenIds().contains(new JsonParser().parse(searchId))) {
                foundBeacon = beacon;
                break;
            }
        }
        return foundBeacon;
    }

    /**************************************************************
     ** return a list of beacons that match a given state
     */
    @NonNull
    public List<FMBeacon> getBeaconsByState(@NonNull FMBeaconState beaconStateFilter) {
        Log.v(TAG, String.format("getBeaconsByState %s", beaconStateFilter.toString()));

        Utils.assertMainThread();
        // Built anew on each call, so callers may change it without touching the manager's list;
        // it is empty when no entry has the state.
        List<FMBeacon> filteredList = new ArrayList<FMBeacon>();

        for (FMBeacon fmBeacon : beaconList) {
            if (fmBeacon.getBeaconState().equals(beaconStateFilter)) {
                filteredList.add(fmBeacon);
            }
        }

        return filteredList;
    }

    /**************************************************************
     ** return a beacon that matches a service id
     */
    @Nullable
    public FMBeacon getBeaconByServiceId(@NonNull UUID serviceId) {
        Utils.assertMainThread();

        FMBeacon foundBeacon = null;
        for (FMBeacon beacon : beaconList) {
            // The first entry with an equal UUID wins; entries without a service id are skipped.
            if ((beacon.getServiceId() != null) && (beacon.getServiceId().equals(serviceId))) {
                Log.v(TAG, String.format("getBeaconByServiceId found : %s", serviceId.toString()));
                foundBeacon = beacon;
                break;
            }
        }
        return foundBeacon;
    }

    /**************************************************************
     ** remove a beacon from the arrays
     */
    public void removeBeacon(@Nullable FMBeacon beacon) {
        Utils.assertMainThread();

        // A null beacon is ignored without logging.
        if (beacon != null) {
            try {
                if (beacon.getMacAddress() != null) {
                    Log.d("removing", String.format("mac : %s",(beacon.getMacAddress()).toString()));
                }

                int i = 0;
                Iterator<FMBeacon> iterator = beaconList.iterator();

                Log.i("removing", String.format("list size : %s", beaconList.size() + ""));

                // Each entry is tested in order by service id, then MAC address, then the given
                // beacon's first open id. Every entry that matches any of these is removed, not
                // only the first. The iterator's remove() keeps the loop valid while deleting.
                while (iterator.hasNext()) {
                    // i counts positions only for the log.
                    Log.d("removing", String.format("list position %s",  i++ + ""));
                    FMBeacon listBeacon = iterator.next();
                    if (listBeacon.getMacAddress() != null) {
                        Log.d("removing", String.format("in list : %s",(listBeacon.getMacAddress()).toString()));
                    }
                    if ((listBeacon.getServiceId() != null)
                            && (beacon.getServiceId() != null)
                            && listBeacon.getServiceId().equals(beacon.getServiceId())) {
                        iterator.remove();
                        Log.i("removing", String.format("remove by service id : %s",(listBeacon.getServiceId()).toString()));
                    } else if ((listBeacon.getMacAddress() != null)
                            && (beacon.getMacAddress() != null)
                            && listBeacon.getMacAddress().equals(beacon.getMacAddress())) {
                        iterator.remove();
                        Log.i("removing", String.format("remove : %s", (listBeacon.getMacAddress()).toString()));
                    } else if (listBeacon.getOpenIds() != null
                            && beacon.getOpenIds() != null
                            && beacon.getOpenIds().size() > 0
                            && listBeacon.getOpenIds().contains(
                            new JsonParser().parse(beacon.getOpenIds().get(0).getAsString())
                    )) {
                        iterator.remove();
                    }
                }
                Log.v("removing", String.format("beacons list size : %s",beaconList.size() + ""));
            } catch (Exception ex) {
                // An exception inside the loop is reported with the beacon's text and not
                // rethrown, so the list may be left partly pruned.
                ExceptionProcessor.getInstance().processExeption(ex, "Error when removing a beacon", (beacon == null) ? "null" : beacon.toString());
            }
        }
    }

    @NonNull
    public SiteManager getSiteManager() {
        return this.siteManager;
    }

    void removeFromScanServIds(UUID podId) {
    }

    /**
     * Returns the live list, not a copy: changes made through it affect the manager, and
     * shutdown() replaces it.
     */
    public List<FMBeacon> getBeaconList() {
        return beaconList;
    }
}
