/*
 * Holds card registration data as a Parcelable: card and billing fields, session and device
 * details, flags and five byte-array secrets. It can also be assembled with the nested Builder.
 * Instances come from either the Parcel constructor, fed by CREATOR, or the Builder constructor,
 * reached through Builder.build(). writeToParcel and the Parcel constructor share one field order
 * and must change together. String and boolean fields are final and set once, while the five byte
 * arrays stay public and mutable. The getXText methods decode those arrays as UTF-8, reversing the
 * Builder's setEncrypted* methods, which store String.getBytes().
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.UnsupportedEncodingException;

/**
 * Class for Card data. To get the data we are using the functions provided.
 * Creating this instance using the WalletRegisterViewModel we can get all
 * the card registration data.
 * For example for getting the card number we can WalletRegisterViewModel.getCardNumber()
 * which will return the CardNumber.
 */
@SuppressWarnings("unused")
public class WalletRegisterViewModel implements Parcelable {
    /**
     * Final fields are assigned exactly once, by whichever constructor runs. To change one, copy
     * the object into a Builder, set the value and build again.
     */
    public final String cardholderName;
    public final String cardNumber;
    public final String cardExpiry;
    public final String cardType;
    public final String billingAddress;
    public final String securityCode;
    public final String otpChannel;
    public final String sessionId;
    public final String region;
    public final String language;
    public final String email;
    public final String deviceId;
    public final String cardToken;
    public final String accountId;
    public final String authCode;
    public final String transactionId;
    public final String billingZip;
    public final String shippingAddress;
    public final boolean isBiometricEnabled;
    public final boolean isRememberMe;
    public final boolean isLoggedIn;
    public final boolean isPinRequired;
    public final String cardArtUrl;
    public final String cardBrand;
    public final boolean isCardSaved;
    /**
     * Not final, so these arrays can be replaced or edited after construction. A null array
     * written to a Parcel reads back as null.
     */
    public byte[] encryptedPin;
    public byte[] encryptedCardData;
    public byte[] encryptedSecret;
    public byte[] encryptedToken;
    public byte[] encryptedOtp;

    /**
     * Reads in the exact order writeToParcel writes: six card strings, the five arrays, six
     * strings, four flags, eight strings, then isCardSaved. Moving or adding a field on one side
     * only would shift every later read and mix values between fields.
     */
    public WalletRegisterViewModel(Parcel in) {
        cardholderName = in.readString();
        cardNumber = in.readString();
        cardExpiry = in.readString();
        cardType = in.readString();
        billingAddress = in.readString();
        securityCode = in.readString();
        // createByteArray returns a new array, or null if null was written.
        encryptedPin = in.createByteArray();
        encryptedCardData = in.createByteArray();
        encryptedSecret = in.createByteArray();
        encryptedToken = in.createByteArray();
        encryptedOtp = in.createByteArray();
        otpChannel = in.readString();
        sessionId = in.readString();
        region = in.readString();
        language = in.readString();
        email = in.readString();
        deviceId = in.readString();
        // One byte per flag; nonzero reads as true, and writeToParcel writes only 1 or 0.
        isBiometricEnabled = in.readByte() != 0;
        isRememberMe = in.readByte() != 0;
        isLoggedIn = in.readByte() != 0;
        isPinRequired = in.readByte() != 0;
        cardToken = in.readString();
        accountId = in.readString();
        authCode = in.readString();
        transactionId = in.readString();
        billingZip = in.readString();
        shippingAddress = in.readString();
        cardArtUrl = in.readString();
        cardBrand = in.readString();
        isCardSaved = in.readByte() != 0;
    }

    /**
     * Decodes encryptedCardData as UTF-8 with no further processing, so bytes 52 50 come back as
     * "42". A null array makes the String constructor throw NullPointerException, which the catch
     * does not handle. UnsupportedEncodingException cannot arise for UTF-8, a charset every Java
     * platform supports, so the null default is not returned in practice.
     */
    public String getCardDataText() {
        String cardDataText = null;
        try {
            cardDataText = new String(encryptedCardData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return cardDataText;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public static final Creator<WalletRegisterViewModel> CREATOR = new Creator<WalletRegisterViewModel>() {
        @Override
        public WalletRegisterViewModel createFromParcel(Parcel in) {
            return new WalletRegisterViewModel(in);
        }

        @Override
        public WalletRegisterViewModel[] newArray(int size) {
            return new WalletRegisterViewModel[size];
        }
    };

    public String getSessionId() {
        return sessionId;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same decoding as getCardDataText, applied to encryptedSecret.
     */
    public String getSecretText() {
        String secretText = null;
        try {
            secretText = new String(encryptedSecret, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return secretText;
    }

    /**
     * Same decoding as getCardDataText, applied to encryptedToken.
     */
    public String getTokenText() {
        String tokenText = null;
        try {
            tokenText = new String(encryptedToken, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tokenText;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    /**
     * Same decoding, applied to encryptedPin. After Builder.setEncryptedPin("1234") it returns
     * "1234", because the setter stored bytes 49 50 51 52.
     */
    public String getPinText() {
        String pinText = null;
        try {
            pinText = new String(encryptedPin, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return pinText;
    }

    public String getCardType() {
        return cardType;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public String getOtpChannel() {
        return otpChannel;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Reads encryptedOtp, which the Builder fills from its encryptedOtpBytes field.
     */
    public String getOtpText() {
        String otpTextString = null;
        try {
            otpTextString = new String(encryptedOtp, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return otpTextString;
    }

    public String getLanguage() {
        return language;
    }

    public boolean isCardSaved() {
        return isCardSaved;
    }

    public boolean isPinRequired() {
        return isPinRequired;
    }

    /**
     * Writes in the order the Parcel constructor reads. Flags become byte 1 or 0, and arrays go
     * through writeByteArray, which records a null array so that it reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardholderName);
        dest.writeString(cardNumber);
        dest.writeString(cardExpiry);
        dest.writeString(cardType);
        dest.writeString(billingAddress);
        dest.writeString(securityCode);
        dest.writeByteArray(encryptedPin);
        dest.writeByteArray(encryptedCardData);
        dest.writeByteArray(encryptedSecret);
        dest.writeByteArray(encryptedToken);
        dest.writeByteArray(encryptedOtp);
        dest.writeString(otpChannel);
        dest.writeString(sessionId);
        dest.writeString(region);
        dest.writeString(language);
        dest.writeString(email);
        dest.writeString(deviceId);
        dest.writeByte((byte) (isBiometricEnabled ? 1 : 0));
        dest.writeByte((byte) (isRememberMe ? 1 : 0));
        dest.writeByte((byte) (isLoggedIn ? 1 : 0));
        dest.writeByte((byte) (isPinRequired ? 1 : 0));
        dest.writeString(cardToken);
        dest.writeString(accountId);
        dest.writeString(authCode);
        dest.writeString(transactionId);
        dest.writeString(billingZip);
        dest.writeString(shippingAddress);
        dest.writeString(cardArtUrl);
        dest.writeString(cardBrand);
        dest.writeByte((byte) (isCardSaved ? 1 : 0));
    }

    /**
     * A mutable builder visible within the package. Its fields are public and start null or false,
     * and each setter changes one field and returns the builder for chaining. transactionId,
     * authCode, billingZip, cardArtUrl and shippingAddress have no setter; they can be set only by
     * direct field assignment or, where copied, by the copying constructor.
     */
    static class Builder {

        public byte[] encryptedPin;
        public byte[] encryptedCardData;
        public byte[] encryptedSecret;
        public byte[] encryptedToken;
        /**
         * Named differently from the view model's encryptedOtp; both constructors map one to the
         * other.
         */
        public byte[] encryptedOtpBytes;

        public String cardholderName;
        public String cardNumber;
        public String shippingAddress;
        public String cardArtUrl;
        public String cardExpiry;
        public String cardType;
        public String billingAddress;
        public String securityCode;
        public String otpChannel;
        public String sessionId;
        public String region;
        public String language;
        public String email;
        public String deviceId;
        public String cardBrand;
        public String cardToken;
        public String accountId;
        public String authCode;
        public String transactionId;
        public String billingZip;

        public boolean isBiometricEnabled;
        public boolean isRememberMe;
        public boolean isLoggedIn;
        public boolean isPinRequired;
        public boolean isCardSaved;

        /**
         * Starts with every field null or false.
         */
        public Builder() {
        }

        /**
         * Seeds a builder from an existing view model, so that a few values can be changed before
         * build(). Arrays are copied by reference, so editing an array's contents later affects
         * both objects.
         */
        public Builder(WalletRegisterViewModel walletRegisterViewModel) {
            this.encryptedCardData = walletRegisterViewModel.encryptedCardData;
            this.sessionId = walletRegisterViewModel.sessionId;
            this.isLoggedIn = walletRegisterViewModel.isLoggedIn;
            this.cardType = walletRegisterViewModel.cardType;
            this.securityCode = walletRegisterViewModel.securityCode;
            this.encryptedSecret = walletRegisterViewModel.encryptedSecret;
            this.encryptedToken = walletRegisterViewModel.encryptedToken;
            this.cardholderName = walletRegisterViewModel.cardholderName;
            this.isPinRequired = walletRegisterViewModel.isPinRequired;
            this.cardNumber = walletRegisterViewModel.cardNumber;
            this.cardExpiry = walletRegisterViewModel.cardExpiry;
            this.region = walletRegisterViewModel.region;
            this.email = walletRegisterViewModel.email;
            this.accountId = walletRegisterViewModel.accountId;
            this.cardToken = walletRegisterViewModel.cardToken;
            this.transactionId = walletRegisterViewModel.transactionId;
            this.encryptedPin = walletRegisterViewModel.encryptedPin;
            this.billingAddress = walletRegisterViewModel.billingAddress;
            this.otpChannel = walletRegisterViewModel.otpChannel;
            this.deviceId = walletRegisterViewModel.deviceId;
            this.isRememberMe = walletRegisterViewModel.isRememberMe;
            this.encryptedOtpBytes = walletRegisterViewModel.encryptedOtp;
            this.isBiometricEnabled = walletRegisterViewModel.isBiometricEnabled;
            this.authCode = walletRegisterViewModel.authCode;
            this.language = walletRegisterViewModel.language;
            this.cardBrand = walletRegisterViewModel.cardBrand;
            this.isCardSaved = walletRegisterViewModel.isCardSaved();
        }

        /**
         * Stores encryptedCardData.getBytes(), using the platform default charset (UTF-8 on
         * Android), which getCardDataText reverses. A null argument throws NullPointerException.
         * The same holds for setEncryptedSecret, setEncryptedToken, setEncryptedPin and
         * setEncryptedOtp.
         */
        public Builder setEncryptedCardData(String encryptedCardData) {
            this.encryptedCardData = encryptedCardData.getBytes();
            return this;
        }

        public Builder setCardSaved(boolean isCardSaved) {
            this.isCardSaved = isCardSaved;
            return this;
        }

        public Builder setCardBrand(String cardBrand) {
            this.cardBrand = cardBrand;
            return this;
        }

        public Builder setLoggedIn(boolean loggedIn) {
            isLoggedIn = loggedIn;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setPinRequired(boolean pinRequired) {
            isPinRequired = pinRequired;
            return this;
        }

        public Builder setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Builder setRememberMe(boolean rememberMe) {
            isRememberMe = rememberMe;
            return this;
        }

        public Builder setEncryptedSecret(String encryptedSecret) {
            this.encryptedSecret = encryptedSecret.getBytes();
            return this;
        }

        public Builder setBiometricEnabled(boolean biometricEnabled) {
            isBiometricEnabled = biometricEnabled;
            return this;
        }

        public Builder setEncryptedToken(String encryptedToken) {
            this.encryptedToken = encryptedToken.getBytes();
            return this;
        }

        public Builder setCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
            return this;
        }

        public Builder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setCardToken(String cardToken) {
            this.cardToken = cardToken;
            return this;
        }

        public Builder setCardExpiry(String cardExpiry) {
            this.cardExpiry = cardExpiry;
            return this;
        }

        public Builder setEncryptedPin(String encryptedPin) {
            this.encryptedPin = encryptedPin.getBytes();
            return this;
        }

        public Builder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public Builder setBillingAddress(String billingAddress) {
            this.billingAddress = billingAddress;
            return this;
        }

        public Builder setOtpChannel(String otpChannel) {
            this.otpChannel = otpChannel;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        /**
         * Fills encryptedOtpBytes, which build() moves into the view model's encryptedOtp.
         */
        public Builder setEncryptedOtp(String encryptedOtpBytes) {
            this.encryptedOtpBytes = encryptedOtpBytes.getBytes();
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        /**
         * Each call makes a new view model from the current fields. The arrays are shared with the
         * builder, so later edits to their contents show up in models already built.
         */
        public WalletRegisterViewModel build() {
            return new WalletRegisterViewModel(this);
        }
    }

    /**
     * Copies each builder field one to one, with encryptedOtpBytes going to encryptedOtp. No value
     * is checked, so unset fields stay null or false.
     */
    public WalletRegisterViewModel(Builder builder) {
        this.encryptedCardData = builder.encryptedCardData;
        this.cardholderName = builder.cardholderName;
        this.cardNumber = builder.cardNumber;
        this.cardExpiry = builder.cardExpiry;
        this.isLoggedIn = builder.isLoggedIn;
        this.cardType = builder.cardType;
        this.billingAddress = builder.billingAddress;
        this.securityCode = builder.securityCode;
        this.transactionId = builder.transactionId;
        this.encryptedPin = builder.encryptedPin;
        this.encryptedSecret = builder.encryptedSecret;
        this.encryptedToken = builder.encryptedToken;
        this.encryptedOtp = builder.encryptedOtpBytes;
        this.otpChannel = builder.otpChannel;
        this.sessionId = builder.sessionId;
        this.region = builder.region;
        this.language = builder.language;
        this.email = builder.email;
        this.deviceId = builder.deviceId;
        this.isBiometricEnabled = builder.isBiometricEnabled;
        this.isRememberMe = builder.isRememberMe;
        this.isPinRequired = builder.isPinRequired;
        this.cardToken = builder.cardToken;
        this.accountId = builder.accountId;
        this.authCode = builder.authCode;
        this.billingZip = builder.billingZip;
        this.cardArtUrl = builder.cardArtUrl;
        this.shippingAddress = builder.shippingAddress;
        this.cardBrand = builder.cardBrand;
        this.isCardSaved = builder.isCardSaved;
    }
}
