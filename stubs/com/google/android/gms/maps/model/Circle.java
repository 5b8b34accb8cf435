// Stand-in for Google Maps' Circle (play-services-maps, not served): drawn nowhere; keeps its
// center, radius in metres and visibility.
package com.google.android.gms.maps.model;

public final class Circle {
    private final LatLng center;
    private final double radius;
    private final boolean visible;

    public Circle(CircleOptions options) {
        center = options.center;
        radius = options.radius;
        visible = options.visible;
    }

    public double getRadius() {
        return radius;
    }
}
