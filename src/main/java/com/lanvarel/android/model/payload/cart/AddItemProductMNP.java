/*
 * One entry in AddItemsPayloadMNP's "products" list, pairing a product reference with an optional
 * boxed mnpId and the same buy flag as the outer payload.
 */
package com.lanvarel.android.model.payload.cart;

import com.google.gson.annotations.SerializedName;

class AddItemProductMNP {
    @SerializedName("productRef")
    private int productRef;
    @SerializedName("mnpId")
    private Integer mnpId;
    @SerializedName("buy")
    private boolean buy;

    AddItemProductMNP(int productRef, Integer mnpId, boolean buy) {
        this.productRef = productRef;
        this.mnpId = mnpId;
        this.buy = buy;
    }
}
