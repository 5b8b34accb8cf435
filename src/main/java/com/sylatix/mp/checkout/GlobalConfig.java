/*
 * Top-level configuration model that groups national id, address, phone number and feature-flag
 * property objects, each mapped from its own serialized key. Getters return the stored objects,
 * and setters replace three of them; nationalIDProperties has only a getter.
 */
package com.sylatix.mp.checkout;

import androidx.annotation.Keep;

@Keep
public class GlobalConfig {

    @SerializedName(name = "nationalIDProperties")
    public NationalIdProperties nationalIDProperties;

    @SerializedName(name = "addressProperties")
    public AddressProperties addressProperties;

    @SerializedName(name = "phoneProperties")
    public PhoneNumberProperties phoneProperties;

    /**
     * The annotation supplies the key featureFlagsState, which differs from the field name
     * featureFlags, so data is matched by that key.
     */
    @SerializedName(name = "featureFlagsState")
    public FeatureFlags featureFlags;

    public AddressProperties getAddressProperties() {
        return addressProperties;
    }

    public FeatureFlags getFeatureFlags() {
        return featureFlags;
    }

    public NationalIdProperties getNationalIDProperties() {
        return nationalIDProperties;
    }

    public PhoneNumberProperties getPhoneProperties() {
        return phoneProperties;
    }

    public void setAddressProperties(AddressProperties addressProperties) {
        this.addressProperties = addressProperties;
    }

    public void setFeatureFlags(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
    }

    public void setPhoneProperties(PhoneNumberProperties phoneProperties) {
        this.phoneProperties = phoneProperties;
    }
}
