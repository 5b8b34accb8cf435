/*
 * Gson-mapped reply to a cart update; errorCode is parsed but only the cart is exposed, and the
 * cart is null when absent.
 */
package com.lanvarel.android.model.response.csg;

import com.google.gson.annotations.SerializedName;

public class UpdateResponse {

    @SerializedName("cart")
    private DigitalCart cart;

    @SerializedName("errorCode")
    private String errorCode;

    public DigitalCart getCart() {
        return cart;
    }

}
