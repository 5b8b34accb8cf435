/*
 * Holds the unpredictable number and optional CryptoOptions for a checkout; both are set once in
 * the constructor and there are no setters. CheckoutManager.buildRequest reads both and treats a
 * null Tokenization or null crypto options as no crypto options. Parceling writes the number and
 * then the CryptoOptions, and the package-private Parcel constructor reads them in that order.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Information required for initial digitization of payment credential.
 * <br/>
 * <b>DEPRECATED</b>
 */
 
@Deprecated
public final class Tokenization implements Parcelable {
    private String unpredictableNumber;
    private CryptoOptions cryptoOptions;

    public Tokenization(String unpredictableNumber, CryptoOptions cryptoOptions) {
        this.unpredictableNumber = unpredictableNumber;
        this.cryptoOptions = cryptoOptions;
    }

    /**
     * @return a {@link CryptoOptions}
     */
    public CryptoOptions getCryptoOptions() {
        return cryptoOptions;
    }

    /**
     * @return the unpredictable number
     */
    public String getUnpredictableNumber() {
        return unpredictableNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Tokenization{" +
                "unpredictableNumber='" + unpredictableNumber + '\'' +
                ", cryptoOptions=" + cryptoOptions +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unpredictableNumber);
        // Written with flags 0. A null cryptoOptions is written as null and reads back as null.
        dest.writeParcelable(this.cryptoOptions, 0);
    }


    Tokenization(Parcel in){
        unpredictableNumber = in.readString();
        // The loader lets the CryptoOptions class named in the parcel be resolved.
        cryptoOptions = in.readParcelable(CryptoOptions.class.getClassLoader());       
    }

    public static final Parcelable.Creator<Tokenization> CREATOR
            = new Parcelable.Creator<Tokenization>() {
        @Override
        public Tokenization createFromParcel(Parcel in) {
            return new Tokenization(in);
        }

        @Override
        public Tokenization[] newArray(int size) {
            return new Tokenization[size];
        }
    };
}
