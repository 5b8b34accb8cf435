/*
 * Pairs a locale string with a rememberWallet flag. Settings.isWalletRemembered compares
 * Locale.toString() against getLocale() and uses this flag when the two match.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class Locales {

    @SerializedName(name = "locale")
    public String locale;

    @SerializedName(name = "rememberWallet")
    public boolean rememberWallet;

    public String getLocale() {
        return locale;
    }

    public boolean isRememberWallet() {
        return rememberWallet;
    }

    /**
     * The locale has a setter but rememberWallet does not, so the flag only changes by assigning
     * the public field.
     */
    public void setLocale(String locale) {
        this.locale = locale;
    }

}
