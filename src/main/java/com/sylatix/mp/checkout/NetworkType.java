/*
 * Parcelable wrapper for one card network name. CheckoutManager.toCardNetworks compares the name
 * exactly against upper-case names and maps anything else to MASTER.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class represents Card networks types.
 * <br/>
 * <b>DEPRECATED</b>
 */
@Deprecated
public class NetworkType implements Parcelable {
    private String networkType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "NetworkType{" +
                "networkType='" + networkType + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(networkType);
    }

    public static final Parcelable.Creator<NetworkType> CREATOR = new Parcelable.Creator<NetworkType>() {
        public NetworkType createFromParcel(Parcel in) {
            return new NetworkType(in);
        }

        public NetworkType[] newArray(int size) {
            return new NetworkType[size];
        }
    };

    /**
     * Reads back the single string written by writeToParcel.
     */
    private NetworkType(Parcel in) {
        networkType = in.readString();
    }

    /**
     * Accepts any string unchecked. A null name passes here but throws a NullPointerException when
     * toCardNetworks switches on it.
     */
    public NetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getNetworkType() {
        return networkType;
    }

}
