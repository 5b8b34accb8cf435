// Stand-in for the newer beacon SDK's location callback (com.jalbelor.footmarkssdkm2.location; the SDK
// is not served): each new fix is checked for a significant move from the last one, then kept.
package com.jalbelor.footmarkssdkm2.location;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

class LocationCallbackHandler extends LocationCallback {

    private final LocationProvider provider;

    LocationCallbackHandler(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onLocationResult(@NonNull LocationResult result) {
        Location location = result.getLastLocation();
        if (location != null) {
            provider.pulseIfSignificantLocationChange(provider.mLastLocation, location);
            provider.mLastLocation = location;
        }
    }
}
