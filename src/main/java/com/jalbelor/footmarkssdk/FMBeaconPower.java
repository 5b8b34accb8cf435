/*
 * Power levels, each carrying an integer power value; FMBeacon.txPowerLevels holds these levels,
 * and lookup maps a value back to a level.
 */
package com.jalbelor.footmarkssdk;

public enum FMBeaconPower {
    FMBeaconPowerLevelUnknown(-100),
    FMBeaconPowerLevel1(-30),
    FMBeaconPowerLevel2(-20),
    FMBeaconPowerLevel3(-16),
    FMBeaconPowerLevel4(-12),
    FMBeaconPowerLevel5(-8),
    FMBeaconPowerLevel6(-4),
    FMBeaconPowerLevel7(0),
    FMBeaconPowerLevel8(4);

    private int beaconPower;

    FMBeaconPower(int power) {
        beaconPower = power; }

    public int getPower() { return this.beaconPower; }

    /**
     * Gives the ordinal as text, e.g. FMBeaconPowerLevel3 yields "3".
     */
    @Override
    public String toString() {
        return String.format("%s", this.ordinal());
    }

    /**
     * Scans the first 9 entries of FMBeacon.txPowerLevels, or 8 when fromUiList is true, and
     * returns the entry whose power equals value, else FMBeaconPowerLevelUnknown.
     */
    public static FMBeaconPower lookup(int value, boolean fromUiList) {
        FMBeaconPower power;

        int max = 9;
        if (fromUiList == true)
            max = 8;

        for (int i = 0; i < max; i++) {
            if (FMBeacon.txPowerLevels[i].getPower() == value) {
                return FMBeacon.txPowerLevels[i];
            }
        }

        power = FMBeaconPower.FMBeaconPowerLevelUnknown;
        return power;
    }

}
