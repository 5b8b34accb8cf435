/*
 * Builds a request body that turns kiosk log-in on with the given phone and PIN, while keeping the
 * stored account's text club choice.
 */
package com.lanvarel.android.model.payload.account;

import com.lanvarel.android.singletons.SharedPreferencesManager;

import org.koin.java.KoinJavaComponent;

public class EnrollInKioskLogInPayload extends BaseOptInPayload {

    public EnrollInKioskLogInPayload(String phone, String kioskPin) {
        SharedPreferencesManager acctMgr = KoinJavaComponent.get(SharedPreferencesManager.class);
        kioskLogInFlag = true;
        // hasAccount2 is checked first, so getAccountOrNull is only dereferenced when an account
        // exists; with no account, text club is sent as false.
        textClubFlag = acctMgr.hasAccount2() && acctMgr.getAccountOrNull().textClubOptInPendingOrEnrolled();
        this.phone = phone;
        this.kioskPin = kioskPin;
    }
}
