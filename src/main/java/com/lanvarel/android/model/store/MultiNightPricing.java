/*
 * Holds one multi-night rental offer read by Gson: an id, a night count, a price and an extra
 * amount. All four are boxed, so a field missing from the JSON reads as null.
 */
package com.lanvarel.android.model.store;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class MultiNightPricing extends BaseModel {
    @SerializedName("id")
    private Integer id;
    @SerializedName("night")
    private Integer night;
    @SerializedName("price")
    private Float price;
    @SerializedName("extra")
    private Float extra;

    public Float extra() {
        return extra;
    }

    public Integer id() {
        return id;
    }

    public Integer numberOfNights() {
        return night;
    }

    public Float price() {
        return price;
    }
}
