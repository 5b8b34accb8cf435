package com.lanvarel.android.model.payload.account;

import app.framework.android.lib.AddCardPresenter;

/**
 * The text club, kiosk and phone fields are inherited from BaseOptInPayload and are all set here.
 */
public class EnrollInTextClubPayload extends BaseOptInPayload {
    public EnrollInTextClubPayload(String phoneNumber){
        textClubFlag = true;
        // The && short-circuits, so getAccount is only reached when a user is logged in. When
        // logged out the kiosk flag is false.
        kioskLogInFlag = AddCardPresenter.getAccountManager().isLoggedIn()
                && AddCardPresenter.getAccountManager().getAccount().kioskLogInPendingEnrolled();
        // The number is passed through unchanged, with no formatting or null check.
        phone = phoneNumber;
        kioskPin = "****";
    }
}
