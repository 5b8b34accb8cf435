/*
 * Holds phone number rules for a country: the country code, a validation regex kept as a plain
 * string, and whether a leading zero is allowed. The class has getters only; any matching against
 * the regex happens outside it.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class PhoneNumberProperties {

    @SerializedName(name = "countryCode")
    public String countryCode;

    @SerializedName(name = "regex")
    public String regex;

    @SerializedName(name = "allowLeadingZero")
    public boolean allowLeadingZero;

    public String getCountryCode() {
        return countryCode;
    }

    public String getRegex() {
        return regex;
    }

    public boolean isAllowLeadingZero() {
        return allowLeadingZero;
    }
}
