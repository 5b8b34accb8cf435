/*
 * Carries password rules (maximum and minimum length, a minimum character count, and uppercase,
 * symbol and number requirements) as a Parcelable. No password is checked here; the getters only
 * return the stored values. On a Parcel the policy is three ints followed by three bytes, one per
 * boolean.
 */
package com.sylatix.mp.checkout;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordPolicy implements Parcelable {

    public static final Creator<PasswordPolicy> CREATOR = new Creator<PasswordPolicy>() {
        @Override
        public PasswordPolicy createFromParcel(Parcel parcel) {
            return new PasswordPolicy(parcel);
        }

        @Override
        public PasswordPolicy[] newArray(int i) {
            return new PasswordPolicy[i];
        }
    };

    /**
     * The empty constructor leaves all three ints at 0 and all three booleans at false until they
     * are assigned.
     */
    public int maximumPasswordLength;

    public int minimumCharacterCount;

    public int minimumPasswordLength;

    public boolean requireNumbers;

    public boolean requireUppercase;

    public boolean requireSymbols;

    public PasswordPolicy() {
    }

    /**
     * The order is maximumPasswordLength, minimumPasswordLength, minimumCharacterCount, then
     * uppercase, symbols, numbers. This differs from the field declaration order, and
     * writeToParcel must keep the same sequence. Any non-zero byte reads as true.
     */
    public PasswordPolicy(Parcel parcel) {
        maximumPasswordLength = parcel.readInt();
        minimumPasswordLength = parcel.readInt();
        minimumCharacterCount = parcel.readInt();
        requireUppercase = parcel.readByte() != 0;
        requireSymbols = parcel.readByte() != 0;
        requireNumbers = parcel.readByte() != 0;
    }

    public int getMaximumPasswordLength() {
        return maximumPasswordLength;
    }

    public int getMinimumCharacterCount() {
        return minimumCharacterCount;
    }

    public int getMinimumPasswordLength() {
        return minimumPasswordLength;
    }

    public boolean isRequireNumbers() {
        return requireNumbers;
    }

    public boolean isRequireUppercase() {
        return requireUppercase;
    }

    public boolean isRequireSymbols() {
        return requireSymbols;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(maximumPasswordLength);
        parcel.writeInt(minimumPasswordLength);
        parcel.writeInt(minimumCharacterCount);
        // Each boolean is stored as byte 1 or 0. For example, requireUppercase true and
        // requireSymbols false write 1 then 0.
        parcel.writeByte((byte) (requireUppercase ? 1 : 0));
        parcel.writeByte((byte) (requireSymbols ? 1 : 0));
        parcel.writeByte((byte) (requireNumbers ? 1 : 0));
    }

    /**
     * Only the uppercase, minimum length, numbers and symbols values appear. maximumPasswordLength
     * and minimumCharacterCount are not printed.
     */
    @Override
    public String toString() {
        return "PasswordPolicy{" +
                "require_uppercase_characters=" + requireUppercase +
                ", minimum_password_length=" + minimumPasswordLength +
                ", require_numbers=" + requireNumbers +
                ", require_symbols=" + requireSymbols +
                '}';
    }
}
