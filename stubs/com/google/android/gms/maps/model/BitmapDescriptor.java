// Stand-in for Google Maps' BitmapDescriptor (play-services-maps, which no reachable registry
// serves): the marker image a store's map pin shows, named by its drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
