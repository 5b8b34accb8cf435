package com.lanvarel.android.model.store;

import com.google.gson.annotations.SerializedName;

/**
 * A point in degrees: the centre of a store search, or where a store stands.
 */
public class Proximity {
    @SerializedName("lat")
    private double latitude;

    @SerializedName("lng")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
