package com.lanvarel.android;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * A device with Google Play services installed, for Robolectric: the library's availability check
 * needs the Play services package, signed with Google's keys, which no JVM has. It answers
 * {@link #availability} (SUCCESS unless a test sets another result). Registered for every test in
 * robolectric.properties.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    public static int availability = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    @Resetter
    public static void reset() {
        availability = ConnectionResult.SUCCESS;
    }
}
