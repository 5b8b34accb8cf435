/*
 * Parcelable carrier for optional Visa and Mastercard lists of format names, which CheckoutManager
 * reads when it builds the SDK's crypto options. The nested Visa and Mastercard types share their
 * formats list through the private CardFormats base, and each parcels only that list. The outer
 * object writes visa first and mastercard second, and the private Parcel constructor must read
 * them back in the same order.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Cryptography options
 * <br/>
 * <b>DEPRECATED</b>
 */
 
@Deprecated
public class CryptoOptions implements Parcelable {
    /**
     * Either field may be null; CheckoutManager skips a network whose entry is null.
     */
    private Visa visa;
    private Mastercard mastercard;

    public Mastercard getMastercard() {
        return mastercard;
    }

    public Visa getVisa() {
        return visa;
    }

    public void setMastercard(Mastercard mastercard) {
        this.mastercard = mastercard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "CryptoOptions{" +
                "visa=" + visa +
                ", mastercard=" + mastercard +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each object is written together with its class name. A null value is written as null and
        // reads back as null.
        dest.writeParcelable(this.visa, flags);
        dest.writeParcelable(this.mastercard, flags);
    }


    public CryptoOptions(){

    }


    private CryptoOptions(Parcel in){
        // Each read passes the nested class's loader so that the class named in the parcel can be
        // resolved. The order matches writeToParcel.
        visa = in.readParcelable(Visa.class.getClassLoader());
        mastercard = in.readParcelable(Mastercard.class.getClassLoader());
    }

    public static final Parcelable.Creator<CryptoOptions> CREATOR
            = new Parcelable.Creator<CryptoOptions>() {
        @Override
        public CryptoOptions createFromParcel(Parcel in) {
            return new CryptoOptions(in);
        }

        @Override
        public CryptoOptions[] newArray(int size) {
            return new CryptoOptions[size];
        }
    };


    /**
     * Describes cardholder's Visa payment card
     */

    public static class Visa extends CardFormats implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Visa{" +
                    "format=" + formats +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeStringList writes a null list as a marker that createStringArrayList reads back
            // as null, so an unset formats list survives the round trip.
            dest.writeStringList(this.formats);
        }


        public Visa(){

        }

        Visa(Parcel in) {
            formats = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Visa> CREATOR
                = new Parcelable.Creator<Visa>() {
            @Override
            public Visa createFromParcel(Parcel in) {
                return new Visa(in);
            }

            @Override
            public Visa[] newArray(int size) {
                return new Visa[size];
            }
        };
    }

    /**
     * Describes cardholder's Mastercard payment card
     */
    public static class Mastercard extends CardFormats implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "Mastercard {" +
                    "format=" + formats +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.formats);
        }


        public Mastercard(){

        }

        Mastercard(Parcel in) {
            formats = in.createStringArrayList();

        }

        public static final Parcelable.Creator<Mastercard> CREATOR
                = new Parcelable.Creator<Mastercard>() {
            @Override
            public Mastercard createFromParcel(Parcel in) {
                return new Mastercard(in);
            }

            @Override
            public Mastercard[] newArray(int size) {
                return new Mastercard[size];
            }
        };
    }

    /**
     * Holds the format strings for both card types. The list is stored as given, without
     * validation, and CheckoutManager later matches it case-insensitively.
     */
    private static class CardFormats {
        protected List<String> formats;

        public List<String> getFormats() {
            return formats;
        }

        public void setFormats(List<String> formats) {
            this.formats = formats;
        }
    }
}
