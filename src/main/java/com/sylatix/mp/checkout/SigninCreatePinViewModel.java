/*
 * Carries sign-in and PIN-setup state (session, OTP and PIN tokens, contact details, wallet id,
 * saved payment cards and several flags) between Android components as a Parcelable. Its only
 * constructor reads a Parcel, and CREATOR hands each incoming Parcel to it. writeToParcel writes
 * the same fields in the same order, so the two must always change together. The getters return
 * the public fields as they are.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SigninCreatePinViewModel implements Parcelable {

    public String sessionToken;
    public List<PaymentCard> paymentCards;
    public String walletId;
    public String email;
    public String phoneNumber;
    public String otpToken;
    public String mobileNumber;
    public String pinToken;
    public String pinOtp;
    public boolean isPinSet;
    public String userName;
    public String recipient;
    public boolean isNewUser;
    public boolean isCreatePinRequired;

    /**
     * Reads fields in exactly the order writeToParcel writes them: sessionToken, the card list,
     * seven strings, isPinSet, two strings, then isNewUser and isCreatePinRequired. A field added
     * or moved on one side only shifts every later read into the wrong field.
     */
    public SigninCreatePinViewModel(Parcel in) {
        sessionToken = in.readString();
        // Yields null when a null list was written; otherwise it returns a new ArrayList whose
        // entries are each rebuilt through PaymentCard.CREATOR.
        paymentCards = in.createTypedArrayList(PaymentCard.CREATOR);
        walletId = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        otpToken = in.readString();
        mobileNumber = in.readString();
        pinToken = in.readString();
        pinOtp = in.readString();
        // Booleans travel as one byte each. writeToParcel stores 1 or 0, and any nonzero byte
        // reads back as true.
        isPinSet = in.readByte() != 0;
        userName = in.readString();
        recipient = in.readString();
        isNewUser = in.readByte() != 0;
        isCreatePinRequired = in.readByte() != 0;
    }

    public String getPinOtp() {
        return pinOtp;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOtpToken() {
        return otpToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public static final Creator<SigninCreatePinViewModel> CREATOR = new Creator<SigninCreatePinViewModel>() {
        @Override
        public SigninCreatePinViewModel createFromParcel(Parcel in) {
            return new SigninCreatePinViewModel(in);
        }

        @Override
        public SigninCreatePinViewModel[] newArray(int size) {
            return new SigninCreatePinViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PaymentCard> getPaymentCards() {
        return paymentCards;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPinToken() {
        return pinToken;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isPinSet() {
        return isPinSet;
    }

    public boolean isCreatePinRequired() {
        return isCreatePinRequired;
    }

    /**
     * Mirror of the Parcel constructor. For example, isPinSet true and isNewUser false write bytes
     * 1 and 0 into their slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sessionToken);
        dest.writeTypedList(paymentCards);
        dest.writeString(walletId);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(otpToken);
        dest.writeString(mobileNumber);
        dest.writeString(pinToken);
        dest.writeString(pinOtp);
        dest.writeByte((byte) (isPinSet ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(recipient);
        dest.writeByte((byte) (isNewUser ? 1 : 0));
        dest.writeByte((byte) (isCreatePinRequired ? 1 : 0));
    }
}
