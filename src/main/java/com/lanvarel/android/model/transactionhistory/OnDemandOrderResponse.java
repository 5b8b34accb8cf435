/*
 * Wraps the JSON key Order; the getter returns null when that key is absent.
 */
package com.lanvarel.android.model.transactionhistory;

import com.google.gson.annotations.SerializedName;

public class OnDemandOrderResponse {

    @SerializedName("Order")
    private OnDemandOrderDetails order;

    public OnDemandOrderDetails getOnDemandOrderDetails() {
        return order;
    }

}
