/*
 * Holds SDK-wide constants. These cover fallback production endpoints, scan and pulse timings,
 * relative API path segments, and intent actions and extra keys for the region, ranging and
 * experience broadcasts. They also include the shared-preferences file name and the log tag.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;

public class Constants {

    /**
     * These match the hosts Environment.apiUrl and authUrl build when urlPart is empty. Unlike
     * those methods, they are fixed to https whatever the debug setting.
     */
    public final static String FALLBACK_PROD_API_URL = "https://api.jalbelor.com/";
    public final static String FALLBACK_PROD_AUTH_URL = "https://auth.jalbelor.com/oauth/token";

    public final static long SERVICE_SCAN_TIMEOUT_SECONDS = 30;
    public final static int kNumSecondsWithGreaterRssiToTakeCurrent = 3;

    public final static int PULSE_DELAY = 4500;
    protected static final long UPDATE_USERDEVICES_TIMEOUT = 60000;
    protected static final long UPDATE_USERDEVICES_DELAY = 30;

    public final static String SDK_VERSION = "5";

    /**
     * These are relative path segments. Some end in a slash and some don't, so the caller must
     * supply any id or separator that follows.
     */
    public final static String VALIDATE_URL_PART = "validate/beacons";
    public final static String EVENT_RESPONSE_URL_PART = "eventresponseresults/";
    public final static String PULSE_URL_PART = "pulse";
    public final static String COMMANDS_URL_PART = "commands/";
    public final static String USER_DEVICES_URL_PART = "userdevices/";
    public final static String DYNAMIC_PAYLOAD_URL_PART = "dynamic/payload/";
    public final static String PLACEHOLDER_ID = "000000000000000000000000";

    public final static String EXTRA_AUTH_TOKEN = "extra_auth_token";

    public static final String PREFS_NAME = "JALBELOR_SDK";

    /**
     * Each broadcast action pairs with the EXTRA_ keys declared near it, which name the intent
     * extras that carry beacons, experiences or a single beacon.
     */
    public final static String BROADCAST_DID_ENTER_REGION = "com.footmarkssdk.did_enter_region";
    public final static String EXTRA_BEACONS_LIST = "extra_beacons_list";

    public final static String BROADCAST_DID_EXIT_REGION = "com.footmarkssdk.did_exit_region";

    public final static String BROADCAST_DID_RANGE_BEACONS = "com.footmarkssdk.did_range_beacons";

    public final static String BROADCAST_DID_COMPLETE_EXPERIENCES = "com.footmarkssdk.did_complete_experiences";
    public final static String EXTRA_EXPERIENCES_LIST = "extra_experiences_list";
    public final static String EXTRA_BEACON = "extra_beacon";

    /**
     * Unlike the other constants it is not final, so it can be reassigned at runtime.
     */
    public static @NonNull String DEBUG_TAG = "JALBELOR_SDK_DEBUG";
}
