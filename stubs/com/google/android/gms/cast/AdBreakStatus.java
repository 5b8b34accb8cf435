// Stand-in for Google Play services Cast (com.google.android.gms:play-services-cast, not served by
// any registry) AdBreakStatus: the ad break being played. Only the members the app calls.
package com.google.android.gms.cast;

public final class AdBreakStatus {
    private final String breakId;

    private AdBreakStatus(String breakId) {
        this.breakId = breakId;
    }

    public String getBreakId() {
        return breakId;
    }

    public static final class Builder {
        private String breakId;

        public Builder setBreakId(String breakId) {
            this.breakId = breakId;
            return this;
        }

        public AdBreakStatus build() {
            return new AdBreakStatus(breakId);
        }
    }
}
