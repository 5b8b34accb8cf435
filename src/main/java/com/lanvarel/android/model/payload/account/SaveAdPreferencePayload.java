/*
 * Gson request body carrying the constructor's boolean under the adPersonalizationOn key, with no
 * other fields.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("CanBeFinal")
public class SaveAdPreferencePayload {
    @SerializedName("adPersonalizationOn")
    private boolean adPersonalizationOn;

    public SaveAdPreferencePayload(boolean isOn) {
        this.adPersonalizationOn = isOn;
    }
}
