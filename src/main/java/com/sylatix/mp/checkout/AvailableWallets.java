/*
 * Describes one wallet as deserialized from configuration: its wallet and tenant ids, a password
 * policy, and a map from string keys to WalletUrls sets of sign-in, terms, privacy and
 * forgot-password links. All fields are public and are filled by deserialization; the class itself
 * only offers getters.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public class AvailableWallets {

    @SerializedName(name = "walletId")
    public String walletId;

    @SerializedName(name = "tenantId")
    public String tenantId;

    /**
     * Each key selects one WalletUrls entry; get on a key absent from the map returns null, so
     * callers must handle a missing environment.
     */
    @SerializedName(name = "environments")
    public Map<String,WalletUrls> environments;

    @SerializedName(name = "passwordPolicy")
    public PasswordPolicy passwordPolicy;


    public Map<String, WalletUrls> getEnvironments() {
        return environments;
    }

    public PasswordPolicy getPasswordPolicy() {
        return passwordPolicy;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Package-private nested type, so only code in this package can name it; it declares an
     * explicit public no-argument constructor, which instantiation by reflection needs.
     */
    static class WalletUrls{

        @SerializedName(name = "signInUrl")
        public String signInUrl;

        @SerializedName(name = "tAndCUrl")
        public String tAndCUrl;

        @SerializedName(name = "privacyUrl")
        public String privacyUrl;

        @SerializedName(name = "forgotPasswordUrl")
        public String forgotPasswordUrl;

        public WalletUrls() {}

        public String getForgotPasswordUrl() {
            return forgotPasswordUrl;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getSignInUrl() {
            return signInUrl;
        }

        public String getTAndCUrl() {
            return tAndCUrl;
        }
    }
}
