/*
 * Gson request body for submitting a digital cart, copying payment instrument, product, pricing
 * plan and coupon code from a DigitalCart at construction.
 */
package com.lanvarel.android.model.payload.digitalcart;

import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.response.csg.DigitalCart;

public class SubmitPayload
{
    //PaymentInstrumentId
    @SerializedName ("PaymentInstrumentId")
    private int paymentInstrumentId;

    @SerializedName ("productId")
    private int productId;

    @SerializedName ("pricingPlanId")
    private int pricingPlanId;

    @SerializedName ("couponCode")
    private String couponCode;

    /**
     * Values are read once here, so later changes to the cart are not reflected in this payload; a
     * null cart throws.
     */
    public SubmitPayload(DigitalCart digitalCart)
    {
        paymentInstrumentId = digitalCart.getPaymentInstrumentId ();
        productId = digitalCart.getProductId ();
        pricingPlanId = digitalCart.getPricingPlanId ();
        couponCode = digitalCart.getCouponCode ();
    }
}
