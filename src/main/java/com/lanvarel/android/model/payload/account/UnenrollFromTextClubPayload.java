/*
 * Builds an opt-out request with the text club flag off. When someone is logged in, it copies the
 * phone and the kiosk pending-enrollment flag from the stored account.
 */
package com.lanvarel.android.model.payload.account;

import com.lanvarel.android.singletons.SharedPreferencesManager;

import org.koin.java.KoinJavaComponent;

import com.lanvarel.android.model.account.Account;

public class UnenrollFromTextClubPayload extends BaseOptInPayload {
    public UnenrollFromTextClubPayload(){
        textClubFlag = false;
        if(accountManager().isLoggedIn()) {
            Account account = accountManager().getAccount();
            kioskLogInFlag = account.kioskLogInPendingEnrolled();
            phone = account.phone();
            kioskPin = "****";
        } else {
            // When logged out there is no account to read, so phone and PIN are null and the kiosk
            // flag is false.
            kioskLogInFlag = false;
            phone = null;
            kioskPin = null;
        }
    }

    private static SharedPreferencesManager accountManager() {
        return KoinJavaComponent.get(SharedPreferencesManager.class);
    }
}
