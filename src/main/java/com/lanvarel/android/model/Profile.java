/*
 * A plain Jackson bean for a kiosk's profile. Jackson fills it through the setters by property
 * name. Unknown keys are skipped both here and in the nested location, so extra server fields do
 * not break parsing. The key canSellGames is mapped onto sellsGames, which has only a getter.
 */
package com.lanvarel.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A kiosk's profile as the store service gives it: name, vendor, address, location, whether it
 * stands indoors and whether it sells games.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile {

    /**
     * The kiosk's latitude and longitude. Each is left at 0.0 when the JSON omits it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Loc {
        private double lat;
        private double lng;

        public double getLat() { return lat; }
        public void setLat(double lat) { this.lat = lat; }
        public double getLng() { return lng; }
        public void setLng(double lng) { this.lng = lng; }
    }

    private String name;
    private String vendor;
    private String addr;
    private String city;
    private String state;
    private String zip;
    /**
     * Null when the JSON has no loc object, so callers must check before reading coordinates.
     */
    private Loc loc;
    private boolean indoor;
    /**
     * Bound on the field because the key differs from the field name. Its getter, doesSellGames,
     * does not follow the get or is naming that Jackson uses to find properties.
     */
    @JsonProperty("canSellGames")
    private boolean sellsGames;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }
    public String getAddr() { return addr; }
    public void setAddr(String addr) { this.addr = addr; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getZip() { return zip; }
    public void setZip(String zip) { this.zip = zip; }
    public Loc getLoc() { return loc; }
    public void setLoc(Loc loc) { this.loc = loc; }
    public boolean getIndoor() { return indoor; }
    public void setIndoor(boolean indoor) { this.indoor = indoor; }
    public boolean doesSellGames() { return sellsGames; }
}
