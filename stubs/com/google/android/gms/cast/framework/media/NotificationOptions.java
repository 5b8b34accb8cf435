// Stand-in for the Cast framework (com.google.android.gms:play-services-cast-framework), which no
// reachable registry serves: only the members the app calls. No cast device is found here.
package com.google.android.gms.cast.framework.media;

import java.util.ArrayList;
import java.util.List;

public final class NotificationOptions {
    private final List<String> actions;
    private final int[] compatActionIndices;
    private final long skipStepMs;
    private final String targetActivityClassName;

    private NotificationOptions(Builder builder) {
        actions = builder.actions;
        compatActionIndices = builder.compatActionIndices;
        skipStepMs = builder.skipStepMs;
        targetActivityClassName = builder.targetActivityClassName;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices;
    }

    public long getSkipStepMs() {
        return skipStepMs;
    }

    public String getTargetActivityClassName() {
        return targetActivityClassName;
    }

    public static final class Builder {
        private List<String> actions = new ArrayList<>();
        private int[] compatActionIndices = new int[0];
        private long skipStepMs = 10000;
        private String targetActivityClassName;

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            this.actions = actions;
            this.compatActionIndices = compatActionIndices;
            return this;
        }

        public Builder setSkipStepMs(long skipStepMs) {
            this.skipStepMs = skipStepMs;
            return this;
        }

        public Builder setTargetActivityClassName(String className) {
            targetActivityClassName = className;
            return this;
        }

        public NotificationOptions build() {
            return new NotificationOptions(this);
        }
    }
}
