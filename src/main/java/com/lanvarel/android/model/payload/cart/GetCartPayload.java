/*
 * Cart fetch request body whose sole field sends the caller's recommendations choice under the
 * "getRec" key.
 */
package com.lanvarel.android.model.payload.cart;

import com.google.gson.annotations.SerializedName;

public class GetCartPayload {

    @SerializedName("getRec")
    private boolean getRecommendations;

    public GetCartPayload(boolean getRecommendations) {
        this.getRecommendations = getRecommendations;
    }
}
