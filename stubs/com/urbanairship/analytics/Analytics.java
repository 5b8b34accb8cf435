/* Stand-in for the Urban Airship push SDK (com.urbanairship, not served): only the members the
 * older version calls. No push service runs on this device: no channel is registered and the
 * rich-push inbox holds only the messages handed to it on the device. */
package com.urbanairship.analytics;

import android.app.Activity;
import android.util.Log;

public class Analytics {

    public static void activityStarted(Activity activity) {
        Log.d("UALib", "activity started: " + activity.getClass().getSimpleName());
    }

    public static void activityStopped(Activity activity) {
        Log.d("UALib", "activity stopped: " + activity.getClass().getSimpleName());
    }
}
