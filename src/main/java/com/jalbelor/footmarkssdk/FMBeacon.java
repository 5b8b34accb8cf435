/*
 * Holds one detected beacon's radio readings and server-side attributes, and turns the readings
 * into a distance estimate and a proximity bucket. Scan handling feeds samples through
 * incRssiPeriodTotal, and updateBeaconValuesForTimePeriod then averages the period. It looks up a
 * measured power through the shared static tables txPowerLevels and mPwrMNU_AA_Beacons, computes
 * accuracy, maps that to proximity and updates region state. Server JSON fills the identity
 * fields, and getOpenIds derives a hashed id when the server gave none; equals matches first by
 * MAC and then by open ids. canPulse and canValidate gate timing, and setBeaconState reports the
 * beacon to the server when it becomes InRange.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class FMBeacon implements Beacon {
    /**
     * Indexed in parallel with mPwrMNU_AA_Beacons: entry i's getPower() is what setBroadcastPower
     * stores and what returnMPowerForTxVal and txPower match against. Nothing in this class
     * assigns it, so it has to be filled before those methods or FMBeaconPower.lookup run.
     */
    public static FMBeaconPower[] txPowerLevels;

    // measured power for each entry of txPowerLevels
    @NonNull
    public static int[] mPwrMNU_AA_Beacons = {-91, -79, -75, -72, -67, -64, -58, -55};

    /**
     * Milliseconds, since canValidate compares it with a difference of System.currentTimeMillis()
     * values; it sets one minute between validations.
     */
    private static final long VALIDATE_WAIT_BETWEEN_TIME = 60000;

    protected transient BluetoothDevice bluetoothDevice;
    protected long lastDetected;  // updated when the beacon is scanned
    protected int rssi;
    protected int txPower;  // this is not used yet
    protected UUID serviceId;
    protected Utils.BeaconProximity proximity;
    protected RegionState regionState;
    protected String macAddress;
    protected boolean hasCalledEnter;
    protected long timeEntered;
    /**
     * Running sum and count of RSSI samples for the current period; incRssiPeriodTotal bumps both
     * together, and updateBeaconValuesForTimePeriod divides one by the other and then zeroes both.
     */
    protected long totalRssiForTimePeriod;
    protected long numberOfRssiEntriesAddedInPeriod;

    // server data from the beacon object

    protected String site;
    protected String company;
    protected String zone;
    protected String role;
    protected String status;
    protected String color;
    protected String type;
    protected String name;
    protected String id;
    protected boolean networkCall;
    /**
     * Estimated distance from calculateAccuracyFromMeasuredPowerAndRssi; 0 means no estimate yet
     * and makes getProxFromAccuracy keep the current proximity, while -1 means the RSSI was 0.
     */
    protected double accuracy;

    protected String companyId;

    protected ProvisionState provisionState;
    protected boolean checkingProvisioning;
    protected boolean isExiting;

    /**
     * Holds the power value taken from txPowerLevels, not the 0-7 index passed to
     * setBroadcastPower.
     */
    protected int broadcastPower;
    protected int batteryLevel;
    protected int advertisementInterval;

    protected int firmwareVersion;
    private boolean isReplaceable;
    protected int minor;
    protected int major;
    protected String regionId;
    protected int pulseDelay;
    protected boolean pulsing;
    /**
     * System.currentTimeMillis() of the last pulse; 0 means never pulsed, which lets canPulse
     * return true.
     */
    protected long lastPulse;
    @Nullable
    protected JsonArray openids;
    @Nullable
    protected JsonArray tags;
    protected FMBeaconType beaconType;
    protected FMBeaconState beaconState;  // initially New
    /**
     * Time at which the state last became Validating; 0 means never validated.
     */
    protected long lastValidated;

    public FMBeacon() {

    }

    /**
     * Starts a freshly scanned beacon in state New, with empty strings rather than nulls for text
     * fields, so equals takes its MAC branch with "" until a real MAC is set.
     */
    public FMBeacon(UUID service, BluetoothDevice bluetoothDevice, long now, int rssi) {

        this.serviceId = service;
        this.bluetoothDevice = bluetoothDevice;
        this.lastDetected = now;
        this.rssi = rssi;

        this.proximity = Utils.BeaconProximity.BeaconProximityUnknown;
        this.regionState = RegionState.Unknown;
        this.macAddress = "";
        this.hasCalledEnter = false;
        this.timeEntered = 0;
        this.totalRssiForTimePeriod = 0;
        this.numberOfRssiEntriesAddedInPeriod = 0;

        this.site = "";
        this.company = "";
        this.zone = "";
        this.role = "";
        this.status = "";
        this.color = "";
        this.type = "";
        this.name = "";
        this.networkCall = false;
        this.accuracy = 0;

        this.broadcastPower = 0;
        this.batteryLevel = 0;
        this.firmwareVersion = 0;
        this.isReplaceable = false;

        this.minor = 0;
        this.major = 0;
        this.regionId = "";
        this.beaconState = FMBeaconState.New;
    }

    /**
     * Buckets by the magnitude of the RSSI: -30 gives 30 and Immediate, -60 gives Near, -85 gives
     * Far; 0 or a positive value leaves Unknown.
     */
    public Utils.BeaconProximity getProximityFromRssi(int rssi) {
        Utils.BeaconProximity ret = Utils.BeaconProximity.BeaconProximityUnknown;
        int realRssi = rssi * -1;

        if (realRssi > 0 && realRssi < 50) {
            ret = Utils.BeaconProximity.BeaconProximityImmediate;
        } else if (realRssi >= 50 && realRssi < 70) {
            ret = Utils.BeaconProximity.BeaconProximityNear;
        } else if (realRssi >= 70) {
            ret = Utils.BeaconProximity.BeaconProximityFar;
        }
        return ret;
    }

    /**
     * Same thresholds as getProximityFromRssi, but stores the bucket in proximity instead of
     * returning it.
     */
    public void setProximityForRssi(int rssi) {
        Utils.BeaconProximity ret = Utils.BeaconProximity.BeaconProximityUnknown;
        int realRssi = rssi * -1;

        if (realRssi > 0 && realRssi < 50) {
            ret = Utils.BeaconProximity.BeaconProximityImmediate;
        } else if (realRssi >= 50 && realRssi < 70) {
            ret = Utils.BeaconProximity.BeaconProximityNear;
        } else if (realRssi >= 70) {
            ret = Utils.BeaconProximity.BeaconProximityFar;
        }
        proximity = ret;
    }

    /**
     * Acts only once enter has been signalled: an unchanged proximity then means Idle and any
     * change means Switch. Before that, regionState is left as it was.
     */
    public void updateRegionState(Utils.BeaconProximity old, Utils.BeaconProximity newProx) {
        boolean hasCalledEnter = getHasCalledEnter();

        if (hasCalledEnter == true) {
            if (old == newProx) {
                regionState = RegionState.Idle;
            } else {
                regionState = RegionState.Switch;
            }
        }
    }

    /**
     * Records one scan sample and marks the beacon as seen now; both accumulators must move
     * together or the period average is skewed.
     */
    public void incRssiPeriodTotal(int rssi) {
        setLastDetected(System.currentTimeMillis());
        // need to make sure both are incremented with the same values
        totalRssiForTimePeriod += rssi;  // total signal
        numberOfRssiEntriesAddedInPeriod += 1; // number entered
    }

    /**
     * Runs once per averaging period: averages the samples, turns them into an accuracy, maps that
     * to proximity and updates region state from the old and new proximity.
     */
    public void updateBeaconValuesForTimePeriod() {

        // average the rssi over the period on Android L and later
        int rssiAvg = rssi;
        // Below Android L the last stored rssi is used as is. With samples, a total of -210 over 3
        // entries averages to -70.
        if (Utils.isAndroidLOrGreater() == true) {
            if (numberOfRssiEntriesAddedInPeriod > 0) {
                rssiAvg = (int) (totalRssiForTimePeriod / numberOfRssiEntriesAddedInPeriod);
            } else {
                // With no samples the total is still 0, because only incRssiPeriodTotal adds to
                // it, so rssiAvg becomes 0 and the accuracy step below is skipped.
                rssiAvg = (int) totalRssiForTimePeriod;
            }
        }

        // Reset before the next period so samples are not carried over.
        totalRssiForTimePeriod = 0;
        numberOfRssiEntriesAddedInPeriod = 0;

        // Captured before recomputing so updateRegionState can tell whether the bucket changed.
        Utils.BeaconProximity oldProx = proximity;

        Log.v("acc calc", broadcastPower + ", " + rssiAvg);
        // A zero average or a power of -1 gives no usable estimate, so accuracy keeps its previous
        // value. Example: a broadcastPower matching index 5 gives measured power -64; with rssiAvg
        // -74 accuracy is about 3.16, which getProxFromAccuracy maps to Near.
        if (broadcastPower != -1 && rssiAvg != 0) {
            int pow = returnMPowerForTxVal();
            accuracy = calculateAccuracyFromMeasuredPowerAndRssi(pow, rssiAvg);
            Log.d("acc calc", macAddress + ", " + returnMPowerForTxVal() + ", " + rssiAvg + ", " + accuracy);
        }
        proximity = getProxFromAccuracy();

        updateRegionState(oldProx, proximity);
    }

    /**
     * Log-distance estimate sqrt(10^((measuredPower - rssi)/10)), i.e. 10^((measuredPower -
     * rssi)/20). Example: -72 and -72 gives 1.0, and -72 and -92 gives sqrt(10^2) = 10. An rssi of
     * 0 returns -1.
     */
    public double calculateAccuracyFromMeasuredPowerAndRssi(int measuredPower, int rssi) {
        double ret;

        if (rssi == 0) {
            Log.d("txpower", macAddress + " 0" );
            ret = -1;
        } else {
            // estimated distance = sqrt( 10 ^ ( (measuredPower - rssi) / 10 ) )
            double ratio = measuredPower - rssi;
            double ratio_linear = Math.pow(10, ratio / 10);
            ret = Math.sqrt(ratio_linear);
            Log.d("txpower", macAddress + " " + ret );
        }
        return ret;
    }

    /**
     * Thresholds: below 1.0 is Immediate, 1.0 to under 5.0 is Near, 5.0 and up is Far, and
     * negative values (the -1 from a zero rssi) are Unknown. Exactly 0 keeps the current
     * proximity.
     */
    protected Utils.BeaconProximity getProxFromAccuracy() {

        // we have no change to prox
        if (accuracy == 0)
            return proximity;

        if (accuracy < 0.0)
            return Utils.BeaconProximity.BeaconProximityUnknown;
        else if (accuracy > 0.0 && accuracy < 1.0)
            return Utils.BeaconProximity.BeaconProximityImmediate;
        else if (accuracy >= 1.0 && accuracy < 5.0)
            return Utils.BeaconProximity.BeaconProximityNear;
        else
            return Utils.BeaconProximity.BeaconProximityFar;
    }

    /**
     * Finds the index whose power equals broadcastPower and returns the measured power at that
     * same index; with no match it falls back to index 3, i.e. -72.
     */
    private int returnMPowerForTxVal() {
        for (int i = 0; i < txPowerLevels.length; i++) {
            if (txPowerLevels[i].getPower() == broadcastPower) {
                return mPwrMNU_AA_Beacons[i];
            }
        }

        return mPwrMNU_AA_Beacons[3];
    }

    /**
     * Returns the 1-based position of broadcastPower in txPowerLevels (index 0 gives 1), or 3 when
     * there is no match.
     */
    public int txPower() {
        for (int i = 0; i < txPowerLevels.length; i++) {
            if (txPowerLevels[i].getPower() == broadcastPower) {
                return i + 1;
            }
        }

        return 3;
    }

    /**
     * Overwrites identity fields from server JSON. A non-null "openIds" array here stops
     * getOpenIds from computing its own hash.
     */
    public void copyServerSpecificBeaconAttributes(@NonNull JsonObject obj) {

        openids = Utils.getArrayElem(obj, "openIds");
        macAddress = Utils.getStringElem(obj, "mac");
        type = Utils.getStringElem(obj, "type");
        tags = Utils.getArrayElem(obj, "tags");
        color = Utils.getStringElem(obj, "color");
        name = Utils.getStringElem(obj, "name");
        id = Utils.getStringElem(obj, "id");
    }

    @Override
    public void setBatteryLevel(int battLevel) {
        testFirmwareLogic();
        // Clamps to 0..10: 14 becomes 10 and -3 becomes 0.
        if (battLevel > 10)
            battLevel = 10;
        else if (battLevel < 0)
            battLevel = 0;

        this.batteryLevel = battLevel;
    }

    @Override
    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public void setFirmwareVersion(int firmVersion) {
    }

    @Override
    public int getBroadcastPower() {
        return broadcastPower;
    }

    @Override
    public void setBroadcastPower(int broadcastPower) {
        // Clamps the index to 0..7 before indexing txPowerLevels, so 9 is treated as 7 and stores
        // txPowerLevels[7].getPower().
        if (broadcastPower > 7)
            broadcastPower = 7;
        else if (broadcastPower < 0)
            broadcastPower = 0;

        this.broadcastPower = txPowerLevels[broadcastPower].getPower();
    }

    void readCharacteristic(Context context, String serviceUUID, String characteristicUUID, Callbacks.BeaconAttributesCallback callback) {
        // A new connector per call, bound to this beacon; the task built from it receives the
        // service and characteristic UUIDs and the callback.
        BeaconConnector beaconConnector = new BeaconConnector(this);
        BeaconConnector.ReadCharacteristicTask task = beaconConnector.new ReadCharacteristicTask(serviceUUID, characteristicUUID, callback);
        task.execute();
    }

    void writeCharacteristic(@NonNull byte[] pData, String serviceUUID, String characteristicUUID, Callbacks.BeaconAttributesCallback callback) {
        // Same pattern as readCharacteristic, with pData as the bytes to write.
        BeaconConnector beaconConnector = new BeaconConnector(this);
        BeaconConnector.WriteCharacteristicTask task = beaconConnector.new WriteCharacteristicTask(pData, serviceUUID, characteristicUUID, callback);
        task.execute();
    }

    @Override
    public void setProximity(Utils.BeaconProximity proximity) {
        this.proximity = proximity;
    }

    @Override
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    @Override
    public Utils.BeaconProximity getProximity() {
        return proximity;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public long getLastDetected() {
        return lastDetected;
    }

    @Override
    public void setLastDetected(long lastDetected) {
        this.lastDetected = lastDetected;
    }

    @Override
    public UUID getServiceId() {
        return serviceId;
    }

    @Override
    public void setServiceId(UUID serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    @Override
    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public void setRegionState(RegionState rs) { regionState = rs;}

    @Override
    public RegionState getRegionState() {
        return regionState;
    }

    @Override
    public void setTimeEntered(long time) {
        timeEntered = time;
    }

    @Override
    public long getTimeEntered() {
        return timeEntered;
    }

    @Override
    public String getRole() {
        return role;
    }

    @Override
    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public void readBroadcastRangeCharacteristic(Callbacks.BeaconAttributesCallback callback) {

    }

    @Override
    public void readBatteryLevelCharacteristic(Callbacks.BeaconAttributesCallback callback) {

    }

    @Override
    public void readAdvIntervalCharacteristic(Callbacks.BeaconAttributesCallback callback) {

    }

    @Override
    public String getZone() {
        return zone;
    }

    @Override
    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public void setColor(String color) {
        this.color = color;
    }

    @Override
    public boolean getNetworkCall() {
        return networkCall;
    }

    @Override
    public void setNetworkCall(boolean networkCall) {
        this.networkCall = networkCall;
    }

    @Override
    public void connectToDevice(Context context, Callbacks.ConnectionCallback callback) {

    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public void setCompany(String company) {
        this.company = company;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getSite() {
        return site;
    }

    @Override
    public void setSite(String site) {
        this.site = site;
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void writeBroadcastRange(int b, Callbacks.BeaconAttributesCallback callback) {

    }

    @Override
    public void writeAdvertisementLevel(int b, Callbacks.BeaconAttributesCallback callback) {

    }

    @Override
    public void writeProximityUUID(String u, Callbacks.BeaconAttributesCallback callback) {

    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getAdvertisementInterval() {
        return advertisementInterval;
    }

    @Override
    public void setAdvertisementInterval(int value) {
        advertisementInterval = value;
    }

    @Override
    public double getAccuracy() {
        return accuracy;
    }

    @Override
    public ProvisionState getProvisionState() {
        return provisionState;
    }

    @Override
    public void setProvisionState(ProvisionState value) { provisionState = value; }

    @Override
    public boolean getCheckingProvisioning() {
        return checkingProvisioning;
    }

    @Override
    public void setCheckingProvisioning(boolean value) { checkingProvisioning = value; }

    @Override
    public boolean getHasCalledEnter() {
        return hasCalledEnter;
    }

    @Override
    public void setHasCalledEnter(boolean b) {hasCalledEnter = b;}

    @Override
    public void testFirmwareLogic() {

    }

    @Override
    public void setPulseDelay(int i) {
        pulseDelay = i;
    }

    @Override
    public int getPulseDelay() {
        return pulseDelay;
    }

    @Override
    public void setIsExiting(boolean isExiting) { this.isExiting = isExiting; }

    @Override
    public boolean getIsExiting() {
        return isExiting;
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    @NonNull
    public String[] getTags() {
        // Converts the stored JSON array to strings, one per element via getAsString; a null array
        // yields an empty array rather than null.
        String[] ret;
        if (tags ==  null) {
            Log.d("tags", "null");
            ret = new String[0];
        } else {
            ret = new String[tags.size()];
            int i = 0;
            for (JsonElement t : tags) {
                String tagElem = t.getAsString();
                Log.d("tags", tagElem);
                ret[i++] = tagElem;
            }
        }
        return ret;
    }

    /**
     * Each tag is stored as a string.
     */
    public void setTags(@NonNull String[] tags) {
        // Replaces any existing tags, wrapping each string as a JSON primitive so getTags can read
        // them back.
        JsonArray tagArr = new JsonArray();
        for (String t : tags) {
            tagArr.add(new JsonPrimitive(t));
        }
        this.tags = tagArr;
    }

    @Override
    public boolean canPulse() {

        // Without a MAC the beacon can never pulse.
        if (macAddress == null || macAddress.isEmpty()) {
            return false;
        }
        boolean can = true;

        // check pulse delay
        Log.v("avgRssiTimer", System.currentTimeMillis() + " : pulse delay = " + pulseDelay);
        // A pulse delay of 0, or no previous pulse (lastPulse 0), allows a pulse at once.
        if (pulseDelay != 0) {

            // check last pulse
            Log.v("avgRssiTimer", System.currentTimeMillis() + " : last pulse = " + lastPulse);
            if (lastPulse != 0) {

                // Elapsed milliseconds since the last pulse, compared with pulseDelay in the same
                // unit: pulsed 1000 ms ago with a 5000 ms delay gives false, and 6000 ms ago gives
                // true.
                double timeWaited = System.currentTimeMillis() - lastPulse;
                int waited = (int) timeWaited;
                Log.v("avgRssiTimer", System.currentTimeMillis() + " : waited = " + waited);
                Log.v("canPulse", getMacAddress() + " Time waited = " + waited + ", pulse delay = " + pulseDelay + " can pulse = " + (waited >= pulseDelay));

                try {
                    if (waited >= pulseDelay) {
                        return can;
                    }
                }
                catch (Exception e) {
                    ExceptionProcessor.getInstance().processExeption(e, "Error in canPulse");
                }
                Log.v("avgRssiTimer", System.currentTimeMillis() + " : cant pulse");
                can = false;
            }
        }
        return can;
    }

    @Override
    public void setBeaconType(FMBeaconType type) { beaconType = type; }

    @Override
    public FMBeaconType getBeaconType() {
        return beaconType;
    }

    @Override
    public void setPulsing(boolean isPulsing) { pulsing = isPulsing; }

    @Override
    public boolean getPulsing() {
        return pulsing;
    }

    @Override
    public void setLastPulse(long time) {
        Log.i("canPulse", getMacAddress() + " set last pulse " + time);
        lastPulse = time;
    }

    @Override
    @Nullable
    public JsonArray getOpenIds() {
        // open id is the SHA-1 hex of major:minor:regionId
        if (openids == null) {
            // Input for the hash, e.g. major 1, minor 2 and regionId "abc" give "1:2:abc".
            String concat = String.format("%s:%s:%s", major, minor, regionId);
            byte[] ret = null;
            try {
                MessageDigest crypt = MessageDigest.getInstance("SHA-1");
                crypt.reset();
                crypt.update(concat.getBytes("UTF-8"));
                ret = crypt.digest();
            } catch (NoSuchAlgorithmException e) {
                ExceptionProcessor.getInstance().processExeption(e, "Error doing cryptography");
            } catch (UnsupportedEncodingException e) {
                ExceptionProcessor.getInstance().processExeption(e, "Error encoding");
            }
            // If hashing failed, openids stays null, null is returned and the hash is tried again
            // on the next call.
            if (ret != null) {
                openids = new JsonArray();

                // The hex digest becomes the single entry of the cached array.
                JsonElement tagElem = new JsonParser().parse(convertToHex(ret));
                openids.add(tagElem);
            }
        }
        return openids;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first; the do/while runs exactly
     * twice per byte. Masking with 0x0F keeps negative bytes right, so (byte)0xA7 gives "a7".
     */
    private static String convertToHex(@NonNull byte[] data) {
        StringBuilder buf = new StringBuilder();
        for (byte b : data) {
            int halfbyte = (b >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                buf.append((0 <= halfbyte) && (halfbyte <= 9)
                        ? (char) ('0' + halfbyte)
                        : (char) ('a' + (halfbyte - 10)));
                halfbyte = b & 0x0F;
            } while (two_halfs++ < 1);
        }
        return buf.toString();
    }

    /**
     * Compares MACs, ignoring case, whenever this beacon's MAC is non-null; only a null MAC falls
     * through to open ids, where any shared id counts as equal. Calling getOpenIds may compute and
     * cache hashes on both objects.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o != null) {
            boolean result = false;
            FMBeacon fmb = (FMBeacon)o;
            if (getMacAddress() != null) {
                return getMacAddress().equalsIgnoreCase(fmb.getMacAddress());
            } else if (getOpenIds() != null) {
                for (JsonElement id : getOpenIds()) {
                    if (fmb.getOpenIds().contains(id)) {
                        result = true;
                    }
                }
                return result;
            }
        }
        return false;
    }

    @Override
    public boolean isReplaceable() {
        return isReplaceable;
    }

    @Override
    public void setIsReplaceable(boolean canReplace) {
        isReplaceable = canReplace;
    }

    @Override
    public void setBeaconState(@NonNull FMBeaconState state) {
        // Entering InRange reports this beacon to the server through the pulse service registered
        // with the manager's timed service manager, if that service exists.
        if (state.equals(FMBeaconState.InRange)) {
            boolean match = false;
            if (!match) {
                JalbelorPulseService pulser = (JalbelorPulseService)FMCoreBeaconManager.getInstance().timedServiceManager.getService(JalbelorPulseService.class.getName());
                if (pulser != null) {
                    pulser.sendPulseToServer(this);
                }

            }
        } else if (state.equals(FMBeaconState.Validating)) {
            // Stamps the start of validation so canValidate can enforce the wait.
            lastValidated = System.currentTimeMillis();
        }
        // The state is stored only after the side effects above.
        beaconState = state;
        Log.d("FMCoreBeaconManager", String.format("et beacon state %s %s", (macAddress != null) ? macAddress : (openids != null && openids.size() > 0) ? openids.get(0).getAsString() : null, state.toString()));
    }

    @Override
    public FMBeaconState getBeaconState() {
        return beaconState;
    }

    @Override
    public boolean canValidate() {
        // Blocks while validating; otherwise it requires either no prior validation or more than
        // 60000 ms since the last one, so validated 30 s ago gives false and 90 s ago gives true.
        return beaconState != FMBeaconState.Validating && (lastValidated == 0 || System.currentTimeMillis() - lastValidated > VALIDATE_WAIT_BETWEEN_TIME);
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString() + String.format(", MAC:%s, Name:%s", getMacAddress(), getName());
    }

    public String getRegionId() {
        return regionId;
    }

    /**
     * Same MAC and name text as toString, without the default object prefix.
     */
    public String toShortString() {
        return String.format("MAC:%s, Name:%s", getMacAddress(), getName());
    }


}
