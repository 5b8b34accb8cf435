/*
 * Kept settings model holding the default for rememberWallet, which reads false until
 * deserialization or the setter assigns it.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class Defaults {

    @SerializedName(name = "rememberWallet")
    public boolean rememberWallet;

    public boolean isRememberWallet() {
        return rememberWallet;
    }

    public void setRememberWallet(boolean rememberWallet) {
        this.rememberWallet = rememberWallet;
    }
}
