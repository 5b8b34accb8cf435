/*
 * Builds a request body that turns kiosk log-in off with an empty PIN, copying the phone and text
 * club choice from the stored account.
 */
package com.lanvarel.android.model.payload.account;

import com.lanvarel.android.model.account.Account;
import com.lanvarel.android.singletons.SharedPreferencesManager;

import org.koin.java.KoinJavaComponent;

public class UnenrollFromKioskLogInPayload extends BaseOptInPayload {

    public UnenrollFromKioskLogInPayload() {
        kioskLogInFlag = false;
        kioskPin = "";

        SharedPreferencesManager acctMgr = KoinJavaComponent.get(SharedPreferencesManager.class);
        boolean hasAcct = acctMgr.hasAccount2();

        // Without an account, the phone is null and text club is false; the account is only read
        // when hasAccount2 is true.
        Account account = hasAcct ? acctMgr.getAccountOrNull() : null;
        this.textClubFlag = hasAcct ? account.textClubOptInPendingOrEnrolled() : false;
        this.phone = hasAcct ? account.phone() : null;
    }
}
