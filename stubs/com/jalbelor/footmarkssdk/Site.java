// Stand-in for the beacon SDK's Site, which the copy in src/main/java (com/jalbelor/footmarkssdk,
// SiteManager) uses but lacks: the beacons of one site, found by MAC address.
package com.jalbelor.footmarkssdk;

import java.util.List;
import java.util.Map;
import java.util.UUID;

class Site {
    final String siteId;
    final List<FMBeacon> beacons;
    final Map<UUID, FMBeacon> beaconsByService;

    Site(String siteId, List<FMBeacon> beacons, Map<UUID, FMBeacon> beaconsByService) {
        this.siteId = siteId;
        this.beacons = beacons;
        this.beaconsByService = beaconsByService;
    }

    FMBeacon getBeaconInSiteWithId(String macAddress) {
        for (FMBeacon beacon : beacons) {
            if (beacon.getMacAddress() != null && beacon.getMacAddress().equalsIgnoreCase(macAddress)) {
                return beacon;
            }
        }
        return null;
    }
}
