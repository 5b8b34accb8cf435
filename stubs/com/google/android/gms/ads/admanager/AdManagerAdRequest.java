// Stand-in for Google Mobile Ads' AdManagerAdRequest (play-services-ads, not served): keeps the
// publisher-provided id and custom targeting the app sets; no ad server reads them.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

public class AdManagerAdRequest {
    private final String publisherProvidedId;
    private final Bundle customTargeting;

    private AdManagerAdRequest(Builder builder) {
        publisherProvidedId = builder.publisherProvidedId;
        customTargeting = new Bundle(builder.customTargeting);
    }

    public static class Builder {
        private String publisherProvidedId;
        private final Bundle customTargeting = new Bundle();

        public Builder setPublisherProvidedId(String id) {
            publisherProvidedId = id;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
