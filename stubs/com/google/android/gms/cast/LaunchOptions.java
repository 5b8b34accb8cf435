// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast;

/** Nothing reads the options back: no receiver is launched. */
public final class LaunchOptions {
    private LaunchOptions() {
    }

    public static final class Builder {
        public Builder setAndroidReceiverCompatible(boolean compatible) {
            return this;
        }

        public LaunchOptions build() {
            return new LaunchOptions();
        }
    }
}
