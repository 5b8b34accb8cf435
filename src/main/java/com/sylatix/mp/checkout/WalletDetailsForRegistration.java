/*
 * Bundles a wallet's name and logo with three URLs, for login, activation and checkout. It can be
 * created empty and filled field by field, or rebuilt from a Parcel through CREATOR, with
 * writeToParcel producing the matching layout.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wallet links used at registration, filled from JSON by the SerializedName keys and passed between
 * components as a Parcelable.
 */
public class WalletDetailsForRegistration implements Parcelable {
    @SerializedName(name = "walletName")
    public String walletName;
    @SerializedName(name = "logoUrl")
    public String logoUrl;
    @SerializedName(name = "loginUrl")
    public String loginUrl;
    @SerializedName(name = "activateUrl")
    public String activateUrl;
    @SerializedName(name = "checkoutUrl")
    public String checkoutUrl;

    /**
     * Leaves every field null for later assignment.
     */
    public WalletDetailsForRegistration() {
    }

    /**
     * Reads in the order walletName, loginUrl, activateUrl, logoUrl, checkoutUrl. This differs
     * from the declaration order but matches writeToParcel, so both sides must change together.
     */
    public WalletDetailsForRegistration(Parcel in) {
        walletName = in.readString();
        loginUrl = in.readString();
        activateUrl = in.readString();
        logoUrl = in.readString();
        checkoutUrl = in.readString();
    }

    public static final Creator<WalletDetailsForRegistration> CREATOR = new Creator<WalletDetailsForRegistration>() {
        @Override
        public WalletDetailsForRegistration createFromParcel(Parcel in) {
            return new WalletDetailsForRegistration(in);
        }

        @Override
        public WalletDetailsForRegistration[] newArray(int size) {
            return new WalletDetailsForRegistration[size];
        }
    };

    /**
     * Only the logo and name have getters; the other fields are read directly, since they are
     * public.
     */
    public String getLogoUrl() {
        return logoUrl;
    }

    public String getWalletName() {
        return walletName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all five fields, each in quotes, so an unset field prints as 'null'.
     */
    @Override
    public String toString() {
        return "WalletDetailsForRegistration{" +
                "loginUrl='" + loginUrl + '\'' +
                ", activateUrl='" + activateUrl + '\'' +
                ", walletName='" + walletName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", checkoutUrl='" + checkoutUrl + '\'' +
                '}';
    }

    /**
     * Writes the same sequence the Parcel constructor reads: walletName first and checkoutUrl
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(walletName);
        dest.writeString(loginUrl);
        dest.writeString(activateUrl);
        dest.writeString(logoUrl);
        dest.writeString(checkoutUrl);
    }
}
