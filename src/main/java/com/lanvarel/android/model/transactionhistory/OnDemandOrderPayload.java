/*
 * Request body holding one order number, keyed by the field name OrderNumber.
 */
package com.lanvarel.android.model.transactionhistory;

public class OnDemandOrderPayload {

    private String OrderNumber;

    public OnDemandOrderPayload(String OrderNumber) {
        this.OrderNumber = OrderNumber;
    }

}
