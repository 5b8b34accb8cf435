/*
 * Read-only view of a detected beacon, covering its identity, hardware details, signal readings,
 * entry time, tags and attribute map, as handed to the range and experience callbacks.
 */
package com.jalbelor.footmarkssdkm2;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.UUID;

public interface Beacon
{
    String toShortString();
    String getId();
    String getColor();
    int getRssi();
    int getBatteryLevel();
    int getBroadcastPower();
    String getMacAddress();
    UUID getServiceId();
    String getCompany();
    String getName();
    String getType();

    long getTimeEntered();

    /**
     * Declared non-null, so callers may iterate the tags without a null check.
     */
    @NonNull
    String[] getTags();

    Map<String, String> getAttributes();
}
