/*
 * Cart request body that wraps a VisaPayload under the visaPayload key; the only constructor
 * always sets getRec to true alongside it.
 */
package com.lanvarel.android.model.payload.cart;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.cart.VisaPayload;

public class UseVisaCheckoutPayload {
    @SuppressWarnings("FieldCanBeLocal")
    @SerializedName("getRec")
    private boolean getRec;

    @SerializedName("visaPayload")
    private VisaPayload visaPayload;

    public UseVisaCheckoutPayload(VisaPayload visaPayload){
        this.getRec = true;
        this.visaPayload = visaPayload;
    }
}
