/*
 * Holds the state of one detected Bluetooth beacon: radio readings from scans, fields copied from
 * server JSON or from another instance, and timers that gate validation and pulsing. Scans feed
 * incRssiPeriodTotal, which blends each new RSSI into a time-weighted average, and
 * calculateAccuracy turns an RSSI into a distance estimate against rssiConstant. canValidate and
 * setBeaconState work as a pair: entering Validating stamps lastValidated and clears the
 * battery-change flag that canValidate later reads. Identity rests on the MAC address, falling
 * back to SHA-1 open ids built from major, minor and region id, which getOpenIds generates lazily
 * and caches.
 */
package com.jalbelor.footmarkssdkm2.beacon;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalbelor.footmarkssdkm2.Beacon;
import com.jalbelor.footmarkssdkm2.util.ErrorReporter;
import com.jalbelor.footmarkssdkm2.util.Log;
import com.jalbelor.footmarkssdkm2.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

@Keep
public class JalbelorBeaconImpl implements Beacon {

    private final static String LOG_TAG = "JalbelorBeaconImpl";

    // Coefficients of the RSSI ratio to distance curve used by calculateAccuracy(int)
    private final static double ACCURACY_EXPONENT = 7.7095;
    private final static double ACCURACY_OFFSET = 0.111;
    private final static double ACCURACY_SCALE = 0.89976;


    private BluetoothDevice bluetoothDevice;
    private long lastDetected;
    @SuppressWarnings("WeakerAccess")
    protected UUID serviceId;
    private int rssi;
    private BeaconProximity proximity;
    private String macAddress;
    private boolean hasCalledEnter;

    private long timeEntered;
    private long totalRssiForTimePeriod;
    private long numberOfRssiEntriesAddedInPeriod;

    private String site;
    private String company;
    private String zone;
    private String role;
    private String status;
    private double accuracy;

    private int broadcastPower;
    private int batteryLevel;
    private int firmwareVersion;
    private boolean isReplaceable;
    private int minor;
    private int major;
    private String regionId;
    private FMBeaconState beaconState;
    protected String id;

    protected String color;
    protected String type;
    @Nullable
    private JsonArray tags;
    protected String name;
    protected boolean unauthorized;
    private FMBeaconType beaconType;

    public int rssiConstant; //The reference value for the RSSI calculation

    /**
     * Raised by setBatteryLevel when the stored level is 0 and a nonzero reading arrives, and
     * cleared when the state becomes Validating; canValidate uses it to decide whether a NotValid
     * beacon is retried.
     */
    private boolean hasBatteryLevelChanged;

    /**
     * Minimum time in milliseconds between pulses, checked by isRightPulseTime; 45000 waits 45
     * seconds, and 0 lets every call through.
     */
    private int pulseDelay = 45000;

    private int advertisementInterval;

    private int txPower;

    /**
     * Set by setCC or by the first non-empty setMacAddress; while false, assigning a non-empty MAC
     * resets beaconState to New so the beacon is validated again.
     */
    protected boolean cc;

    private Map<String, String> attributes;

    @Nullable
    private JsonArray openids;

    /**
     * Indexed in step with txPowerLevels, so a position found there selects the entry at the same
     * position here.
     */
    @NonNull
    private static int[] mPwrMNU_AA_Beacons = {-91, -79, -75, -72, -67, -64, -58, -55};

    /**
     * Milliseconds: a beacon left in Validating for at least 20 seconds may be validated again,
     * and otherwise at most one validation is allowed per 60 seconds once lastValidated is set.
     */
    private static final long VALIDATE_CALL_TIMEOUT = (1000 * 20);
    private static final long VALIDATE_WAIT_BETWEEN_TIME = (1000 * 60);
    private static final int DEFAULT_RSSI_CONSTANT = -59;
    /**
     * Read by setBroadcastPower, returnMPowerForTxVal and txPower; each of them tolerates null,
     * keeping broadcastPower unchanged or returning its fallback.
     */
    private static TxPowerLevel[] txPowerLevels;

    private long lastPulse;

    /**
     * Wall-clock time in milliseconds of the last switch into Validating; 0 means never, which
     * lets canValidate skip the 60 second wait.
     */
    private long lastValidated;

    /**
     * This is created on beacon detection.
     *
     * @param serviceId       The service id.
     * @param bluetoothDevice The bluetooth device.
     * @param lastDetected    Current UTC time in ms.
     * @param rssi            The RSSI level.
     * @param regionId        The ID of the region
     */
    public JalbelorBeaconImpl(UUID serviceId, BluetoothDevice bluetoothDevice, long lastDetected, int rssi, String regionId) {
        this.serviceId = serviceId;
        this.regionId = regionId;

        this.bluetoothDevice = bluetoothDevice;
        this.lastDetected = lastDetected;
        this.rssi = rssi;
        this.proximity = BeaconProximity.Unknown;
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
        this.accuracy = 0;

        this.broadcastPower = 0;
        this.batteryLevel = 0;
        this.firmwareVersion = 0;
        this.isReplaceable = false;
        this.minor = 0;
        this.major = 0;
        this.beaconState = FMBeaconState.New;

        // Starts in New with an empty MAC and the default reference RSSI, so canValidate approves
        // the first attempt once a MAC or a non-empty first openId exists.
        this.rssiConstant = DEFAULT_RSSI_CONSTANT;
    }


    /**
     * Writes each byte as two lowercase hex digits, high nibble first; the & 0x0F masks undo sign
     * extension, so byte 0xA3 becomes "a3" and -1 becomes "ff". The do-while runs twice per byte,
     * the second pass using the low nibble.
     */
    private static String convertToHex(@NonNull byte[] data) {
        StringBuilder buf = new StringBuilder();
        int halfByte;
        for (byte b : data) {
            halfByte = (b >>> 4) & 0x0F;
            int two_half = 0;
            do {
                if (0 <= halfByte && halfByte <= 9) {
                    buf.append((char) ('0' + halfByte));
                } else {
                    buf.append((char) ('a' + (halfByte - 10)));
                }
                halfByte = b & 0x0F;
            } while (two_half++ < 1);
        }
        return buf.toString();
    }

    /**
     * Maps the stored accuracy to a band: below 1 Immediate, 1 up to 5 Near, otherwise Far, so
     * 9.52 gives Far. Exactly 0 keeps the current proximity, a negative value gives Unknown, and
     * NaN fails every comparison and lands on Far.
     */
    private BeaconProximity getProxFromAccuracy() {
        if (accuracy == 0) return proximity;
        if (accuracy < 0) return BeaconProximity.Unknown;
        if (accuracy > 0 && accuracy < 1) return BeaconProximity.Immediate;
        if (accuracy >= 1 && accuracy < 5) return BeaconProximity.Near;
        return BeaconProximity.Far;
    }

    /**
     * Returns the averaging window in milliseconds for incRssiPeriodTotal. Both server attributes
     * must be present, and the window value is whole seconds, so "5" gives 5000. A missing
     * attribute or a non-integer value leaves the 3000 default.
     */
    private double getRssoAvgWindow() {
        Map<String, String> attribs = this.getAttributes();
        if (attribs == null) {
            return 3000.0;
        }
        String start = attribs.get("ftm-internal-ext-start-delay");
        if (start == null) return 3000.0;

        String window = attribs.get("ftm-internal-avg-window");
        if (window == null) return 3000.0;

        double result = 3000.0;

        try {
            result = (Integer.valueOf(window) * 1000);
        } catch (NumberFormatException e) {

        }
        return result;
    }

    @NonNull
    private JsonArray getTagArray() {
        if (tags == null) {
            return new JsonArray();
        }
        return tags;
    }

    /**
     * Returns null after reporting the error if SHA-1 is unavailable, otherwise 40 lowercase hex
     * characters. With major 1, minor 2 and region "r" the hashed text is "1:2:r"; a null regionId
     * is formatted as "null".
     */
    @Nullable
    public static String makeOpenId(int major, int minor, String regionId) {
        // open_id = sha1(major:minor:region_id)

        String openId;

        String detect = String.format("%s:%s:%s",
                String.valueOf(major),
                String.valueOf(minor),
                regionId);

        byte[] sha1 = null;
        try {
            MessageDigest crypt = MessageDigest.getInstance("SHA-1");
            crypt.reset();
            crypt.update(detect.getBytes(StandardCharsets.UTF_8));
            sha1 = crypt.digest();

        } catch (NoSuchAlgorithmException e) {
            ErrorReporter.getInstance().report(e, "Error doing cryptography");
        }

        if (sha1 != null) {
            openId = convertToHex(sha1);
        } else {
            openId = null;
        }

        return openId;
    }

    /**
     * Finds the position of broadcastPower among txPowerLevels and returns the same position in
     * mPwrMNU_AA_Beacons; with no match or no levels it returns the entry at index 3.
     */
    private int returnMPowerForTxVal() {
        if (txPowerLevels != null) {
            for (int i = 0; i < txPowerLevels.length; i++) {
                if (txPowerLevels[i].getValue() == this.broadcastPower)
                {
                    return mPwrMNU_AA_Beacons[i];
                }
            }
        }
        return mPwrMNU_AA_Beacons[3];
    }

    /**
     * Uses the stored rssi, which incRssiPeriodTotal keeps as a time-weighted average.
     */
    public double calculateAccuracy() {
        return calculateAccuracy(rssi);
    }

    /**
     * A beacon needs at least a server id or a MAC address before it can pulse; null and empty
     * count the same.
     */
    public boolean canPulse() {
        if ((this.id == null || this.id.isEmpty()) && (this.macAddress == null || this.macAddress.isEmpty())) {
            return false;
        }
        return true;
    }

    /**
     * Rules apply in order. Without a MAC, the first openId must exist and be non-empty, and
     * getOpenIds may generate it here. New always passes. Validating for at least 20 s passes, for
     * example at 25 s. Otherwise, once lastValidated is set, anything within 60 s fails, for
     * example InRange at 30 s. Past that wait only a NotValid beacon can pass, and only while the
     * battery-change flag is set.
     */
    public boolean canValidate() {


        if (TextUtils.isEmpty(getMacAddress())) {
            JsonArray openIds = getOpenIds();
            if (openIds == null || openIds.size() == 0 || openIds.get(0).isJsonNull()
                    || TextUtils.isEmpty(openIds.get(0).getAsString())) {
                return false;
            }
        }

        if (beaconState == FMBeaconState.New) {
            Log.d(LOG_TAG, "CanValidate approved, because new beacons always validated beacon %1$s", this);
            // always validate the first time
            return true;
        }

        long diffBetween = System.currentTimeMillis() - this.lastValidated;
        if (getBeaconState() == FMBeaconState.Validating && diffBetween >= VALIDATE_CALL_TIMEOUT) {
            Log.d(LOG_TAG, "CanValidate approved, in state %3$s because a validating beacon has stayed that way for timediff(sec):%1$d sec which is greater than %2$d sec for beacon %4$s", (diffBetween / 1000), (VALIDATE_CALL_TIMEOUT / 1000), getBeaconState(), this);
            // validation has been pending too long, so trigger a revalidate.
            return true;
        }

        if (this.lastValidated != 0) {
            // Check to see if we are allowed to validate again yet.
            if (diffBetween <= VALIDATE_WAIT_BETWEEN_TIME) {
                Log.d(LOG_TAG, "CanValidate rejected in state %3$s because timediff(sec):%1$d is not less then %2$d sec for beacon %4$s", (diffBetween / 1000), (VALIDATE_WAIT_BETWEEN_TIME / 1000), getBeaconState(), this);
                return false;
            }
        }

        if (beaconState == FMBeaconState.NotValid) {
            Log.d(LOG_TAG, "CanValidate in state %1$s make choice by battery state for beacon %2$s", getBeaconState(), this);
            return hasBatteryLevelChanged;
        }

        Log.d(LOG_TAG, "CanValidate in state %1$s rejected for beacon %2$s", getBeaconState(), this);
        return false;
    }

    @SuppressWarnings("WeakerAccess")
    public void copyServerSpecificBeaconAttributes(@NonNull JsonObject sourceBeacon) {

        // openIds and every field after the MAC are overwritten from the JSON on each call, while
        // the MAC is filled only when the beacon has none, so a scanned MAC is kept over the
        // server's.
        this.openids = Utils.getArrayElem(sourceBeacon, "openIds");

        // If the mac address has not been set on the beacon,
        // but is set on the beacon on the server, then get it
        if (TextUtils.isEmpty(macAddress)) {
            String mac = Utils.getStringElem(sourceBeacon, "mac");
            Log.v("BeaconLife", "Adding mac address %1$s to beacon %2$s", mac, this.toString());
            this.macAddress = mac;
        }
        this.type = Utils.getStringElem(sourceBeacon, "type");
        this.tags = Utils.getArrayElem(sourceBeacon, "tags");
        this.color = Utils.getStringElem(sourceBeacon, "color");
        this.name = Utils.getStringElem(sourceBeacon, "name");
        this.id = Utils.getStringElem(sourceBeacon, "id");
        this.unauthorized = Utils.getBoolElem(sourceBeacon, "unauthorized");
        // Gson's getAsJsonObject casts the member, so an absent "attributes" member passes null to
        // Utils.getAttributes.
        this.attributes = Utils.getAttributes(sourceBeacon.getAsJsonObject("attributes"));
    }

    /**
     * A non-empty MAC decides alone, case-insensitively. An empty or null MAC falls back to a
     * shared openId. Calling getOpenIds here
     * may generate and cache openIds on both beacons.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) return false;

        // Compare mac addresses
        JalbelorBeaconImpl that = (JalbelorBeaconImpl) o;

        if (!TextUtils.isEmpty(this.getMacAddress())) {
            return (this.getMacAddress().equalsIgnoreCase(that.getMacAddress()));
        }

        if (this.getOpenIds() != null) {
            for (JsonElement openid : this.getOpenIds()) {
                if (that.getOpenIds() != null && that.getOpenIds().contains(openid)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Lowercased with Locale.ROOT to agree with the case-insensitive MAC test in equals; every
     * beacon without a MAC hashes to 0, which keeps openId-based equality consistent with this
     * hash.
     */
    @Override
    public int hashCode() {
        String mac = getMacAddress();
        return TextUtils.isEmpty(mac) ? 0 : mac.toLowerCase(Locale.ROOT).hashCode();
    }

    public double getAccuracy() {
        return accuracy;
    }

    public int getAdvertisementInterval() {
        return advertisementInterval;
    }

    @Override
    public Map<String, String> getAttributes() {
        return this.attributes;
    }

    @Override
    public int getBatteryLevel() {
        return batteryLevel;
    }

    public FMBeaconState getBeaconState() {
        return beaconState;
    }

    public FMBeaconType getBeaconType() {
        return beaconType;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    @Override
    public int getBroadcastPower() {
        return broadcastPower;
    }

    @Override
    public String getColor() {
        return color;
    }

    @Override
    public String getCompany() {
        return this.company;
    }

    public int getFirmwareVersion() {
        return firmwareVersion;
    }

    public boolean getHasBatteryLevelChanged() {
        return hasBatteryLevelChanged;
    }

    public boolean getHasCalledEnter() {
        return hasCalledEnter;
    }

    /**
     * Returns the Id from the server.
     */
    @Override
    public String getId() {
        return this.id;
    }

    public long getLastDetected() {
        return lastDetected;
    }

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Builds a one-element array from makeOpenId when none is set and caches it, so later changes
     * to major, minor or regionId do not alter it. If hashing fails the field stays null and the
     * next call tries again. Either copyServerSpecificBeaconAttributes overload replaces it.
     */
    @Nullable
    public JsonArray getOpenIds() {


        if (this.openids == null) {
            String openId = JalbelorBeaconImpl.makeOpenId(this.major, this.minor, this.regionId);
            if (openId != null) {
                this.openids = new JsonArray();
                this.openids.add((new JsonParser()).parse(openId));
            }
        }

        return this.openids;
    }

    public BeaconProximity getProximity() {
        return proximity;
    }

    /**
     * Works on the RSSI magnitude: -45 gives Immediate, -60 Near, -80 Far. Zero, positive values
     * and Integer.MIN_VALUE, whose negation stays negative, give Unknown. Unlike
     * setProximityForRssi this leaves the stored proximity untouched.
     */
    public BeaconProximity getProximityFromRssi(int RSSI) {
        if (RSSI < 0) {
            RSSI = RSSI * -1;

            if (RSSI > 0 && RSSI < 50)
                return BeaconProximity.Immediate;

            else if (RSSI >= 50 && RSSI < 70)
                return BeaconProximity.Near;

            else if (RSSI >= 70)
                return BeaconProximity.Far;

            else
                return BeaconProximity.Unknown;

        } else
            return BeaconProximity.Unknown;
    }


    public int getPulseDelay() {
        return this.pulseDelay;
    }

    public String getRegionId() {
        return regionId;
    }


    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public UUID getServiceId() {
        return serviceId;
    }

    public String getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    @NonNull
    @Override
    public String[] getTags() {
        // Builds a new array on every call by converting each JSON element with getAsString; with
        // no tags the result is an empty array, not null.
        if (this.tags == null) {
            return new String[0];
        }

        String[] tagArray = new String[this.tags.size()];

        for (int i = 0; i < this.tags.size(); i++) {
            tagArray[i] = this.tags.get(i).getAsString();
        }

        return tagArray;
    }

    @Override
    public long getTimeEntered() {
        return timeEntered;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public boolean getUnauthorized() {
        return this.unauthorized;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Blends the reading into rssi with a weight equal to elapsed time over the window, capped at
     * 1. With a 3000 ms window, stored -70 and reading -60 after 1500 ms, the weight is 0.5 and
     * rssi becomes -65; after 3000 ms or more the reading replaces rssi outright. The int cast
     * truncates toward zero.
     */
    public void incRssiPeriodTotal(int newRssiValue) {
        // Calculate the beacon's rssi value based on it's window (if given).
        long lastDetected = this.getLastDetected();
        long now = System.currentTimeMillis();
        long timeSinceLastValue;

        // The previous detection time is read into a local first, because this call overwrites it
        // and the elapsed time would otherwise be near zero.
        this.setLastDetected(now);
        double window = this.getRssoAvgWindow();

        timeSinceLastValue = (now - lastDetected);

        double pWeight = Math.min(timeSinceLastValue, window) / window;

        int newRssi = (int) (((1.0 - pWeight) * this.rssi) + (pWeight * newRssiValue));
        this.setRssi(newRssi);
    }

    public boolean isReplaceable() {
        return isReplaceable;
    }

    /**
     * True when pulsing is unthrottled (delay 0), when setLastPulse was never called, or when at
     * least pulseDelay ms have passed; with the default 45000, a pulse 30 s ago gives false.
     */
    public boolean isRightPulseTime() {
        if (this.pulseDelay == 0) {
            Log.i("canPulse", "Pulse Delay = 0");
            return true;
        } else if (this.lastPulse == 0) {
            return true;
        }
        int diffTime = (int) (double) (System.currentTimeMillis() - this.lastPulse);
        try {
            if (diffTime >= this.pulseDelay)
                return true;
            else
                return false;
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e, "Error in canPulse");
            return false;
        }
    }

    public void setAdvertisementInterval(int advertisementInterval) {
        this.advertisementInterval = advertisementInterval;
    }

    /**
     * Clamps to 0..10. The change flag is raised only when the stored level is 0 and the clamped
     * value is not, so stored 0 and reading 7 raise it and store 7. A reading of 0 is never
     * stored: stored 7 then reading 0 keeps 7 and leaves the flag alone.
     */
    public void setBatteryLevel(int lowVoltage) {
        if (lowVoltage > 10) {
            lowVoltage = 10;
        } else if (lowVoltage < 0) {
            lowVoltage = 0;
        }

        if (this.batteryLevel != lowVoltage) {
            if (this.batteryLevel == 0) {
                hasBatteryLevelChanged = true;
            }
        }

        if (lowVoltage > 0 && this.batteryLevel != lowVoltage) {
            this.batteryLevel = lowVoltage;
        }
    }

    /**
     * Entering Validating stamps lastValidated, which starts both canValidate timers, and clears
     * the battery flag that canValidate reads for NotValid beacons.
     */
    public void setBeaconState(@NonNull FMBeaconState newState) {
        if (newState.equals(FMBeaconState.Validating)) {
            this.lastValidated = System.currentTimeMillis();
            Log.d(LOG_TAG, "CanValidate setting lastValidated to (sec):%1$d sec for beacon %2$s", (this.lastValidated / 1000), this);
            hasBatteryLevelChanged = false;
        }
        beaconState = newState;
    }

    void setBeaconType(FMBeaconType beaconType) {
        this.beaconType = beaconType;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    /**
     * Clamps the index to 0..7 and stores the value of that TxPowerLevel rather than the index, so
     * 9 is treated as 7; without txPowerLevels broadcastPower stays as it was.
     * returnMPowerForTxVal and txPower look this value up again.
     */
    public void setBroadcastPower(int power) {
        if (power > 7) {
            power = 7;
        } else if (power < 0) {
            power = 0;
        }
        if (txPowerLevels != null) {
            int bp = txPowerLevels[power].getValue();
            this.broadcastPower = bp;
        }
    }

    public void setCC(boolean ignoreName) {
        this.cc = ignoreName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setHasCalledEnter(boolean hasCalledEnter) {
        this.hasCalledEnter = hasCalledEnter;
    }

    public void setId(String id) {
        this.id = id;
    }

    void setIsReplaceable(boolean isReplaceable) {
        this.isReplaceable = isReplaceable;
    }

    public void setLastDetected(long lastDetected) {
        this.lastDetected = lastDetected;
    }

    public void setLastPulse(long localTime) {
        this.lastPulse = localTime;
    }

    public void setMacAddress(String macAddressStr) {
        // The first time a non-empty mac address is assigned, set this to new.
        if (!TextUtils.isEmpty(macAddressStr) && !this.cc) {
            this.beaconState = FMBeaconState.New;
            this.cc = true;
        }

        // Empty or null values are stored too, without changing state or cc; a cc preset by
        // setCC(true) suppresses the reset to New.
        this.macAddress = macAddressStr;
    }

    public void setMajorMinor(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public void setName(String newName) {
        this.name = newName;
    }

    public void setProximity(BeaconProximity newProximity) {
        this.proximity = newProximity;
    }

    /**
     * Same bands as getProximityFromRssi, but the result is stored in proximity.
     */
    public void setProximityForRssi(int RSSI) {
        if (RSSI < 0) {
            RSSI = RSSI * -1;

            if (RSSI > 0 && RSSI < 50)
                this.proximity = BeaconProximity.Immediate;

            else if (RSSI >= 50 && RSSI < 70)
                this.proximity = BeaconProximity.Near;

            else if (RSSI >= 70)
                this.proximity = BeaconProximity.Far;

            else
                this.proximity = BeaconProximity.Unknown;

        } else {
            this.proximity = BeaconProximity.Unknown;
        }
    }

    public void setPulseDelay(int delay) {
        this.pulseDelay = delay;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setServiceId(UUID serviceId) {
        this.serviceId = serviceId;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Replaces the tags with a new JSON array of string primitives in the given order.
     */
    public void setTags(@NonNull String[] sourceTags) {

        JsonArray newTags = new JsonArray();

        for (String t : sourceTags) {
            newTags.add(new JsonPrimitive(t));
        }

        this.tags = newTags;
    }

    public void setTimeEntered(long timeEntered) {
        this.timeEntered = timeEntered;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnauthorized(boolean unauthorized) {
        this.unauthorized = unauthorized;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }


    @Override
    public String toShortString() {
        return String.format("MAC:%s, Name:%s", this.getMacAddress(), this.getName());
    }


    @Override
    @NonNull
    public String toString() {
        return super.toString() + String.format(", MAC:%s, Name:%s", this.getMacAddress(), this.getName());
    }

    /**
     * Falls back to 3 when txPowerLevels is unset or no level's value equals broadcastPower.
     */
    public int txPower() {
        if (txPowerLevels != null) {
            for (int i = 0; i < txPowerLevels.length; i++) {
                if (txPowerLevels[i].getValue() == this.broadcastPower)
                {
                    // One-based position of the matching power level.
                    return i + 1;
                }
            }
        }
        return 3;

    }

    /**
     * Divides the reading by rssiConstant; a ratio of at least 1 (reading as weak as or weaker
     * than the reference) uses the power curve, otherwise ratio^10. With rssiConstant -59: -59
     * gives 0.89976 + 0.111 = 1.011, -80 gives ratio 1.356 and about 9.5, -30 gives ratio 0.508
     * and about 0.0012. A reading of 0 returns -1. If rssiConstant is 0 the ratio is infinite and
     * so is the result.
     */
    public double calculateAccuracy(int RSSI) {
        double accuracyDistance = 0.0;

        final double ratio = RSSI * 1.0 / rssiConstant;

        if (RSSI == 0) {
            return -1.0;
        } else {

            if (!Double.isInfinite(ratio) && ratio >= 1) {
                accuracyDistance = ACCURACY_SCALE * Math.pow(ratio, ACCURACY_EXPONENT) + ACCURACY_OFFSET;
                Log.v(LOG_TAG, "accuracy is %1$f with rssiConstant being:%2$d", accuracyDistance, rssiConstant);
            } else {
                accuracyDistance = Math.pow(ratio, 10.0);
            }
            return accuracyDistance;
        }
    }


    /**
     * Unlike the JSON overload, the MAC is always overwritten, even with an empty one. The fields
     * end up referring to the same openIds array, tags array and attributes map as the source, so
     * changes to those objects show on both beacons. getOpenIds may first generate and cache the
     * source's openIds, and null source tags become a new empty array.
     */
    public void copyServerSpecificBeaconAttributes(@NonNull JalbelorBeaconImpl sourceBeacon) {

        this.openids = sourceBeacon.getOpenIds();
        this.macAddress = sourceBeacon.getMacAddress();
        this.type = sourceBeacon.getType();
        this.tags = sourceBeacon.getTagArray();
        this.color = sourceBeacon.getColor();
        this.name = sourceBeacon.getName();
        this.id = sourceBeacon.getId();
        this.unauthorized = sourceBeacon.getUnauthorized();
        this.attributes = sourceBeacon.getAttributes();
    }

    public void setFirmwareVersion(int newFirmwareVersion) {
    }

    /**
     * Copies scan and server fields but not tags, openIds, unauthorized, cc,
     * advertisementInterval, txPower, pulseDelay, lastPulse, lastValidated or the battery-change
     * flag, which keep their defaults. So the copy regenerates openIds from major, minor and
     * regionId, skips the 60 s wait in canValidate, passes isRightPulseTime at once, and resets to
     * New on its next non-empty setMacAddress.
     */
    public JalbelorBeaconImpl(JalbelorBeaconImpl beaconToCloneTheCoolThingspotFrom) {

        this.serviceId = beaconToCloneTheCoolThingspotFrom.serviceId;
        this.bluetoothDevice = beaconToCloneTheCoolThingspotFrom.bluetoothDevice;
        this.lastDetected = beaconToCloneTheCoolThingspotFrom.lastDetected;
        this.rssi = beaconToCloneTheCoolThingspotFrom.rssi;
        this.rssiConstant = beaconToCloneTheCoolThingspotFrom.rssiConstant;
        this.proximity = beaconToCloneTheCoolThingspotFrom.proximity;
        this.macAddress = beaconToCloneTheCoolThingspotFrom.macAddress;
        this.hasCalledEnter = beaconToCloneTheCoolThingspotFrom.hasCalledEnter;

        this.timeEntered = beaconToCloneTheCoolThingspotFrom.getTimeEntered();
        this.totalRssiForTimePeriod = beaconToCloneTheCoolThingspotFrom.totalRssiForTimePeriod;
        this.numberOfRssiEntriesAddedInPeriod = beaconToCloneTheCoolThingspotFrom.numberOfRssiEntriesAddedInPeriod;
        this.site = beaconToCloneTheCoolThingspotFrom.site;
        this.company = beaconToCloneTheCoolThingspotFrom.getCompany();
        this.zone = beaconToCloneTheCoolThingspotFrom.zone;
        this.role = beaconToCloneTheCoolThingspotFrom.role;
        this.status = beaconToCloneTheCoolThingspotFrom.status;
        this.color = beaconToCloneTheCoolThingspotFrom.color;
        this.type = beaconToCloneTheCoolThingspotFrom.type;
        this.name = beaconToCloneTheCoolThingspotFrom.name;
        this.accuracy = beaconToCloneTheCoolThingspotFrom.accuracy;

        this.broadcastPower = beaconToCloneTheCoolThingspotFrom.broadcastPower;
        this.batteryLevel = beaconToCloneTheCoolThingspotFrom.batteryLevel;
        this.firmwareVersion = beaconToCloneTheCoolThingspotFrom.firmwareVersion;
        this.isReplaceable = beaconToCloneTheCoolThingspotFrom.isReplaceable;
        this.minor = beaconToCloneTheCoolThingspotFrom.minor;
        this.major = beaconToCloneTheCoolThingspotFrom.major;
        this.regionId = beaconToCloneTheCoolThingspotFrom.regionId;
        this.beaconState = beaconToCloneTheCoolThingspotFrom.beaconState;
        this.id = beaconToCloneTheCoolThingspotFrom.id;
        this.beaconType = beaconToCloneTheCoolThingspotFrom.beaconType;
        this.attributes = beaconToCloneTheCoolThingspotFrom.getAttributes();
    }

    @Keep
    public enum RegionState {
        Unknown, Enter, Idle, Switch, Exit
    }

    @Keep
    public enum BeaconProximity {
        Unknown, Immediate, Near, Far
    }

    @Keep
    public enum FMBeaconType {Jalbelor, Open}

    /**
     * canValidate approves New, retries Validating after 20 s and retries NotValid only with the
     * battery flag set; setBeaconState stamps the time on entering Validating.
     */
    @Keep
    public enum FMBeaconState {

        New, Validating, InRange, Pulsing, NotValid

    }
}
