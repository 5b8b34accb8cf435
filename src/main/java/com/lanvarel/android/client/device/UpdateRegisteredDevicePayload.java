/*
 * Holds device registration details that Gson serializes under the keys named in each
 * SerializedName, with empty advertisingId and cpID strings turned into null.
 */
package com.lanvarel.android.client.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

class UpdateRegisteredDevicePayload {
    @SerializedName("platformId")
    private int platformId;
    @SerializedName("platformVersion")
    private String platformVersion;
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("advertisingId")
    private String advertisingId;
    @SerializedName("cpID")
    private String cpID;

    /**
     * The parameters put cpID before advertisingId, unlike the field order, so callers must pass
     * them in this order.
     */
    UpdateRegisteredDevicePayload(int platformId, String platformVersion, String identifier, String appVersion,
                                         String deviceToken, String cpID, String advertisingId) {
        this.platformId = platformId;
        this.platformVersion = platformVersion;
        this.identifier = identifier;
        this.appVersion = appVersion;
        this.deviceToken = deviceToken;
        // Empty or null input becomes null, and Gson by default omits null fields, so an empty ID
        // is left out of the JSON rather than sent as "".
        this.advertisingId = makeNullIfEmpty(advertisingId);
        this.cpID = makeNullIfEmpty(cpID);
    }

    private static String makeNullIfEmpty(String str) {
        return TextUtils.isEmpty(str) ? null : str;
    }
}
