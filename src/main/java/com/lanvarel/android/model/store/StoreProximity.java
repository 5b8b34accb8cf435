/*
 * Adds to Proximity the server-supplied distance read from the "dist" key.
 */
package com.lanvarel.android.model.store;

import com.google.gson.annotations.SerializedName;

class StoreProximity extends Proximity {
    @SerializedName("dist")
    private Float distance;

    Float distance() {
        return distance;
    }

}
