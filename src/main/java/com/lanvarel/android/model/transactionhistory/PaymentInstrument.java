/*
 * Gson-mapped instrument pairing a billing address with an ExternalBill, which supplies the holder
 * name and last four account characters.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.SerializedName;

public class PaymentInstrument {

    @SerializedName("BillingAddress")
    private BillingAddress billingAddress;
    @SerializedName("ExternalBill")
    private ExternalBill externalBill;

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public ExternalBill getExternalBill() {
        return externalBill;
    }

}
