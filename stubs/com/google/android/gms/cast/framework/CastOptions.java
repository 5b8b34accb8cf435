// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.framework.media.CastMediaOptions;

/** Nothing reads the options back: no cast device is found, so none is started with them. */
public final class CastOptions {
    private CastOptions() {
    }

    public static final class Builder {
        public Builder setReceiverApplicationId(String id) {
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions options) {
            return this;
        }

        public Builder setEnableReconnectionService(boolean enable) {
            return this;
        }

        public Builder setLaunchOptions(LaunchOptions options) {
            return this;
        }

        public CastOptions build() {
            return new CastOptions();
        }
    }
}
