// Stand-in for Google Maps' MarkerOptions (play-services-maps, not served): what a new marker starts
// with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;
    float alpha = 1f;
    float zIndex;
}
