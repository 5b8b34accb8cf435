// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework.media;

import java.util.List;

/** Nothing reads the options back: no cast session shows a notification. */
public final class NotificationOptions {
    private NotificationOptions() {
    }

    public static final class Builder {
        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            return this;
        }

        public Builder setSkipStepMs(long skipStepMs) {
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions();
        }
    }
}
