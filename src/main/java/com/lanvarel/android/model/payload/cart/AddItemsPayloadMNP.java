/*
 * Builds a cart add-items request: one AddItemProductMNP per movie reference, plus store, buy flag
 * and query id, with fixed flags requesting a view and recommendations but not promotions and a
 * zero promo rule id.
 */
package com.lanvarel.android.model.payload.cart;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AddItemsPayloadMNP {
    @SerializedName("runView")
    private boolean runView = true;
    @SerializedName("getRec")
    private boolean getRec = true;
    @SerializedName("storeRef")
    private int storeRef;
    @SerializedName("getPromos")
    private boolean getPromos = false;
    @SerializedName("inCartPromoRuleID")
    private int inCartPromoRuleID = 0;
    @SerializedName("products")
    private List<AddItemProductMNP> products = new ArrayList<>();
    @SerializedName("buy")
    private boolean buy;
    @SerializedName("queryId")
    private String queryId = null;


    public AddItemsPayloadMNP(List<Integer> movieRefs, List<Integer> productRefs, int storeRef, boolean buy, String queryId) {
        // movieRefs sets the entry count; productRefs is matched by index and may be null or
        // shorter, so three movies with one product ref give mnpIds p0, null, null.
        for (int i = 0; i < movieRefs.size(); i++) {
            products.add(new AddItemProductMNP(movieRefs.get(i),
                    (productRefs != null && productRefs.size() > i) ? productRefs.get(i) : null,
                    buy));
        }
        this.storeRef = storeRef;
        this.buy = buy;
        this.queryId = queryId;
    }
}
