// Stand-in for Google Play services Cast (com.google.android.gms:play-services-cast, not served by
// any registry) AdBreakClipInfo: one ad clip published to cast senders. Only the members the app calls.
package com.google.android.gms.cast;

public final class AdBreakClipInfo {
    private final String id;

    private AdBreakClipInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public static final class Builder {
        private final String id;

        public Builder(String id) {
            this.id = id;
        }

        public AdBreakClipInfo build() {
            return new AdBreakClipInfo(id);
        }
    }
}
