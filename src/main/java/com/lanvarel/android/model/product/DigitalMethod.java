/*
 * Rent or buy choice, read from and written to JSON as lowercase rent or buy.
 */
package com.lanvarel.android.model.product;

import com.google.gson.annotations.SerializedName;

public enum DigitalMethod
{
    @SerializedName("rent") RENT,
    @SerializedName("buy") BUY,
}
