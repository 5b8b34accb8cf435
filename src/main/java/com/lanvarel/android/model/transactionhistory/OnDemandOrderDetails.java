/*
 * Gson-mapped order record nested under OnDemandOrderResponse: order number, status name, order
 * time text, items, payment instruments and totals. Getters return fields as deserialized, so
 * lists stay null when the JSON omits them.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnDemandOrderDetails {

    @SerializedName("Ordered")
    private String ordered;
    @SerializedName("OrderNumber")
    private String orderNumber;
    @SerializedName("OrderStatusName")
    private String orderStatusName;
    @SerializedName("Items")
    private List<OrderItem> items = null;
    /**
     * Each entry pairs an amount with a PaymentInstrument holding billing address and external
     * bill.
     */
    @SerializedName("PaymentInstruments")
    private List<PaymentInstrumentTop> paymentInstruments = null;
    @SerializedName("Totals")
    private Totals totals;

    public List<OrderItem> getItems() {
        return items;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrdered() {
        return ordered;
    }

    public List<PaymentInstrumentTop> getPaymentInstruments() {
        return paymentInstruments;
    }

    public Totals getTotals() {
        return totals;
    }

}
