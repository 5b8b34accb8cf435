/*
 * Gson request body that updates a digital cart's payment instrument and coupon code, sent under
 * the keys "PaymentInstrumentId" and "couponCode".
 */
package com.lanvarel.android.model.payload.digitalcart;

import com.google.gson.annotations.SerializedName;

public class UpdatePayload
{
    //PaymentInstrumentId
    @SerializedName ("PaymentInstrumentId")
    private int paymentInstrumentId;

    @SerializedName ("couponCode")
    private String couponCode;

    public UpdatePayload (int paymentInstrumentId, String couponCode)
    {
        this.paymentInstrumentId = paymentInstrumentId;
        this.couponCode = couponCode;
    }
}
