/*
 * Gson request body adding one product with a chosen pricing plan to the digital cart; itemId goes
 * out under "productId".
 */
package com.lanvarel.android.model.payload.digitalcart;

import com.google.gson.annotations.SerializedName;

public class AddItemPayload
{
    @SerializedName ("productId")
    private int productID;

    @SerializedName ("pricingPlanId")
    private int pricingPlanId;

    public AddItemPayload (int itemId, int pricingPlanId)
    {
        this.productID = itemId;
        this.pricingPlanId = pricingPlanId;
    }
}
