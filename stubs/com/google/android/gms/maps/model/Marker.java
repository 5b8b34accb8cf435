// Stand-in for Google Maps' Marker (play-services-maps, not served): a marker that is drawn
// nowhere; it keeps its position, icon, tag, alpha and z-index.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object tag;
    private float alpha;
    private float zIndex;

    public Marker(GoogleMap map, MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        alpha = options.alpha;
        zIndex = options.zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
