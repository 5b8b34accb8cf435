// Stand-in for Google Cloud Messaging's OneoffTask (play-services-gcm, not served): a task to run
// once in a window, built with the builder members that the callers set.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask {
    final Class<? extends GcmTaskService> service;
    final String tag;
    final long windowStart;
    final long windowEnd;
    final boolean updateCurrent;
    final int requiredNetwork;
    final boolean requiresCharging;
    final Bundle extras;

    OneoffTask(Builder b) {
        service = b.service;
        tag = b.tag;
        windowStart = b.windowStart;
        windowEnd = b.windowEnd;
        updateCurrent = b.updateCurrent;
        requiredNetwork = b.requiredNetwork;
        requiresCharging = b.requiresCharging;
        extras = b.extras;
    }

    public static class Builder {
        Class<? extends GcmTaskService> service;
        String tag;
        long windowStart;
        long windowEnd;
        boolean updateCurrent;
        int requiredNetwork;
        boolean requiresCharging;
        Bundle extras;

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        public Builder setExecutionWindow(long startSeconds, long endSeconds) {
            windowStart = startSeconds;
            windowEnd = endSeconds;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            this.updateCurrent = updateCurrent;
            return this;
        }

        public Builder setRequiredNetwork(int requiredNetwork) {
            this.requiredNetwork = requiredNetwork;
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            this.requiresCharging = requiresCharging;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public OneoffTask build() {
            if (service == null || tag == null) {
                throw new IllegalArgumentException("A task needs a service and a tag");
            }
            return new OneoffTask(this);
        }
    }
}
