/*
 * Describes one wallet option: ids and type, country and language, the URLs for registration,
 * sign-in, forgotten password, checkout, account maintenance, pairing, logout and failed step-up,
 * three logo strings, flags, a name, a rank and a country list. It travels as a Parcelable. The
 * Parcel constructor and writeToParcel list the fields in one fixed order that differs from the
 * declaration order. Any field added must be placed at the same position in both.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Preference implements Parcelable {

    @SerializedName(name = "walletId")
    public String walletId;

    @SerializedName(name = "walletType")
    public String walletType;

    @SerializedName(name = "country")
    public String country;

    @SerializedName(name = "lang")
    public String lang;

    @SerializedName(name = "preferred")
    public boolean preferred;

    /**
     * The list is null by default. A null list written by writeStringList reads back as null from
     * createStringArrayList, so null and empty stay distinct across a Parcel.
     */
    @SerializedName(name = "countryList")
    public List<String> countryList = null;

    @SerializedName(name = "registrationUrl")
    public String registrationUrl;

    @SerializedName(name = "signInUrl")
    public String signInUrl;

    @SerializedName(name = "forgotPasswordUrl")
    public String forgotPasswordUrl;

    @SerializedName(name = "checkoutUrl")
    public String checkoutUrl;

    @SerializedName(name = "accountMaintenanceUrl")
    public String accountMaintenanceUrl;

    @SerializedName(name = "pairingUrl")
    public String pairingUrl;

    @SerializedName(name = "logoutUrl")
    public String logoutUrl;

    @SerializedName(name = "stepUpFailedUrl")
    public String stepUpFailedUrl;

    @SerializedName(name = "logo")
    public String logo;

    @SerializedName(name = "smallLogo")
    public String smallLogo;

    @SerializedName(name = "bigLogo")
    public String bigLogo;

    @SerializedName(name = "walletTypeCode")
    public String walletTypeCode;

    @SerializedName(name = "connectEnabled")
    public boolean connectEnabled;

    @SerializedName(name = "name")
    public String name;

    @SerializedName(name = "walletPartnerName")
    public String walletPartnerName;

    /**
     * The rank is an int that stays 0 unless assigned.
     */
    @SerializedName(name = "rank")
    public int rank;

    public Preference(){

    }

    /**
     * forgotPasswordUrl comes after walletPartnerName here, and rank and countryList come last,
     * even though forgotPasswordUrl is declared among the other URLs. The booleans preferred and
     * connectEnabled each take one byte, and any non-zero byte reads as true.
     */
    public Preference(Parcel in) {
        walletId = in.readString();
        walletType = in.readString();
        country = in.readString();
        lang = in.readString();
        preferred = in.readByte() != 0;
        registrationUrl = in.readString();
        signInUrl = in.readString();
        checkoutUrl = in.readString();
        accountMaintenanceUrl = in.readString();
        pairingUrl = in.readString();
        logoutUrl = in.readString();
        stepUpFailedUrl = in.readString();
        logo = in.readString();
        smallLogo = in.readString();
        bigLogo = in.readString();
        walletTypeCode = in.readString();
        connectEnabled = in.readByte() != 0;
        name = in.readString();
        walletPartnerName = in.readString();
        forgotPasswordUrl = in.readString();
        rank = in.readInt();
        countryList = in.createStringArrayList();
    }

    public static final Creator<Preference> CREATOR = new Creator<Preference>() {
        @Override
        public Preference createFromParcel(Parcel in) {
            return new Preference(in);
        }

        @Override
        public Preference[] newArray(int size) {
            return new Preference[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence must match the Parcel constructor field for field. Swapping two adjacent
     * strings would silently exchange their values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(walletId);
        dest.writeString(walletType);
        dest.writeString(country);
        dest.writeString(lang);
        dest.writeByte((byte) (preferred ? 1 : 0));
        dest.writeString(registrationUrl);
        dest.writeString(signInUrl);
        dest.writeString(checkoutUrl);
        dest.writeString(accountMaintenanceUrl);
        dest.writeString(pairingUrl);
        dest.writeString(logoutUrl);
        dest.writeString(stepUpFailedUrl);
        dest.writeString(logo);
        dest.writeString(smallLogo);
        dest.writeString(bigLogo);
        dest.writeString(walletTypeCode);
        dest.writeByte((byte) (connectEnabled ? 1 : 0));
        dest.writeString(name);
        dest.writeString(walletPartnerName);
        dest.writeString(forgotPasswordUrl);
        dest.writeInt(rank);
        dest.writeStringList(countryList);
    }
}
