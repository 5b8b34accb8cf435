/*
 * Gson request body holding one boolean, fixed at construction and serialized under the
 * MarketingEmailsOptIN key.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

public class MarketingSubscriptionPayload {
    @SerializedName("MarketingEmailsOptIN")
    private boolean marketingEmailsFlag;

    public MarketingSubscriptionPayload(boolean marketingEmailsFlag){
        this.marketingEmailsFlag = marketingEmailsFlag;
    }
}
