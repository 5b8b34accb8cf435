// Stand-in for the legacy Localytics SDK's LocalyticsConfiguration (com.localytics.android, not
// served): the app ships no localytics.xml, so the places background service stays disabled.
package com.localytics.android;

class LocalyticsConfiguration {
    private static final LocalyticsConfiguration instance = new LocalyticsConfiguration();

    static LocalyticsConfiguration getInstance() {
        return instance;
    }

    boolean isPlacesBackgroundServiceEnabled() {
        return false;
    }
}
