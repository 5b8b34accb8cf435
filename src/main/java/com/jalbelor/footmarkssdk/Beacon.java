/*
 * Describes a beacon as the SDK handles it. It covers identity and configuration values, the
 * readings taken when it is detected (RSSI, accuracy, proximity, timing), and its region and
 * provisioning state. It also declares operations on the Bluetooth device that report results
 * through callbacks rather than return values. Most values come as getter and setter pairs, so
 * implementations hold mutable state.
 */
package com.jalbelor.footmarkssdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonArray;

import java.util.UUID;

interface Beacon {

    String getId();
    UUID getServiceId();
    String getName();
    String getCompany();
    int getBatteryLevel();
    String getColor();
    String getType();
    String getZone();
    String getSite();
    String getRole();
    int getAdvertisementInterval();
    int getBroadcastPower();
    String getStatus();
    int getFirmwareVersion();
    int getPulseDelay();

    String getMacAddress();
    int getRssi();
    boolean getIsExiting();
    double getAccuracy();
    long getTimeEntered();
    Utils.BeaconProximity getProximity();
    boolean getHasCalledEnter();

    /**
     * Beacon state, beacon type and provisioning state are separate values, each read and written
     * on its own.
     */
    FMBeaconState getBeaconState();
    void setBeaconState(FMBeaconState fmBeaconState);

    /**
     * May return null, so callers must check before iterating; no setter is declared for it.
     */
    @Nullable
    JsonArray getOpenIds();

    BluetoothDevice getBluetoothDevice();
    void setBluetoothDevice(BluetoothDevice bluetoothDevice);

    FMBeaconType getBeaconType();
    void setBeaconType(FMBeaconType beaconType);

    ProvisionState getProvisionState();

    void testFirmwareLogic();

    /**
     * Declared non-null, so an implementation with no tags should return an empty array.
     */
    @NonNull
    String[] getTags();

    RegionState getRegionState();

    long getLastDetected();

    /**
     * Connecting reports through a ConnectionCallback, while the characteristic reads and writes
     * below report through a BeaconAttributesCallback.
     */
    void connectToDevice(Context context, Callbacks.ConnectionCallback connectionCallback);
    void readBroadcastRangeCharacteristic(Callbacks.BeaconAttributesCallback callback);
    void writeBroadcastRange(int level, Callbacks.BeaconAttributesCallback callback);
    void readAdvIntervalCharacteristic(Callbacks.BeaconAttributesCallback callback);
    void writeAdvertisementLevel(int level, Callbacks.BeaconAttributesCallback callback);
    void readBatteryLevelCharacteristic(Callbacks.BeaconAttributesCallback callback);
    /**
     * Takes the new proximity UUID as a String, unlike the service id accessors, which use
     * java.util.UUID.
     */
    void writeProximityUUID(String UUID, Callbacks.BeaconAttributesCallback callback);

    /**
     * Pairs with getPulsing; canPulse is a separate capability query and is not changed by this
     * setter.
     */
    void setPulsing(boolean pulsing);

    boolean getPulsing();
    boolean getNetworkCall();
    boolean getCheckingProvisioning();
    boolean isReplaceable();
    boolean canPulse();
    boolean canValidate();

    void setId(String id);
    void setServiceId(UUID serviceId);
    void setName(String name);
    void setCompany(String company);
    void setBatteryLevel(int batteryLevel);
    void setColor(String color);
    void setType(String type);
    void setZone(String zone);
    void setSite(String site);
    void setRole(String role);
    void setAdvertisementInterval(int advertisementInterval);
    void setBroadcastPower(int broadcastPower);
    void setStatus(String status);
    void setFirmwareVersion(int firmwareVersion);
    void setPulseDelay(int pulseDelay);

    void setMacAddress(String macAddress);
    void setRssi(int rssi);
    void setIsExiting(boolean isExiting);
    void setAccuracy(double accuracy);
    void setTimeEntered(long timeEntered);
    void setProximity(Utils.BeaconProximity proximity);
    void setLastDetected(long lastDetected);
    void setHasCalledEnter(boolean hasCalledEnter);
    void setRegionState(RegionState regionState);

    /**
     * Stores the time of the last pulse; only a setter is declared here.
     */
    void setLastPulse(long testLastPulse);
    void setNetworkCall(boolean networkCall);
    void setCheckingProvisioning(boolean checkingProvisioning);

    /**
     * Pairs with getProvisionState above.
     */
    void setProvisionState(ProvisionState provisionState);
    void setIsReplaceable(boolean isReplaceable);
}
