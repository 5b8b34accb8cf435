// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework.media;

/** Nothing reads the options back: no cast session shows a notification or controller. */
public final class CastMediaOptions {
    private CastMediaOptions() {
    }

    public static final class Builder {
        public Builder setNotificationOptions(NotificationOptions options) {
            return this;
        }

        public Builder setExpandedControllerActivityClassName(String className) {
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions();
        }
    }
}
