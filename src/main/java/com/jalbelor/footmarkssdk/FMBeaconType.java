/*
 * Kinds of beacon, each carrying a lowercase text tag that getType and toString return instead of
 * the constant name.
 */
package com.jalbelor.footmarkssdk;

public enum FMBeaconType {
    Jalbelor("jalbelor"),
    Sensoro("sensoro"),
    Estimote("estimote"),
    Open("open");

    public String beaconType;

    FMBeaconType(String type) {
        beaconType = type;
    }

    public String getType() {
        return beaconType;
    }

    @Override
    public String toString() { return beaconType; }
}
