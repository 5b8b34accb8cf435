/*
 * Configuration model kept from shrinking that holds whether a postal code is required and a
 * regular expression for postal codes, both exposed only through getters.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class AddressProperties {

    @SerializedName(name = "isPostalCodeRequired")
    public boolean isPostalCodeRequired;

    @SerializedName(name = "postalCodeRegex")
    public String postalCodeRegex;

    public String getPostalCodeRegex() {
        return postalCodeRegex;
    }

    public boolean isPostalCodeRequired() {
        return isPostalCodeRequired;
    }
}
