// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps, which no reachable
// registry serves): makes the marker image of a drawable resource; no map draws it here.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
