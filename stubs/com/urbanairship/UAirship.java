/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship;

import android.app.Application;
import android.content.Context;

import com.urbanairship.location.UALocationManager;
import com.urbanairship.push.PushManager;
import com.urbanairship.richpush.RichPushManager;

public class UAirship {

    private static UAirship sShared;
    private static Context sContext;

    private final AirshipConfigOptions mOptions;
    private final PushManager mPushManager = new PushManager();
    private final RichPushManager mRichPushManager = new RichPushManager();
    private final UALocationManager mLocationManager = new UALocationManager();

    private UAirship(AirshipConfigOptions options) {
        mOptions = options;
    }

    public static synchronized void takeOff(Application application, AirshipConfigOptions options) {
        sContext = application.getApplicationContext();
        sShared = new UAirship(options);
    }

    public static synchronized UAirship shared() {
        if (sShared == null) {
            throw new IllegalStateException("takeOff must be called before shared()");
        }
        return sShared;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return mOptions;
    }

    public PushManager getPushManager() {
        return mPushManager;
    }

    public RichPushManager getRichPushManager() {
        return mRichPushManager;
    }

    public UALocationManager getLocationManager() {
        return mLocationManager;
    }
}
