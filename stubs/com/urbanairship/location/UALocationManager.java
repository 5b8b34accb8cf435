/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.location;

public class UALocationManager {

    private boolean mUpdatesEnabled;
    private boolean mBackgroundAllowed;
    private LocationRequestOptions mOptions;

    public void setLocationUpdatesEnabled(boolean enabled) { mUpdatesEnabled = enabled; }
    public boolean isLocationUpdatesEnabled() { return mUpdatesEnabled; }
    public void setBackgroundLocationAllowed(boolean allowed) { mBackgroundAllowed = allowed; }
    public boolean isBackgroundLocationAllowed() { return mBackgroundAllowed; }
    public void setLocationRequestOptions(LocationRequestOptions options) { mOptions = options; }
    public LocationRequestOptions getLocationRequestOptions() { return mOptions; }
}
