/*
 * Gson request body carrying one caller-supplied code plus two fixed purchase flags.
 */
package com.lanvarel.android.model.roku;

import com.google.gson.annotations.SerializedName;

public class RegisterRokuPayload {

    @SerializedName("RendezvousCode")
    private String cardNumber;
    @SerializedName("AllowPinlessPurchase")
    private boolean allowPinlessPurchase;
    @SerializedName("Primary")
    private boolean primary;

    /**
     * Only the code varies per request; pinless purchase is always true and primary always false.
     */
    public RegisterRokuPayload(String cardNumber) {
        this.cardNumber = cardNumber;
        this.allowPinlessPurchase = true;
        this.primary = false;
    }

}
