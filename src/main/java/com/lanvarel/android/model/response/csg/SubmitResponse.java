/*
 * Gson-mapped reply to an order submission, read through the nested Order, OrderItem, Totals,
 * Items and PricingPlan classes. Their JSON keys mostly differ in case from the field names. When
 * the order object is absent, each accessor falls back to a default: an empty string, 0, null, or
 * true for cannotCheckout.
 */
package com.lanvarel.android.model.response.csg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitResponse {

    @SerializedName("order")
    private Order order;

    /**
     * Takes the first item's plan name. A name containing Buy becomes Purchase; otherwise a name
     * containing Rent becomes Rental, and any other name is returned unchanged. For example, Rent
     * HD gives Rental. No order or no items gives an empty string.
     */
    public String buyType() {
        String type = "";
        if (order != null && order.orderItem.items.size() > 0) {
            type = order.orderItem.items.get(0).pricingPlan.name;
            if (type.contains("Buy"))
                type = "Purchase";
            else if (type.contains("Rent"))
                type = "Rental";
        }
        return type;
    }

    /**
     * True when the order is absent or its cancheckout flag is false.
     */
    public boolean cannotCheckout() {
        return order == null || !order.canCheckout;
    }

    public long orderNumber() {
        return order == null ? 0 : order.orderNumber;
    }

    public double subTotalAmount() {
        return order != null ? order.orderItem.totals.subTotalAmount : 0;
    }

    public String userErrorMessage() {
        return order == null ? null : order.userErrorMessage;
    }

    /**
     * Inner classes with no constructors of their own; Gson fills their private fields from the
     * annotated keys.
     */
    private class Order {

        @SerializedName("cancheckout")
        private boolean canCheckout;

        @SerializedName("userErrorMessage")
        private String userErrorMessage;

        @SerializedName("orderNumber")
        private long orderNumber;

        @SerializedName("orderItem")
        private OrderItem orderItem;

    }

    private class OrderItem {

        @SerializedName("Totals")
        private Totals totals;

        @SerializedName("Items")
        private List<Items> items = null;

    }

    private class Totals {

        @SerializedName("SubTotalAmount")
        private double subTotalAmount;

    }

    private class Items {

        @SerializedName("PricingPlan")
        private PricingPlan pricingPlan;

    }

    private class PricingPlan {

        @SerializedName("Name")
        private String name;

    }
}
