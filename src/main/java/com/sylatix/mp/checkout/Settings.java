/*
 * Holds wallet-remembering settings: Defaults, a list of per-locale Locales overrides, and an
 * isInitializePairingRequired flag that starts false. isWalletRemembered starts from the default
 * rememberWallet value and replaces it with the flag of the first Locales entry whose locale
 * string equals the given Locale's toString(). The setters replace whole objects or lists rather
 * than merging.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Locale;

@Keep
public class Settings {

    @SerializedName(name = "defaults")
    public Defaults defaults;

    @SerializedName(name = "locales")
    public List<Locales> locales;

    @SerializedName(name = "isInitializePairingRequired")
    public boolean isInitializePairingRequired = false;

    public Defaults getDefaults() {
        return defaults;
    }

    public List<Locales> getLocales() {
        return locales;
    }

    public boolean isInitializePairingRequired() {
        return isInitializePairingRequired;
    }

    /**
     * Both defaults and locales must be non-null here, since both are dereferenced before any
     * match. Matching is exact string equality. For example, new Locale("en", "US").toString() is
     * "en_US", so an entry with locale "en_US" wins, while "en-US" or "en" does not match and the
     * default applies. The loop stops at the first match, so later duplicates for the same locale
     * are ignored.
     */
    public boolean isWalletRemembered(Locale locale) {
        boolean isRemembered = defaults.isRememberWallet();
        for (Locales groupArray : locales) {
            if (locale.toString().equals(groupArray.getLocale())) {
                isRemembered = groupArray.isRememberWallet();
                break;
            }
        }
        return isRemembered;
    }

    public void setDefaults(Defaults defaults) {
        this.defaults = defaults;
    }

    public void setInitializePairingRequired(boolean initializePairingRequired) {
        isInitializePairingRequired = initializePairingRequired;
    }

    public void setLocales(List<Locales> locales) {
        this.locales = locales;
    }


}
