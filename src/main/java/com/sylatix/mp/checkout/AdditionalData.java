/*
 * Model kept from code shrinking by @Keep that maps the serialized key paymentCardData to a list
 * of PaymentCard, read and replaced through its getter and setter.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AdditionalData {

    @SerializedName(name = "paymentCardData")
    public List<PaymentCard> paymentCardData;

    public List<PaymentCard> getPaymentCardData() {
        return paymentCardData;
    }

    public void setPaymentCardData(List<PaymentCard> paymentCardData) {
        this.paymentCardData = paymentCardData;
    }
}
