/*
 * Gathers the SDK's shared settings in one kept class: the log tag, fallback endpoints, a
 * preference name prefix, relative API paths, broadcast action and extra names, internal attribute
 * keys, and timing values. Most are public static final; DEBUG_TAG is mutable and
 * kNumSecondsWithGreaterRssiToTakeCurrent is package-private.
 */
package com.jalbelor.footmarkssdkm2;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class Constants
{
    /**
     * Not final, so any code may reassign the tag at runtime; the annotation requires that it is
     * never set to null.
     */
    @NonNull public static String DEBUG_TAG = "JALBELOR_SDK_DEBUG";

    public static final String FALLBACK_PROD_API_URL = "https://api.proximity.example/";

    public static final String FALLBACK_PROD_AUTH_URL = "https://auth.proximity.example/oauth/token";

    public static final String PREFS_NAME = "JALBELOR_SDK_";

    /**
     * Package-private, so it is visible only inside this package.
     */
    static final int kNumSecondsWithGreaterRssiToTakeCurrent = 3;

    public static final int LOCATION_STALE_TIME_SECONDS = 60;

    /**
     * These are relative paths, not full URLs.
     */
    public static final String REGIONS_URL_PART = "sdk/regions";
    public static final String VALIDATE_URL_PART = "validate/beacons";
    public static final String VALIDATE_NFC_URL_PART = "validate/nfcs";
    public static final String GETNEAREST_URL_PART = "beacon/getnearest";
    public static final String PULSE_URL_PART = "pulse";
    public static final String TOEKN_URL_PART = "pushregistrations";
    public static final String USER_DEVICES_URL_PART = "userdevices/";
    public static final String COMMANDS_URL_PART = "commands/";
    public static final String DYNAMIC_PAYLOAD_URL_PART = "dynamic/payload/";
    public static final String EVENT_RESPONSE_URL_PART = "eventresponseresults/";

    public static final String EXTRA_BEACONS_LIST = "extra_beacons_list";
    public static final String EXTRA_EXPERIENCES_LIST = "extra_experiences_list";
    public static final String BROADCAST_DID_ENTER_REGION = "com.footmarkssdk.did_enter_region";
    public static final String BROADCAST_DID_EXIT_REGION = "com.footmarkssdk.did_exit_region";
    public static final String BROADCAST_DID_RANGE_BEACONS = "com.footmarkssdk.did_range_beacons";
    public static final String EXTRA_BEACON = "extra_beacon";
    public static final String BROADCAST_DID_COMPLETE_EXPERIENCES = "com.footmarkssdk.did_complete_experiences";

    public static final String PLACEHOLDER_ID = "000000000000000000000000";
    public static final String EXTRA_AUTH_TOKEN = "extra_auth_token";
    public static final int PULSE_DELAY_SEC = 45;

    /**
     * Stored as a double in milliseconds: 3 * 1000d = 3000.0.
     */
    public static final double RSSI_AVG_WINDOW_DEFAULT_MS = 3 * 1000d; // 3 seconds

    public static final String FTM_INTERNAL_AVG_WINDOW_KEY_NAME = "ftm-internal-avg-window";
    public static final String FTM_INTERNAL_TIMEOUT_KEY_NAME = "ftm-internal-timeout";
    public static final String FTM_INTERNAL_EXT_START_DELAY_KEY_NAME = "ftm-internal-ext-start-delay";

    public static final long UPDATE_NON_ACTIVE_TIME_INTERVAL_MS = 10 * 1000; // 10 seconds
    public static final long UPDATE_USERDEVICES_DELAY_MS = 15 * 1000;     // 15 seconds
    /**
     * Derived from the delay: 4 * 15000 = 60000 ms, so changing the delay also changes this
     * timeout.
     */
    public static final long UPDATE_USERDEVICES_TIMEOUT_MS = 4 * UPDATE_USERDEVICES_DELAY_MS; // 60 seconds
    public static final long HEARTBEAT_INTERVAL_MS = 1000L;

    /**
     * Measured in seconds, unlike the millisecond intervals just above.
     */
    public static final long SERVICE_SCAN_TIMEOUT_SECONDS = 40; // 40 seconds

    public static final int HTTP_CONNECTION_TIMEOUT = 50;
    public static final int HTTP_READ_TIMEOUT = 50;
}
