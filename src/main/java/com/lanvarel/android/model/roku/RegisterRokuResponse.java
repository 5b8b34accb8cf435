/*
 * Gson-mapped registration reply holding a Fault and a PhysicalDevice, each left null when the
 * JSON lacks that key.
 */
package com.lanvarel.android.model.roku;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.payload.csg.PhysicalDevice;
import com.lanvarel.android.sdk.model.Fault;

public class RegisterRokuResponse {
    @SerializedName("Fault")
    private Fault fault = null;
    @SerializedName("PhysicalDevice")
    private PhysicalDevice PhysicalDevice;

    /**
     * Returns the Fault details information.
     *
     * @return fault
     */
    public Fault getFault() {
        return this.fault;
    }

    /**
     * Returns the Physical device response.
     */
    public PhysicalDevice getPhysicalDevice() {
        return PhysicalDevice;
    }

}
