/*
 * Pairs an amount with the PaymentInstrument used; the boxed amount stays null when the JSON lacks
 * it.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.SerializedName;

public class PaymentInstrumentTop {

    @SerializedName("Amount")
    private Double amount;
    @SerializedName("PaymentInstrument")
    private PaymentInstrument paymentInstrument;

    public Double getAmount() {
        return amount;
    }

    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

}
