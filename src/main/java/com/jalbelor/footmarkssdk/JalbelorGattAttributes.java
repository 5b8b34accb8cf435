/*
 * Holds the GATT service, characteristic and descriptor UUID strings the SDK refers to, plus a
 * table that maps some of them to readable names for lookup. The battery service, battery
 * characteristic and client-config values are standard Bluetooth SIG 16-bit identifiers inside the
 * Bluetooth base UUID; the custom values share one base and differ only in their second byte.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

import java.util.HashMap;

class JalbelorGattAttributes {
    @NonNull
    private static HashMap<String, String> attributes = new HashMap();
    @NonNull
    public static String BATTERY_SERVICE_UUID = "0000180F-0000-1000-8000-00805F9B34FB";
    @NonNull
    public static String BATTERY_CHAR_UUID    = "00002A19-0000-1000-8000-00805F9B34FB";

    @NonNull
    public static String CUSTOM_SERVICE_UUID = "84A51900-7E4E-AD9B-E50D-F5D493CCCED7";
    @NonNull
    public static String BROADCAST_RANGE_CHAR_UUID = "84A51901-7E4E-AD9B-E50D-F5D493CCCED7";

    @NonNull
    public static String ADVERTISEMENT_INTERVAL_CHAR_UUID = "84A51902-7E4E-AD9B-E50D-F5D493CCCED7";

    @NonNull
    public static String PROXIMITY_UUID = "84A51906-7E4E-AD9B-E50D-F5D493CCCED7";
    @NonNull
    public static String BUSINESS_HOUR_CLOCK_UUID = "84A5190A-7E4E-AD9B-E50D-F5D493CCCED7";


    // Client Characteristic Config Descriptor UUID
    @NonNull
    public static String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    static {
        attributes.put(BATTERY_SERVICE_UUID, "Battery Service UUID");
        attributes.put(BATTERY_CHAR_UUID,       "Battery Characteristic UUID");
        attributes.put(CUSTOM_SERVICE_UUID,"Custom Service UUID");
        attributes.put(BROADCAST_RANGE_CHAR_UUID, "Broadcast Power Level");
        attributes.put(ADVERTISEMENT_INTERVAL_CHAR_UUID, "Advertisement interval characteristic UUID");
        attributes.put(PROXIMITY_UUID, "Proximity UUID");
    }

    /**
     * The match is an exact, case-sensitive HashMap key match against the uppercase strings above;
     * any key not found, including null, yields defaultName.
     */
    public static String lookup(String uuid, String defaultName) {
        String name = attributes.get(uuid);
        return name == null ? defaultName : name;
    }
}
