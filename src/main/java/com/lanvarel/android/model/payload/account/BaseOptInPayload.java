/*
 * Holds the phone number, the kiosk log-in and text club opt-in flags and the kiosk PIN. The
 * account payload subclasses fill these in their constructors, and Gson writes them under the
 * given JSON names.
 */
package com.lanvarel.android.model.payload.account;

import com.google.gson.annotations.SerializedName;

abstract class BaseOptInPayload {

    /**
     * Used as the PIN by SaveProfilePayload when kiosk log-in is off.
     */
    static final String NOOP_PIN = "****";

    @SerializedName("MobilePhoneNumber")
    protected String phone;

    @SerializedName("KioskLogInOptIn")
    protected Boolean kioskLogInFlag;

    @SerializedName("TextClubOptIn")
    protected Boolean textClubFlag;

    @SerializedName("Pin")
    protected String kioskPin;
}
