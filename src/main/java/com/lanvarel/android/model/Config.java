/*
 * Holds configuration read from a JSON object. JSONHelper fills each field from the key its
 * JSONKey annotation names, and createFromJSONObject marks the result SUCCESS. Fields are boxed so
 * a missing key leaves null, and the getters turn null into 0, false or an empty list. The State
 * values record a load's progress; outside the factory they are set only through setState.
 */
package com.lanvarel.android.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The older version's server configuration (ConfigService): hosts, catalogue and cast settings,
 * feature flags, and the kill switch, update and maintenance flags that stop the app. Read
 * from the config response through JSONHelper; the state tells how far its loading got.
 */
public class Config {

    /**
     * Only SUCCESS is set in this class; the other states come from callers.
     */
    public enum State {
        READY_TO_LOAD,
        LOADING,
        SUCCESS,
        FAILED,
        RELOADED
    }

    @JSONKey("hostURL")
    private String hostURL;
    @JSONKey("metadataHostUrl")
    private String metadataHostUrl;
    @JSONKey("pluckURL")
    private String pluckURL;
    @JSONKey("servicesDomain")
    private String servicesDomain;
    @JSONKey("fullImagePath")
    private String fullImagePath;
    @JSONKey("thumbImagePath")
    private String thumbImagePath;
    @JSONKey("deviceTypeCode")
    private Integer deviceTypeCode;
    @JSONKey("physicalDeviceTypeCode")
    private String physicalDeviceTypeCode;
    @JSONKey("distributionChannel")
    private String distributionChannel;
    @JSONKey("systemId")
    private String systemId;
    @JSONKey("chromecastApplicationId")
    private String chromecastApplicationId;
    @JSONKey("androidStoreFrontPageId")
    private Integer androidStoreFrontPageId;
    @JSONKey("androidStoreFrontGenrePageId")
    private Integer androidStoreFrontGenrePageId;
    /**
     * Kept as the raw JSONArray and converted only when getDigitalGenres is called.
     */
    @JSONKey("digitalGenres")
    private JSONArray digitalGenres;
    @JSONKey("top20CollectionId")
    private Integer top20CollectionId;
    @JSONKey("jalbelorAppkey")
    private String jalbelorAppkey;
    @JSONKey("jalbelorAppSecret")
    private String jalbelorAppSecret;
    @JSONKey("rentalTermsTitle")
    private String rentalTermsTitle;
    @JSONKey("termsOfUseTitle")
    private String termsOfUseTitle;
    @JSONKey("privacyPolicyTitle")
    private String privacyPolicyTitle;
    @JSONKey("digitalEnabled")
    private Boolean digitalEnabled;
    @JSONKey("storeFrontEnabled")
    private Boolean storeFrontEnabled;
    @JSONKey("enableTags")
    private Boolean enableTags;
    @JSONKey("enableAuthChanges")
    private Boolean enableAuthChanges;
    @JSONKey("enableComingSoonInCollections")
    private Boolean enableComingSoonInCollections;
    /**
     * Each of these three reads as false through isTrue when the key is missing or null.
     */
    @JSONKey("killSwitch")
    private Boolean killSwitch;
    @JSONKey("updateRequired")
    private Boolean updateRequired;
    @JSONKey("maintenanceMode")
    private Boolean maintenanceMode;

    /**
     * A Config built by the constructor rather than the factory stays READY_TO_LOAD until setState
     * is called.
     */
    private State state = State.READY_TO_LOAD;

    public static Config createFromJSONObject(JSONObject jsonObject) throws Exception {
        // If JSONHelper throws, the exception propagates and no Config is returned, so no
        // half-read object is marked SUCCESS.
        Config config = JSONHelper.createObjectFromJSON(Config.class, jsonObject);
        config.state = State.SUCCESS;
        return config;
    }

    private static boolean isTrue(Boolean value) {
        // Example: null and FALSE both give false, and only TRUE gives true; unboxing null
        // directly would throw.
        return value != null && value;
    }

    public State getState() { return state; }
    public void setState(State state) { this.state = state; }
    public String getHostURL() { return hostURL; }
    /**
     * Host URL, maintenance mode and state are the only values that can change after parsing.
     */
    public void setHostURL(String hostURL) { this.hostURL = hostURL; }
    public String getMetadataHostUrl() { return metadataHostUrl; }
    public String getPluckURL() { return pluckURL; }
    public String getServicesDomain() { return servicesDomain; }
    public String getFullImagePath() { return fullImagePath; }
    public String getThumbImagePath() { return thumbImagePath; }
    /**
     * Example: a response without deviceTypeCode gives 0, the same as an explicit 0.
     */
    public int getDeviceTypeCode() { return deviceTypeCode != null ? deviceTypeCode : 0; }
    public String getPhysicalDeviceTypeCode() { return physicalDeviceTypeCode; }
    public String getDistributionChannel() { return distributionChannel; }
    public String getSystemId() { return systemId; }
    public String getChromecastApplicationId() { return chromecastApplicationId; }
    public int getAndroidStoreFrontPageId() { return androidStoreFrontPageId != null ? androidStoreFrontPageId : 0; }
    public int getAndroidStoreFrontGenrePageId() { return androidStoreFrontGenrePageId != null ? androidStoreFrontGenrePageId : 0; }
    /**
     * When the genres key is absent, the result is a new empty list rather than null.
     */
    public List<String> getDigitalGenres() { return digitalGenres != null ? JSONHelper.getListFromJSONArray(digitalGenres) : new ArrayList<String>(); }
    public int getTop20CollectionId() { return top20CollectionId != null ? top20CollectionId : 0; }
    public String getJalbelorAppkey() { return jalbelorAppkey; }
    public String getJalbelorAppSecret() { return jalbelorAppSecret; }
    public String getRentalTermsTitle() { return rentalTermsTitle; }
    public String getTermsOfUseTitle() { return termsOfUseTitle; }
    public String getPrivacyPolicyTitle() { return privacyPolicyTitle; }
    public boolean isDigitalEnabled() { return isTrue(digitalEnabled); }
    public boolean isStoreFrontEnabled() { return isTrue(storeFrontEnabled); }
    public boolean isEnableTags() { return isTrue(enableTags); }
    public boolean isEnableAuthChanges() { return isTrue(enableAuthChanges); }
    public boolean isEnableComingSoonInCollections() { return isTrue(enableComingSoonInCollections); }
    public boolean isKillSwitch() { return isTrue(killSwitch); }
    public boolean isUpdateRequired() { return isTrue(updateRequired); }
    public boolean isMaintenanceMode() { return isTrue(maintenanceMode); }
    /**
     * The primitive is boxed into a non-null value, so isMaintenanceMode then returns exactly it.
     */
    public void setMaintenanceMode(boolean maintenanceMode) { this.maintenanceMode = maintenanceMode; }
}
