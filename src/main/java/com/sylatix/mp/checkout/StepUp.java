/*
 * Holds the settings for an extra verification step, passed between Android components as a
 * Parcelable: a method name, the send-OTP and verify-OTP URLs, a masked recipient and an OTP
 * length kept as text.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Step-up authentication details filled from JSON by the SerializedName keys. The "method" key lands in
 * authMethod and "length" in otpLength.
 */
public class StepUp implements Parcelable {

    @SerializedName(name = "method")
    public String authMethod;
    @SerializedName(name = "verifyOtpUrl")
    public String verifyOtpUrl;
    @SerializedName(name = "sendOtpUrl")
    public String sendOtpUrl;
    @SerializedName(name = "maskedRecipient")
    public String maskedRecipient;
    @SerializedName(name = "length")
    public String otpLength;

    /**
     * Leaves every field null for later assignment.
     */
    public StepUp() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them. Changing one side alone would
     * swap values between fields.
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
