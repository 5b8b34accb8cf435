package com.lanvarel.android.model.payload.account;

import m1.c;

abstract class BaseOptInPayload {

    static final String NOOP_PIN = "****";

    @c("MobilePhoneNumber")
    protected String phone;

    @c("KioskLogInOptIn")
    protected Boolean kioskLogInFlag;

    @c("TextClubOptIn")
    protected Boolean textClubFlag;

    @c("Pin")
    protected String kioskPin;
}
