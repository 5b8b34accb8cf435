/*
 * Carries the national ID rules for a form: a display format, a regex given as a string, and
 * whether the ID is required. Nothing is compiled or validated here, and the getters return the
 * stored values unchanged.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class NationalIdProperties {

    @SerializedName(name = "nationalIDFormat")
    public String nationalIDFormat;

    @SerializedName(name = "nationalIDRegex")
    public String nationalIDRegex;

    @SerializedName(name = "isNationalIDRequired")
    public boolean isNationalIDRequired;

    public String getNationalIDFormat() {
        return nationalIDFormat;
    }

    public String getNationalIDRegex() {
        return nationalIDRegex;
    }

    public boolean isNationalIDRequired() {
        return isNationalIDRequired;
    }
}
