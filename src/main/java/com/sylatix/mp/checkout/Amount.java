package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Currency;

/**
 * This class represents an amount to be charged.
 * <br/>
 * <b>DEPRECATED</b>
 */
@Deprecated
public class Amount implements Parcelable {
    /**
     * Minor units, e.g. 10.00 USD is stored as 1000. No range check is made, so zero and negative
     * totals are accepted.
     */
    private long total;
    private String currencyCode;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match Amount(Parcel): total first, then currency code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(total);
        dest.writeString(currencyCode);
    }

    public static final Parcelable.Creator<Amount> CREATOR
            = new Parcelable.Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel in) {
            return new Amount(in);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };

    private Amount() {
    }

    /**
     * Reads in the same order that writeToParcel writes.
     */
    protected Amount(Parcel in) {
        total = in.readLong();
        currencyCode = in.readString();
    }

    /**
     *
     * @param total Only Integer values, where decimal positions and "cents" are already taken into account.
     *              e.g. 10 USD become 1000 instead of 10.00.
     * @param currencyCode String ISO 4217 currency code
     */
    public Amount(long total, String currencyCode) {
        // rejects unknown currency codes with an IllegalArgumentException
        Currency currency = Currency.getInstance(currencyCode);
        // Stored only after the currency code was accepted above.
        this.total = total;
        this.currencyCode = currencyCode;
    }


    /**
     * @return ISO 4217 currency code
     */
    public String getCurrencyCode() {
        return currencyCode;
    }


    /**
     * @return total, it includes the cents, e.g. 10 USD become 1000 instead of 10.00
     */
    public long getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "Amount{" +
                "total=" + total +
                ", currencyCode='" + currencyCode + '\'' +
                '}';
    }
}
