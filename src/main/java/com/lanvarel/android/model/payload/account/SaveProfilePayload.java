/*
 * Builds the profile-save request body from form values, turning empty name, address, zip and
 * display name values into null and passing the birthday through DisplayUtils.normalizeMonthDay.
 * The first constructor also sets the phone, the opt-in flags and the PIN, but only when a phone
 * is given. The second sets the address, display name and phone fields and leaves the opt-in flags
 * null.
 */
package com.lanvarel.android.model.payload.account;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvarel.android.util.DisplayUtils;

import com.google.gson.annotations.SerializedName;

public class SaveProfilePayload extends BaseOptInPayload {


    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("Address1")
    private String address1;
    @SerializedName("Address2")
    private String address2;
    @SerializedName("City")
    private String city;
    @SerializedName("State")
    private String state;
    @SerializedName("Zip")
    private String zipcode;
    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("Birthday")
    private String birthday;


    /**
     * TextUtils.isEmpty is true for both null and "", so either input yields null; a string of
     * spaces is kept as is.
     */
    @Nullable
    private static String makeNullIfEmpty(String s) {
        return TextUtils.isEmpty(s) ? null : s;
    }

    public SaveProfilePayload(String firstName,
                              String lastName,
                              String zipcode,
                              String dob,
                              Boolean kioskLogInFlag,
                              Boolean textClubFlag,
                              String phone,
                              String kioskPin) {
        this.firstName = makeNullIfEmpty(firstName);
        this.lastName = makeNullIfEmpty(lastName);
        this.zipcode = makeNullIfEmpty(zipcode);
        this.birthday = DisplayUtils.normalizeMonthDay(dob);

        // With a null phone, none of phone, flags or PIN is set, so all four stay null; an empty
        // phone still counts as present.
        boolean hasPhone = (phone != null);
        if (hasPhone) {
            this.phone = phone;
            // Null flags become false; for example, kioskLogInFlag null with textClubFlag true
            // gives false and true, which then selects the PIN branch below.
            this.kioskLogInFlag = kioskLogInFlag == null ? false : kioskLogInFlag;
            this.textClubFlag = textClubFlag != null && textClubFlag;
            // set the pin to Noop if not registering
            this.kioskPin = this.kioskLogInFlag ? kioskPin : NOOP_PIN;
        }
    }


    /**
     * Unlike the first constructor, the phone is stored as given, without the empty-to-null step.
     */
    public SaveProfilePayload(String firstName,
                              String lastName,
                              String address1,
                              String address2,
                              String city,
                              String state,
                              String zipcode,
                              String phone,
                              String displayName,
                              String birthday) {
        this.firstName = makeNullIfEmpty(firstName);
        this.lastName = makeNullIfEmpty(lastName);
        this.address1 = makeNullIfEmpty(address1);
        this.address2 = makeNullIfEmpty(address2);
        this.city = makeNullIfEmpty(city);
        this.state = makeNullIfEmpty(state);
        this.zipcode = makeNullIfEmpty(zipcode);
        this.displayName = makeNullIfEmpty(displayName);

        this.birthday = DisplayUtils.normalizeMonthDay(birthday);
        this.phone = phone;

        // kioskPin is only touched when the phone is null or empty, where it becomes an empty
        // string; otherwise it stays null.
        if (TextUtils.isEmpty(this.phone)) {
            this.kioskPin = "";
        }
    }
}
