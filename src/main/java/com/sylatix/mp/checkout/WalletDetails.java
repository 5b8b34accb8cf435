/*
 * Holds one wallet's display, link and password-policy data, filled from JSON by the
 * SerializedName keys and read through plain getters over public fields. Unlike the other wallet
 * classes here, it is not Parcelable.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class WalletDetails {
    @SerializedName(name = "walletId")
    public String walletId;
    @SerializedName(name = "logoUrl")
    public String logoUrl;
    @SerializedName(name = "description")
    public String description;
    @SerializedName(name = "loginUrl")
    public String loginUrl;
    @SerializedName(name = "walletName")
    public String walletName;
    @SerializedName(name = "cardVerificationStatus")
    public String cardVerificationStatus;
    /**
     * A nested object, mapped from the passwordPolicyDetails key into a PasswordPolicy.
     */
    @SerializedName(name = "passwordPolicyDetails")
    public PasswordPolicy passwordPolicyDetails;
    @SerializedName(name = "privacyPolicyUrl")
    public String privacyPolicyUrl;
    @SerializedName(name = "termsAndConditionsUrl")
    public String termsAndConditionsUrl;

    public String getCardVerificationStatus() {
        return cardVerificationStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public PasswordPolicy getPasswordPolicyDetails() {
        return passwordPolicyDetails;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletName() {
        return walletName;
    }

    /**
     * Covers walletId, the logo, terms and privacy URLs, the password policy (through
     * PasswordPolicy's own toString) and the card verification status. It leaves out description,
     * loginUrl and walletName.
     */
    @Override
    public String toString() {
        return "WalletDetails{" +
                "walletId=" + walletId +
                ", logoUrl=" + logoUrl +
                ", termsAndConditionsUrl='" + termsAndConditionsUrl + '\'' +
                ", privacyPolicyUrl='" + privacyPolicyUrl + '\'' +
                ", passwordPolicy=" + passwordPolicyDetails +
                '\'' +
                ", cardVerificationStatus=" + cardVerificationStatus +
                '}';
    }
}
