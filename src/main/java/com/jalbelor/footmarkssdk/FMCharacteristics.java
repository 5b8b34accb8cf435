/*
 * Plain constants naming beacon characteristics; no values or behavior are attached.
 */
package com.jalbelor.footmarkssdk;

public enum FMCharacteristics {
    FMBroadcastRange,
    FMBatteryLevel,
    FMAdvInterval,
    FMCharacteristicUnknown,
    FMProximityUUID,
    FMBusinessHourClock
}
