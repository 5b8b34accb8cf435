/*
 * Names the two trigger kinds, which Gson reads and writes as "beacon" and "geozone", and maps a
 * string to a kind without regard to case.
 */
package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public enum FMTriggerType {

    @SerializedName("beacon")   FMTriggerTypeBeacon("beacon"),
    @SerializedName("geozone")  FMTriggerTypeGeozone("geozone");

    private transient String triggerType;

    FMTriggerType(String type) {
        triggerType = type;
    }

    public String getType() {
        return triggerType;
    }

    @Override
    public String toString() {
        return triggerType;

    }

    /**
     * Null or unmatched text falls back to the beacon type; for example "GeoZone" gives
     * FMTriggerTypeGeozone and "wifi" gives FMTriggerTypeBeacon.
     */
    @NonNull
    public static FMTriggerType getFMTriggerTypeForString(@Nullable String triggerTypeName) {
        FMTriggerType ret = FMTriggerTypeBeacon;
        if (triggerTypeName != null) {
            for (FMTriggerType t : FMTriggerType.values()) {
                if (t.getType().equalsIgnoreCase(triggerTypeName)) {
                    ret = t;
                    break;
                }
            }
        }
        return ret;
    }
}
