/*
 * Shared credits request body whose view and recommendation flags are always true, while
 * subclasses choose applyCredit through the constructor flag.
 */
package com.lanvarel.android.model.payload.cart;

import com.google.gson.annotations.SerializedName;

abstract class BaseCreditsPayload {
    @SerializedName("runView")
    private boolean runView = true;
    @SerializedName("getRec")
    private boolean getRecommendations = true;
    @SerializedName("applyCredit")
    protected boolean applyCredit;

    BaseCreditsPayload(boolean flag) {
        applyCredit = flag;
    }
}
