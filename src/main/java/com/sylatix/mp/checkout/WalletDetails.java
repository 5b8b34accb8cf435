package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class WalletDetails {
    @JsonName(name = "walletId")
    public String walletId;
    @JsonName(name = "logoUrl")
    public String logoUrl;
    @JsonName(name = "description")
    public String description;
    @JsonName(name = "loginUrl")
    public String loginUrl;
    @JsonName(name = "walletName")
    public String walletName;
    @JsonName(name = "cardVerificationStatus")
    public String cardVerificationStatus;
    /**
     * Holds a nested PasswordPolicy object rather than a string.
     */
    @JsonName(name = "passwordPolicyDetails")
    public PasswordPolicy passwordPolicyDetails;
    @JsonName(name = "privacyPolicyUrl")
    public String privacyPolicyUrl;
    @JsonName(name = "termsAndConditionsUrl")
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
     * loginUrl, description and walletName are left out of this text.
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
