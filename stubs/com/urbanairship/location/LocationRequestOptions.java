/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.location;

import java.util.concurrent.TimeUnit;

public class LocationRequestOptions {

    private final int mPriority;
    private final float mMinDistance;
    private final long mMinTimeMillis;

    private LocationRequestOptions(Builder builder) {
        mPriority = builder.mPriority;
        mMinDistance = builder.mMinDistance;
        mMinTimeMillis = builder.mMinTimeMillis;
    }

    public int getPriority() { return mPriority; }
    public float getMinDistance() { return mMinDistance; }
    public long getMinTime() { return mMinTimeMillis; }

    public static class Builder {
        private int mPriority;
        private float mMinDistance;
        private long mMinTimeMillis;

        public Builder setPriority(int priority) { mPriority = priority; return this; }
        public Builder setMinDistance(float meters) { mMinDistance = meters; return this; }
        public Builder setMinTime(long time, TimeUnit unit) { mMinTimeMillis = unit.toMillis(time); return this; }
        public LocationRequestOptions create() { return new LocationRequestOptions(this); }
    }
}
