package com.jalbelor.footmarkssdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/*******************************************************************************
 * SiteManager
 *
 * Description
 * -----------
 * The SiteManager maintains a collection of Sites, and provides access to the
 * Site that is currently being located in.
 ******************************************************************************/
class SiteManager {

    // id of the current site
    private String currentSiteId = "";

    // current site in which the user is being located
    @Nullable private Site currentSite = null;

    /**
     * Keyed by site id. ConcurrentHashMap rejects null keys, so a null siteId throws here.
     */
    Map<String, Site> sites = new ConcurrentHashMap<>();

    public SiteManager() {}

    // creates a new site
    public void createNewSiteWithSiteId(String siteId, @NonNull List<FMBeacon> allBeaconArray, @NonNull Map<UUID, FMBeacon> beacons) {
        // The first site registered under an id is kept; later calls with the same id ignore their
        // beacon lists.
        if (!this.sites.containsKey(siteId)) {
            Site site = new Site(siteId, allBeaconArray, beacons);
            this.sites.put(siteId, site);
        }
    }

    // designates a current site
    public void setCurrentSite(String siteId) {
        // An unknown id leaves the current site unchanged.
        if (this.sites.containsKey(siteId)) {
            this.currentSiteId = siteId;
            this.currentSite = this.sites.get(siteId);
        }
    }

    // returns the beacon found in the current site matching a given id
    @Nullable public FMBeacon getBeaconInCurrentSiteWithId(String macAddress) {
        // Returns null until setCurrentSite has matched a registered id.
        return this.currentSite != null ? this.currentSite.getBeaconInSiteWithId(macAddress) : null;
    }

}
