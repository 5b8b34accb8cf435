package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Step-up authentication details filled from JSON by the JsonName keys. The "method" key lands in
 * authMethod and "length" in otpLength.
 */
public class StepUp implements Parcelable {

    @JsonName(name = "method")
    public String authMethod;
    @JsonName(name = "verifyOtpUrl")
    public String verifyOtpUrl;
    @JsonName(name = "sendOtpUrl")
    public String sendOtpUrl;
    @JsonName(name = "maskedRecipient")
    public String maskedRecipient;
    /**
     * Kept as the String it arrives as; callers needing a number must parse it.
     */
    @JsonName(name = "length")
    public String otpLength;

    public StepUp() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    public StepUp(Parcel in) {
        authMethod = in.readString();
        verifyOtpUrl = in.readString();
        sendOtpUrl = in.readString();
        maskedRecipient = in.readString();
        otpLength = in.readString();
    }

    public static final Creator<StepUp> CREATOR = new Creator<StepUp>() {
        @Override
        public StepUp createFromParcel(Parcel in) {
            return new StepUp(in);
        }

        @Override
        public StepUp[] newArray(int size) {
            return new StepUp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authMethod);
        dest.writeString(verifyOtpUrl);
        dest.writeString(sendOtpUrl);
        dest.writeString(maskedRecipient);
        dest.writeString(otpLength);
    }
}
