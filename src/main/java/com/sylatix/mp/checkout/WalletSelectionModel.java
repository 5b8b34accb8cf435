/*
 * Holds one wallet card entry: it is created through Builder, passed between components as a
 * Parcelable and sorted by display name. writeToParcel and the Parcel constructor must keep the
 * same field order, with booleans written as one byte each and position as an int, or values read
 * back shifted.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

class WalletSelectionModel implements Parcelable, Comparable {
    /**
     * The Parcel framework uses this creator to rebuild instances through the Parcel constructor
     * and to size arrays.
     */
    static final Parcelable.Creator<WalletSelectionModel> CREATOR = new Parcelable.Creator() {
        public WalletSelectionModel createFromParcel(Parcel parcel) {
            return new WalletSelectionModel(parcel);
        }

        public WalletSelectionModel[] newArray(int size) {
            return new WalletSelectionModel[size];
        }
    };
    private boolean isDefault;
    private boolean isSelected;
    private String bin;
    private String cardType;
    private String countryCode;
    private String imageUrl;
    private String issuer;
    private String lastFour;
    private String label;
    private int position;
    String token;
    String displayName;
    String paymentId;
    String expiry;
    String cardHolder;
    private String accountNumber;

    WalletSelectionModel(Builder builder) {
        paymentId = builder.paymentId;
        label = builder.label;
        isDefault = builder.isDefault;
        lastFour = builder.lastFour;
        expiry = builder.expiry;
        cardType = builder.cardType;
        issuer = builder.issuer;
        bin = builder.bin;
        imageUrl = builder.imageUrl;
        cardHolder = builder.cardHolder;
        accountNumber = builder.accountNumber;
        isSelected = builder.isSelected;
        displayName = builder.displayName;
        countryCode = builder.countryCode;
        position = builder.position;
        token = builder.token;
    }

    protected WalletSelectionModel(Parcel in) {
        paymentId = in.readString();
        label = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        isDefault = in.readByte() != 0;
        lastFour = in.readString();
        expiry = in.readString();
        cardType = in.readString();
        issuer = in.readString();
        bin = in.readString();
        imageUrl = in.readString();
        cardHolder = in.readString();
        accountNumber = in.readString();
        isSelected = in.readByte() != 0;
        displayName = in.readString();
        countryCode = in.readString();
        this.position = in.readInt();
        token = in.readString();
    }

    /**
     * Returns 0, meaning no special objects such as file descriptors are parcelled.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentId);
        dest.writeString(label);
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeString(lastFour);
        dest.writeString(expiry);
        dest.writeString(cardType);
        dest.writeString(issuer);
        dest.writeString(bin);
        dest.writeString(imageUrl);
        dest.writeString(cardHolder);
        dest.writeString(accountNumber);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(displayName);
        dest.writeString(countryCode);
        dest.writeInt(position);
        dest.writeString(token);
    }

    /**
     * Orders entries by display name, ignoring case through toLowerCase, so "visa" sorts before
     * "Zeta". Passing anything other than a WalletSelectionModel throws ClassCastException, and a
     * null displayName on either side throws NullPointerException.
     */
    public int compareTo(@NonNull Object o) {
        WalletSelectionModel iCardAdapterModel = (WalletSelectionModel) o;
        return displayName.toLowerCase().compareTo(iCardAdapterModel.displayName.toLowerCase());
    }

    /**
     * A mutable holder filled field by field; build copies every value into a new model, and unset
     * fields stay null, false or 0.
     */
    static final class Builder {
        String paymentId;
        String label;
        boolean isDefault;
        String lastFour;
        String expiry;
        String cardType;
        String issuer;
        String bin;
        String imageUrl;
        String cardHolder;
        String accountNumber;
        boolean isSelected;
        String displayName;
        String countryCode;
        String token;
        int position;

        final WalletSelectionModel build() {
            return new WalletSelectionModel(this);
        }
    }
}
