/*
 * Gson body with no inputs: textClubOptIn starts true and kioskLogInOptIn false, and nothing here
 * changes them.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

public class ResendTextClubEnrollmentTextPayload {

    @SerializedName("textClubOptIn")
    private Boolean textClubOptIn = true;

    @SerializedName("kioskLogInOptIn")
    private Boolean kioskLogInOptIn = false;
}
