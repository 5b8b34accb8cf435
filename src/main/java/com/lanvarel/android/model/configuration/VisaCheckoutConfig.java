/*
 * Builds the checkout Profile from the remote-config API key and a fixed endpoint. It then feeds
 * the builder a client id string resource, the display name, a true flag, the accepted card
 * brands, the "FULL" value, and US-only shipping and billing country lists.
 */
package com.lanvarel.android.model.configuration;

import app.framework.android.lib.AddCardPresenter;

import com.lanvarel.android.activity.R;
import com.lanvarel.android.firebase.FBConfig;
import com.pelvinex.checkout.Profile;

public class VisaCheckoutConfig {
    private static final String DISPLAY_NAME = "Example Rentals";

    public static Profile getProfile() {
        Profile.ProfileBuilder profileBuilder =
                new Profile.ProfileBuilder(FBConfig.getInstance().getVisaCheckoutApiKey(),"https://secure.checkout.pelvinex.com");

        profileBuilder.c(AddCardPresenter.getContext().getString(R.string.visaCheckoutExternalClientId));
        profileBuilder.b(DISPLAY_NAME);
        profileBuilder.a(true);
        profileBuilder.b(VISA_CARD_BRANDS);
        profileBuilder.a("FULL");
        profileBuilder.c(VISA_SHIPPING_COUNTRIES);
        profileBuilder.a(VISA_BILLING_COUNTRIES);

        return profileBuilder.build();
    }

    /**
     * These static arrays are set up when the class loads, so getProfile sees them filled even
     * though they are declared after it.
     */
    private static final String[] VISA_BILLING_COUNTRIES = new String[]{"US"};
    private static final String[] VISA_SHIPPING_COUNTRIES = new String[]{"US"};

    private static final String[] VISA_CARD_BRANDS = new String[]{
            "AMEX",
            "VISA",
            "MASTERCARD",
            "DISCOVER"};
}
