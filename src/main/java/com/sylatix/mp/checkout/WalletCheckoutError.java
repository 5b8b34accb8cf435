/*
 * Carries an error code and message between Android components as a Parcelable; the only
 * constructor rebuilds them from a Parcel.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletCheckoutError implements Parcelable {
    public int errorCode;
    public String errorMessage;

    /**
     * Reads the int before the string, which is the order writeToParcel uses.
     */
    public WalletCheckoutError(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
    }

    public static final Creator<WalletCheckoutError> CREATOR = new Creator<WalletCheckoutError>() {
        @Override
        public WalletCheckoutError createFromParcel(Parcel in) {
            return new WalletCheckoutError(in);
        }

        @Override
        public WalletCheckoutError[] newArray(int size) {
            return new WalletCheckoutError[size];
        }
    };

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
    }
}
