/*
 * Shared promotion request body with view and recommendation flags fixed true; the constructor
 * flag sets applyOnlinePromotion, and subclasses may fill the protected promoCode, which starts
 * null.
 */
package com.lanvarel.android.model.payload.cart;

import com.google.gson.annotations.SerializedName;

abstract class BasePromoCodePayload {
    @SerializedName("runView")
    private boolean runView = true;
    @SerializedName("getRec")
    private boolean getRecommendations = true;
    @SerializedName("applyOnlinePromotion")
    private boolean applyPromotion;
    @SerializedName("promotionCode")
    protected String promoCode = null;

    BasePromoCodePayload(boolean flag) {
        applyPromotion = flag;
    }
}
