/*
 * Base for store lookup bodies: every subclass serializes a resultOptions object asking for up to
 * 20 results with profile, status and proximity data, and with inventory off unless the subclass
 * turns it on.
 */
package com.lanvarel.android.model.payload.store;

import com.google.gson.annotations.SerializedName;

public abstract class GetBasePayload
{
    @SerializedName("resultOptions")
    protected final         ResultOptions resultOptions = new ResultOptions();

    protected static class ResultOptions
    {
        @SerializedName("max")
        protected   int     maxResults = 20;

        @SerializedName("profile")
        protected   boolean getProfile = true;

        @SerializedName("status")
        protected   boolean getStatus = true;

        @SerializedName("proximity")
        protected   boolean getProximity = true;

        @SerializedName("inventory")
        protected   boolean getInventory = false;
    }
}
