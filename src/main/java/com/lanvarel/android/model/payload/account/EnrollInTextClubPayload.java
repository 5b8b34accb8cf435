/*
 * Builds an opt-in request that switches the text club flag on for the given phone number, with a
 * constant kiosk PIN value.
 */
package com.lanvarel.android.model.payload.account;

import com.lanvarel.android.singletons.SharedPreferencesManager;

import org.koin.java.KoinJavaComponent;

public class EnrollInTextClubPayload extends BaseOptInPayload {
    public EnrollInTextClubPayload(String phoneNumber){
        textClubFlag = true;
        // The short-circuit && skips getAccount when nobody is logged in.
        kioskLogInFlag = accountManager().isLoggedIn()
                && accountManager().getAccount().kioskLogInPendingEnrolled();
        phone = phoneNumber;
        kioskPin = "****";
    }

    private static SharedPreferencesManager accountManager() {
        return KoinJavaComponent.get(SharedPreferencesManager.class);
    }
}
