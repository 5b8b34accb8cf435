/*
 * Holds kiosk naming, address and flags from JSON and formats them for display, while the nested
 * location supplies coordinates and distances.
 */
package com.lanvarel.android.model.store;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.lanvarel.android.model.BaseModel;

public class StoreProfile extends BaseModel {
    @SerializedName("name")
    private String name;
    @SerializedName("vendor")
    private String vendor;
    @SerializedName("addr")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("state")
    private String state;
    @SerializedName("zip")
    private String zip;
    @SerializedName("loc")
    private StoreLocation location;
    /**
     * Kept as a string: canSellMovies treats only exactly "1" as true, so null, "0" or "true" all
     * mean the kiosk cannot sell.
     */
    @SerializedName("canSellMovies")
    private String canSellMovies;
    @SerializedName("indoor")
    private boolean indoor;
    @SerializedName("keypad")
    private boolean isKeypadAccessible;

    String address() {
        return address;
    }

    public boolean canSellMovies() {
        return "1".equals(canSellMovies);
    }

    boolean cannotSellMovies() {
        return !canSellMovies();
    }

    String city() {
        return city;
    }

    /**
     * Joins the raw fields without null checks, so a null city yields "null, CA 90001".
     */
    String cityStateZip() {
        return city + ", " + state + " " + zip;
    }

    /**
     * Vendor "A" and name "B" give "A - B". An empty or null name gives "A". A null vendor returns
     * the name as it is, which may be null.
     */
    public String displayName() {
        if (vendor == null)
            return name;
        return (name == null || name.equals("")) ? vendor : vendor + " - " + name;
    }

    Float distanceFrom(LatLng current) {
        return (location == null) ? null : location.distanceFrom(current);
    }

    /**
     * Vendor "A", name "B", city "X", state "CA" and zip "90001" give "A - B\nX, CA 90001". Each
     * null part is dropped with its separator, but the newline always stays.
     */
    String fullAddress() {
        return ((vendor == null) ? "" : vendor) + ((name != null) ? ((vendor != null) ? " - " : "") + name : "") + "\n" +
                ((city != null) ? city + ", " : "") + ((state != null) ? state + " " : "") + ((zip != null) ? zip : "");
    }

    LatLng getLatLng() {
        return (location == null) ? null : location.getLatLng();
    }

    boolean isIndoor() { return indoor; }

    boolean isKeypadAccessible() { return isKeypadAccessible; }

    /**
     * Trims surrounding whitespace and keeps null as null.
     */
    String state() {
        return (state == null) ? null : state.trim();
    }

    String vendor() {
        return vendor;
    }

    /**
     * Cuts ZIP+4 down to five characters, so "12345-6789" becomes "12345"; null or short values
     * are returned unchanged.
     */
    String zip() {
        return (zip == null || zip.length() <= 5) ? zip : zip.substring(0, 5);
    }

}
