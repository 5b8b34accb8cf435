/*
 * Holds kiosk coordinates from the "lat" and "lng" keys and measures miles to a given point
 * through the location manager. Missing keys default to 0.0, so a LatLng is always returned.
 */
package com.lanvarel.android.model.store;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.location.RedboxLocationManager;
import com.lanvarel.android.model.BaseModel;

class StoreLocation extends BaseModel {
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    Float distanceFrom(LatLng location) {
        LatLng storeLocation = new LatLng(latitude, longitude);
        return RedboxLocationManager.distanceInMiles(location, storeLocation);
    }

    LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

}
