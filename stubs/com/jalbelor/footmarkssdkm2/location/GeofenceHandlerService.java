// Stand-in for the newer beacon SDK's geofence registration (com.jalbelor.footmarkssdkm2.location; the
// SDK is not served): the regions the server sends are logged; no geofence is registered with the
// device, so none is ever entered.
package com.jalbelor.footmarkssdkm2.location;

import com.google.gson.JsonObject;
import com.jalbelor.footmarkssdkm2.util.Log;

public final class GeofenceHandlerService {

    private static final GeofenceHandlerService INSTANCE = new GeofenceHandlerService();

    public static GeofenceHandlerService getInstance() {
        return INSTANCE;
    }

    public void syncGeofences(JsonObject regionsAndBeacons) {
        Log.d("GeofenceHandlerService", "No geofences registered for %1$s", regionsAndBeacons);
    }
}
