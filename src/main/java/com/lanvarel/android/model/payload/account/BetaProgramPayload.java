/*
 * Gson request body whose one boolean, set by the constructor, serializes under BetaTester.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

public class BetaProgramPayload {
    @SerializedName("BetaTester")
    public boolean betaTester;

    public BetaProgramPayload(boolean isOn) {
        this.betaTester = isOn;
    }
}
