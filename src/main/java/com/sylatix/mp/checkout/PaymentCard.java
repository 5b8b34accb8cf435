/*
 * Describes a saved payment card: its id, masked account number, expiry flag and a nested
 * NetworkDetails holding the network name and code. It travels as a Parcelable. The card writes
 * its two strings, then the NetworkDetails as a nested Parcelable, then expired as one byte, and
 * the Parcel constructor reads in that same order. NetworkDetails itself parcels name then code.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class PaymentCard implements Parcelable {

    @SerializedName(name = "id")
    public String id;

    @SerializedName(name = "maskedAccountNumber")
    public String maskedAccountNumber;

    @SerializedName(name = "networkDetails")
    public NetworkDetails networkDetails;

    @SerializedName(name = "expired")
    public boolean expired;

    public PaymentCard() {

    }

    /**
     * The four values are assigned as given, with no null or format checks.
     */
    public PaymentCard(String id, String maskedAccountNumber, NetworkDetails networkDetails,
                boolean expired) {
        this.id = id;
        this.maskedAccountNumber = maskedAccountNumber;
        this.networkDetails = networkDetails;
        this.expired = expired;
    }

    /**
     * readParcelable needs NetworkDetails' class loader to resolve the nested type. A null
     * networkDetails written by writeParcelable reads back as null. expired is true for any
     * non-zero byte.
     */
    public PaymentCard(Parcel in) {
        id = in.readString();
        maskedAccountNumber = in.readString();
        networkDetails = in.readParcelable(NetworkDetails.class.getClassLoader());
        expired = in.readByte() != 0;
    }

    public static final Creator<PaymentCard> CREATOR = new Creator<PaymentCard>() {
        @Override
        public PaymentCard createFromParcel(Parcel in) {
            return new PaymentCard(in);
        }

        @Override
        public PaymentCard[] newArray(int size) {
            return new PaymentCard[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getMaskedAccountNumber() {
        return maskedAccountNumber;
    }

    public NetworkDetails getNetworkDetails() {
        return networkDetails;
    }

    public boolean isExpired() {
        return expired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.maskedAccountNumber);
        // The outer flags are passed through to the nested NetworkDetails write.
        parcel.writeParcelable(this.networkDetails, i);
        // This writes 1 for an expired card and 0 otherwise, matching readByte() != 0 in the
        // constructor.
        parcel.writeByte(expired ? (byte) 1 : (byte) 0);
    }

    /**
     * The nested type is package-private, so getNetworkDetails is usable as a NetworkDetails only
     * within this package. name is written before code, and the Parcel constructor reads them in
     * that order.
     */
    static class NetworkDetails implements Parcelable {
        @SerializedName(name = "name")
        public String name;

        @SerializedName(name = "code")
        public String code;

        public NetworkDetails() {
        }

        public NetworkDetails(String name, String code) {
            this.name = name;
            this.code = code;
        }

        public NetworkDetails(Parcel in) {
            name = in.readString();
            code = in.readString();
        }

        public static final Creator<NetworkDetails> CREATOR = new Creator<NetworkDetails>() {
            @Override
            public NetworkDetails createFromParcel(Parcel in) {
                return new NetworkDetails(in);
            }

            @Override
            public NetworkDetails[] newArray(int size) {
                return new NetworkDetails[size];
            }
        };

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeString(code);
        }
    }
}
