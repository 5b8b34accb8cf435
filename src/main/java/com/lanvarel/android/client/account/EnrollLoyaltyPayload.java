package com.lanvarel.android.client.account;

import com.google.gson.annotations.SerializedName;

/**
 * Login payload that always serializes enrollLoyalty as true.
 */
public class EnrollLoyaltyPayload extends LoginPayload {
    @SerializedName("enrollLoyalty")
    private boolean enrollLoyalty = true;

    public EnrollLoyaltyPayload(String username, String password) {
        super(username, password, null, null);
    }
}
