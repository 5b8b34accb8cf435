/*
 * Exposes the app's configuration as a lazily built singleton that merges two sources: setting
 * codes cached on the device, parsed from JSON into feature, Chromecast, playback and browse
 * objects, and a legacy settings object registered statically. initDeviceApplicationSettings
 * stores the Android context and legacy settings; getInstance then builds the cache from that
 * context, reads the three stored codes and constructs the settings objects from them. Each getter
 * forwards to one of those objects or to the legacy settings, so legacy-backed calls throw
 * NullPointerException while no legacy settings are registered. Stored codes are read only in the
 * constructor, so newly cached codes reach the getters only after the singleton is rebuilt.
 */
package sdk.contentdirect.webservice.models;

import android.content.Context;

import cd.sdk.interfaces.IApplicationSettingChromecast;
import cd.sdk.interfaces.IApplicationSettings;
import cd.sdk.interfaces.ILegacyApplicationSettings;

import com.cd.sdk.lib.models.AdditionalMenuItem;
import com.cd.sdk.lib.models.MenuCategoryItem;
import com.cd.sdk.lib.models.ProductCategory;
import com.cd.sdk.lib.models.enums.Enums;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.ContentDirectException;
import sdk.contentdirect.common.models.UserDeviceAuthInfo;
import sdk.contentdirect.webservice.message.StackedResponseBase;
import sdk.contentdirect.webservice.util.DeviceAppSettingsCache;

/**
 * Singleton: the constructor is private, and only getInstance and updateNewApplicationSettings
 * create instances; the static fields are shared by every instance.
 */
public class ApplicationSettings implements IApplicationSettings {

    private static final String LOG_TAG = ApplicationSettings.class.getSimpleName();
    /**
     * Shared Android context, set only by initDeviceApplicationSettings; getStorageProvider passes
     * it to each cache it creates.
     */
    private static Context mContext;
    /**
     * Current singleton; null until the first getInstance or updateNewApplicationSettings call.
     */
    private static ApplicationSettings dynamicAppSettingsInstance;
    /**
     * Legacy settings that most getters delegate to; set by initDeviceApplicationSettings or
     * registerCompiledSettings and read without null checks.
     */
    private static ILegacyApplicationSettings legacyAppSettings;

    public ApplicationSettingsFeature applicationSettingsFeature;  //backs most of the settings
    public ApplicationSettingChromecast chromecastSetting;
    public ApplicationSettingPlayBack applicationSettingPlayBack;

    /**
     * One entry per setApplicationBrowseSettings call; the constructor adds exactly one, and later
     * calls append rather than replace.
     */
    private List<ApplicationSettingBrowse> applicationSettingBrowseList;

    /**
     * Boxed so it stays null when the stored device_type is missing or unparsable; getDeviceType
     * does not read it.
     */
    private Integer DeviceType = null;
    private String DeviceVersion;
    private String Name;
    private List<String> supportedLocales;


    /**
     * Public and lazily created by getStorageProvider; updateAppStorageProvide can swap it.
     */
    public DeviceAppSettingsCache mFileStorageProvider;

    /**
     * Reads the cached codes only when the cache reports stored settings; otherwise every code
     * stays null and the defaults below apply.
     */
    private ApplicationSettings() {

        //init config and codes
        Code deviceConfig = null;
        CustomApplicationSettings customApplicationSetting = null;
        CustomApplicationSettings applicationSettingsBrowse = null;

        if (getStorageProvider().checkForStoredAppSettings()) {
            // Each code is looked up by its storage key and parsed from JSON; a missing, blank or
            // malformed entry yields null instead of an exception.
            deviceConfig = (Code) initializeSettingCode("Code_deviceApplicationSetting", DeviceApplicationSettingCode.class);
            customApplicationSetting = (CustomApplicationSettings) initializeSettingCode("Code_customApplication", CustomApplicationSettings.class);
            applicationSettingsBrowse = (CustomApplicationSettings) initializeSettingCode("Code_browseApplicationSetting", CustomApplicationSettings.class);
        }

        //fall back to default codes when none are stored
        if (applicationSettingsBrowse == null) {
            // A default browse code keeps the browse list non-empty even when nothing is stored.
            applicationSettingsBrowse = new CustomApplicationSettings();
        }
        // From here on customApplicationSetting is never null, unlike deviceConfig, which the
        // three settings objects below receive as null when no device code was stored.
        if (customApplicationSetting == null) {
            customApplicationSetting = new CustomApplicationSettings();
        }

        this.setApplicationBrowseSettings(applicationSettingsBrowse);

        // Without a device code, DeviceType, Name and supportedLocales keep their null defaults.
        if (deviceConfig != null) {

            try {
                // Integer.parseInt throws NumberFormatException for null as well as for
                // non-numeric text, so a missing device_type key is logged here and DeviceType
                // stays null.
                this.setDeviceType(Integer.parseInt(deviceConfig.AdditionalPropertyMap.get("device_type")));
            } catch (NumberFormatException ex) {
                CDLog.e(LOG_TAG, "Parsing error trying to get device type");
            }
            this.setName(deviceConfig.Name);
            // Expected as a comma-separated list; the String overload of setSupportedLocales
            // splits and trims it.
            String supportedLanguages = deviceConfig.AdditionalPropertyMap.get("supported_languages");
            if (supportedLanguages != null) {
                this.setSupportedLocales(supportedLanguages);
            }
        }

        // All three objects are built from the same pair of codes, so they reflect the same stored
        // data.
        applicationSettingsFeature = new ApplicationSettingsFeature(deviceConfig, customApplicationSetting); //backs most of the settings
        chromecastSetting = new ApplicationSettingChromecast(deviceConfig, customApplicationSetting);
        applicationSettingPlayBack = new ApplicationSettingPlayBack(deviceConfig, customApplicationSetting);
    }

    public void parseAppSettingsCodesResponse(StackedResponseBase codes) {
        // Hands the codes response to the cache only; this instance's settings objects stay as
        // constructed until a new instance is built, for example by updateNewApplicationSettings.
        getStorageProvider().parseAppSettingsCodesResponse(codes);
    }

    //region Public Instance Methods
    protected DeviceAppSettingsCache getStorageProvider() {
        // Picks up whatever context initDeviceApplicationSettings stored before this first call,
        // which the constructor makes.
        if (this.mFileStorageProvider == null) {
            this.mFileStorageProvider = new DeviceAppSettingsCache(mContext);
        }

        return this.mFileStorageProvider;
    }

    public void updateNewApplicationSettings() {
        // Replaces the shared singleton with a freshly built one that rereads the cached codes;
        // this instance and any references held to it keep their old values.
        dynamicAppSettingsInstance = new ApplicationSettings();
    }

    @Override
    public String getMantleDomain() {
        return applicationSettingsFeature.getMantleDomain();
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getName() {
        return Name;
    }

    public ILegacyApplicationSettings getCompiledAppSettings() {
        // Returns the same static object as getLegacySettings.
        return legacyAppSettings;
    }

    public void updateAppStorageProvide(DeviceAppSettingsCache _storageProvider) {

        // Replacing the cache affects only later reads such as hasStoredAppSettings; settings
        // already built from the old cache are not reloaded.
        mFileStorageProvider = _storageProvider;
    }

    public boolean hasStoredAppSettings() {
        boolean hasCodes = false;
        // Unlike getStorageProvider this never creates a cache, so it returns false when the field
        // is null, for example after updateAppStorageProvide(null).
        if (mFileStorageProvider != null) {
            hasCodes = mFileStorageProvider.checkForStoredAppSettings();
        }

        return hasCodes;
    }


    //endregion

    //region Static Methods
    public static ApplicationSettings getInstance() {
        // The first call runs the constructor, which reads and parses the cached codes; later
        // calls return the same instance until updateNewApplicationSettings replaces it.
        if (dynamicAppSettingsInstance == null) {
            dynamicAppSettingsInstance = new ApplicationSettings();
        }

        return dynamicAppSettingsInstance;
    }

    /**
     * Returns an instance of javaclass parsed by Gson, or null when the read fails, the stored
     * string is null or whitespace-only, or parsing throws; every failure is logged, never
     * rethrown.
     */
    private Object initializeSettingCode(String storageKey, Class<?> javaclass) {
        Object codesData = null;
        String rawData = null;
        try {
            // Any exception from the cache read is logged and treated like a missing code, leaving
            // rawData null.
            rawData = (String) getStorageProvider().getObject(storageKey, null);
        } catch (Exception ex) {
            CDLog.e(LOG_TAG, "No local device application code file found.");
        }

        if (rawData != null && !rawData.trim().isEmpty()) {
            try {
                Gson parser = new Gson();

                codesData = parser.fromJson(rawData, javaclass);
            } catch (JsonSyntaxException ex) {
                CDLog.e(LOG_TAG, "JsonSyntaxException while parsing: " + javaclass.getSimpleName() + ", original exception:", ex);
            } catch (Exception ex) {
                CDLog.e(LOG_TAG, "Unknown exception while parsing: " + javaclass.getSimpleName() + ", original exception:", ex);
            }
        }

        return codesData;
    }

    public static void initDeviceApplicationSettings(Context context, ILegacyApplicationSettings appSettings) {
        // Sets both statics used by later construction and delegation; it neither creates nor
        // refreshes the singleton, so an instance built earlier keeps its existing cache.
        mContext = context;
        legacyAppSettings = appSettings;
    }

    public static void registerCompiledSettings(ILegacyApplicationSettings appSettings) {
        // Swaps the legacy settings without touching the context; every instance sees the change
        // at once because the field is static.
        legacyAppSettings = appSettings;
    }

    public static ILegacyApplicationSettings getLegacySettings() {
        return legacyAppSettings;
    }

    public ApplicationSettingPlayBack getApplicationSettingPlayBack() {
        return applicationSettingPlayBack;
    }

    public void setApplicationSettingPlayBack(ApplicationSettingPlayBack applicationSettingPlayBack) {
        this.applicationSettingPlayBack = applicationSettingPlayBack;
    }

    public void setApplicationBrowseSettings(CustomApplicationSettings cas) {

        // Appends a browse entry built from the given code; repeated calls accumulate entries
        // instead of replacing the previous one.
        if (this.applicationSettingBrowseList == null) {
            this.applicationSettingBrowseList = new ArrayList<>();
        }
        ApplicationSettingBrowse applicationSettingBrowse = new ApplicationSettingBrowse(cas);
        this.applicationSettingBrowseList.add(applicationSettingBrowse);
    }
    //endregion

    @Override
    public boolean isChromeCastEnabled() {
        return applicationSettingsFeature.getEnableChromecast();
    }

    //region IApplicationSettings implementation

    @Override
    public IApplicationSettingChromecast getChromeCastSettings() {
        // Returns null when Chromecast is disabled, unlike getChromecastSettings, which returns
        // the object unconditionally.
        return applicationSettingsFeature.getEnableChromecast() ? chromecastSetting : null;
    }

    @Override
    public boolean getAllowUVDomainJoinFromSettings() {
        return applicationSettingsFeature.getEnableUVDomainJoinFromSettings();
    }

    public void setAllowUVDomainJoinFromSettings(boolean allowDomainJoin) {
        applicationSettingsFeature.setEnableUVDomainJoinFromSettings(allowDomainJoin);
    }

    public boolean getAllowCFFImport() {
        return applicationSettingsFeature.getEnableCff();
    }

    public void setAllowCFFImport(boolean enabled) {
        applicationSettingsFeature.setEnableCff(enabled);
    }

    public String getDeviceVersion() {
        return DeviceVersion;
    }

    public void setDeviceVersion(String DeviceVersion) {
        this.DeviceVersion = DeviceVersion;
    }

    @Override
    public int getDeviceType() {
        // Reads the device type from the legacy settings, not from the DeviceType field filled by
        // the constructor or setDeviceType.
        return legacyAppSettings.getDeviceType();
    }

    public void setDeviceType(int DeviceType) {
        this.DeviceType = DeviceType;
    }

    @Override
    public List<String> getSupportedLocales() {
        return supportedLocales;
    }

    @Override
    public void setSupportedLocales(List<String> supportedLocales) {
        this.supportedLocales = supportedLocales;
    }

    public void setSupportedLocales(String supportedLocales) {
        List<String> localesList = new ArrayList<>();
        // Example: "en-US, fr-FR," splits into ["en-US", " fr-FR"] because String.split drops
        // trailing empty strings, and trimming gives [en-US, fr-FR]; an interior gap such as
        // "a,,b" still yields an empty entry.
        String[] localesArray = supportedLocales.split(",");

        for (int i = 0; i < localesArray.length; i++) {
            localesList.add(localesArray[i].trim());
        }

        // Replaces any existing list rather than merging into it.
        this.setSupportedLocales(localesList);
    }

    @Override
    public String getBrandingFileUrl() {
        return applicationSettingsFeature.getBrandingFileURL();
    }

    public void setBrandingFileUrl(String brandingFileUrl) {
        applicationSettingsFeature.setBrandingFileUrl(brandingFileUrl);
    }

    public float getCarouselAspectRatio() {
        return applicationSettingsFeature.getCarouselAspectRatio();
    }

    public void setCarouselAspectRatio(float aspectRatio) {
        applicationSettingsFeature.setCarouselAspectRatio(aspectRatio);
    }

    public int getProductsPerpageRequest() {
        return applicationSettingsFeature.getProductsPerPageRequest();
    }

    public void setProductsPerpageRequest(int productsPerPageRequest) {
        applicationSettingsFeature.setProductsPerPageRequest(productsPerPageRequest);
    }

    public ApplicationSettingChromecast getChromecastSettings() {
        // Returns the Chromecast object even when the feature flag is off; see
        // getChromeCastSettings for the gated variant.
        return chromecastSetting;
    }

    public void setChromecastSetting(ApplicationSettingChromecast chromecastSetting) {
        this.chromecastSetting = chromecastSetting;
    }

    public ApplicationSettingsFeature getApplicationSettingsFeature() {
        return applicationSettingsFeature;
    }

    public void setApplicationSettingsFeature(ApplicationSettingsFeature applicationSettingsFeature) {
        this.applicationSettingsFeature = applicationSettingsFeature;
    }

    public List<ApplicationSettingBrowse> getApplicationSettingBrowseList() {
        return applicationSettingBrowseList;
    }

    @Override
    public boolean getDisplayEmailOnSettingsPage() {
        return applicationSettingsFeature.getDisplayEmailOnSettingsPage();
    }

    @Override
    public void setDisplayEmailOnSettingsPage(boolean displayEmail) {
        applicationSettingsFeature.setDisplayEmailOnSettingsPage(displayEmail);
    }

    @Override
    public boolean getShowContentDirectLocker() {
        return applicationSettingsFeature.getShowContentDirectLocker();
    }

    @Override
    public boolean getShowUVLocker() {
        return applicationSettingsFeature.getEnableUVLocker();
    }

    @Override
    public boolean getShowFeaturedPages() {
        return applicationSettingsFeature.getEnableStorefrontPages();
    }

    @Override
    public boolean getForceLogin() {
        return applicationSettingsFeature.getForceLogin();
    }

    @Override
    public boolean getAllowBrowseSearch() {
        return applicationSettingsFeature.getEnableBrowseSearch();
    }

    @Override
    public boolean getAllowDownloading() {
        return applicationSettingsFeature.getEnableDownloading();
    }

    @Override
    public boolean getTurnOffHD() {
        return applicationSettingsFeature.getDisableHDPlayback();
    }

    @Override
    public boolean getEnableESTNonPerpetualLicensing() {
        return applicationSettingsFeature.getEnableESTNonPerpetualLicensing();
    }

    @Override
    public void setAppVersion(String appVersion) {
        legacyAppSettings.setAppVersion(appVersion);
    }

    @Override
    public int getUVPhysicalDeviceTypeCode() {
        return legacyAppSettings.getUVPhysicalDeviceTypeCode();
    }

    public String getUvLicensedAppId() {
        // Same value as getUVLicencseAppId; both read the legacy settings.
        return legacyAppSettings.getUVLicencseAppId();
    }

    public String getUvManufacturerId() {
        return legacyAppSettings.getUVManufacturerId();
    }

    public String getUvModelId() {
        return legacyAppSettings.getUVModelId();
    }

    @Override
    public int getRewindAmount() {
        // Comes from the playback code rather than the legacy settings, so it follows the stored
        // playback settings.
        return applicationSettingPlayBack.getPlayerRewindSeconds();
    }

    @Override
    public String getCcFolder() {
        return legacyAppSettings.getCcFolder();
    }

    @Override
    public int getGuidanceRatingStyle() {
        return legacyAppSettings.getGuidanceRatingStyle();
    }

    @Override
    public byte getRatingType() {
        return applicationSettingsFeature.getPeerRatingType();
    }

    @Override
    public boolean isUsingMinutesForDebug() {
        return legacyAppSettings.isUsingMinutesForDebug();
    }

    @Override
    public int getPhysicalDeviceTypeCode() {
        return legacyAppSettings.getPhysicalDeviceTypeCode();
    }

    @Override
    public String getSdCardPath() {
        return legacyAppSettings.getSdCardPath();
    }

    @Override
    public boolean isUserAuthenticated() {
        return legacyAppSettings.isUserAuthenticated();
    }

    @Override
    public List<ProductCategory> getProductCategories() {
        return legacyAppSettings.getProductCategories();
    }

    @Override
    public String getMaintenanceXmlUrl() {
        return legacyAppSettings.getMaintenanceXmlUrl();
    }

    @Override
    public String getDeviceManifestUrl() {
        return legacyAppSettings.getDeviceManifestUrl();
    }

    @Override
    public Date getLastRefreshDate() {
        return legacyAppSettings.getLastRefreshDate();
    }

    @Override
    public void setLastRefreshDate(Date lastRefreshDate) {
        legacyAppSettings.setLastRefreshDate(lastRefreshDate);
    }

    @Override
    public int getStoredSharedSDKVersion() {
        return legacyAppSettings.getStoredSharedSDKVersion();
    }

    @Override
    public void setStoredSharedSDKVersion(int sharedSDKVersion) {
        legacyAppSettings.setStoredSharedSDKVersion(sharedSDKVersion);
    }

    @Override
    public boolean isUVClientImplementer() {
        return legacyAppSettings.isUVClientImplementer();
    }

    @Override
    public String getDefaultLocale() {
        return legacyAppSettings.getDefaultLocale();
    }

    @Override
    public int getDownloadMaxHoursPostInitialAccess() {
        return applicationSettingPlayBack.getMaxHoursPostInitialAccessSetting();
    }

    @Override
    public void setDownloadMaxHoursPostInitialAccess(Integer hours) {
        // The boxed hours value is passed to the playback object unchanged.
        applicationSettingPlayBack.setMaxHoursPostInitialAccessSetting(hours);
    }

    @Override
    public void setUsingMinutesForDebug(boolean isUsingMinutesForDebug) {
        legacyAppSettings.setUsingMinutesForDebug(isUsingMinutesForDebug);
    }

    @Override
    public boolean canUseExternalStorage() {
        return legacyAppSettings.canUseExternalStorage();
    }

    @Override
    public int getFacetedBrowserPreferredPageSize() {
        return legacyAppSettings.getFacetedBrowserPreferredPageSize();
    }

    @Override
    public List<Integer> getPreferredFiltersList() {
        return legacyAppSettings.getPreferredFiltersList();
    }

    @Override
    public boolean getUseWatchlist() {
        return legacyAppSettings.getUseWatchlist();
    }

    @Override
    public boolean getUseWishlist() {
        return applicationSettingsFeature.getEnableWishlist();
    }

    @Override
    public List<MenuCategoryItem> getCategoryMenuItems() {
        return legacyAppSettings.getCategoryMenuItems();
    }

    @Override
    public void setCategoryMenuItems(List<MenuCategoryItem> categoryMenuItems) {
        legacyAppSettings.setCategoryMenuItems(categoryMenuItems);
    }

    @Override
    public boolean getShowDash() {
        return legacyAppSettings.getShowDash();
    }

    @Override
    public boolean getShowParentalControls() {
        return legacyAppSettings.getShowParentalControls();
    }

    @Override
    public int getmanifestDownloadMaxBitRate() {
        // Reads the playback object's public MaxBitrate field directly; the setter below writes it
        // the same way.
        return applicationSettingPlayBack.MaxBitrate;
    }

    @Override
    public void setmanifestDownloadMaxBitRate(Integer manifestDownloadMaxBitRate) {
        applicationSettingPlayBack.MaxBitrate = manifestDownloadMaxBitRate;
    }

    @Override
    public boolean getRefreshLockerOnLoad() {
        return legacyAppSettings.getRefreshLockerOnLoad();
    }

    @Override
    public boolean getHideStringSuggestions() {
        return legacyAppSettings.getHideStringSuggestions();
    }

    @Override
    public int getDownloadFormatsAllowed() {
        // Fixed value, independent of the stored codes and of the legacy settings.
        return 2;
    }

    @Override
    public Enums.ProductViewSettingTypeEnum getProductViewSettings() {
        return legacyAppSettings.getProductViewSettings();
    }

    @Override
    public boolean getRestrictWishlistCreation() {
        return applicationSettingsFeature.getRestrictWishlistCreation();
    }

    @Override
    public void setRestrictWishlistCreation(boolean restrictWishlistCreation) {
        applicationSettingsFeature.setRestrictWishlistCreation(restrictWishlistCreation);
    }

    @Override
    public void setRatingType(byte ratingType) {
        applicationSettingsFeature.setPeerRatingType(ratingType);
    }

    @Override
    public void setFacetedBrowserPreferredPageSize(int facetedBrowserPreferredPageSize) {
        legacyAppSettings.setFacetedBrowserPreferredPageSize(facetedBrowserPreferredPageSize);
    }

    @Override
    public void setShowContentDirectLocker(boolean showContentDirectLocker) {
        applicationSettingsFeature.setShowContentDirectLocker(showContentDirectLocker);
    }

    @Override
    public boolean getQueueEnabled() {
        return legacyAppSettings.getQueueEnabled();
    }

    @Override
    public List<AdditionalMenuItem> getAdditionalMenuItems() {
        return legacyAppSettings.getAdditionalMenuItems();
    }

    @Override
    public String getLanguage() {
        return legacyAppSettings.getLanguage();
    }

    @Override
    public boolean getUseNativePlayer() {
        return legacyAppSettings.getUseNativePlayer();
    }

    @Override
    public void setUseNativePlayer(boolean useNativePlayer) {
        legacyAppSettings.setUseNativePlayer(useNativePlayer);
    }

    @Override
    public String getUVLicencseAppId() {
        return legacyAppSettings.getUVLicencseAppId();
    }

    @Override
    public String getUVManufacturerId() {
        return legacyAppSettings.getUVManufacturerId();
    }

    @Override
    public String getUVModelId() {
        return legacyAppSettings.getUVModelId();
    }


    @Override
    public void setProductCategories(List<ProductCategory> productCategories) {
        legacyAppSettings.setProductCategories(productCategories);
    }

    @Override
    public UserDeviceAuthInfo getUserAuthInfo() {
        UserDeviceAuthInfo userAuthInfo = null;
        try {
            // Any exception, including a ClassCastException when the legacy result is not a
            // UserDeviceAuthInfo, is wrapped, logged and turned into a null result; unlike the
            // other legacy-backed getters, an unset legacyAppSettings also ends here as a logged
            // failure.
            userAuthInfo = (UserDeviceAuthInfo) legacyAppSettings.getUserAuthInfo();
        } catch (Exception ex) {
            ContentDirectException stackedException = new ContentDirectException();
            stackedException.setOriginalException(ex);

            CDLog.e(LOG_TAG, "Failed to getUserAuthInfo: " + stackedException.toString());
        }


        return userAuthInfo;
    }

    @Override
    public boolean getUseLandscapeFeaturedImage() {
        return legacyAppSettings.getUseLandscapeFeaturedImage();
    }

    @Override
    public boolean getIsClientImplementerApp() {
        return legacyAppSettings.getIsClientImplementerApp();
    }

    @Override
    public boolean usesPreKitKatACC() {
        return legacyAppSettings.usesPreKitKatACC();
    }

    @Override
    public String getAppVersion() {
        return legacyAppSettings.getAppVersion();
    }

    @Override
    public boolean showOnlineStoreLink() {
        return legacyAppSettings.showOnlineStoreLink();
    }

    @Override
    public boolean getSideLoadCaptionsForStreaming() {
        // Public playback field read and written directly, like MaxBitrate.
        return applicationSettingPlayBack.SideLoadCaptionsForStreaming;
    }

    @Override
    public void setSideLoadCaptionsForStreaming(boolean SideLoadCaptionsForStreaming) {
        applicationSettingPlayBack.SideLoadCaptionsForStreaming = SideLoadCaptionsForStreaming;
    }

    @Override
    public boolean getLiveEnabled() {
        return applicationSettingsFeature.getEnableLive();
    }

    @Override
    public boolean getRedemptionEnabled() {
        return applicationSettingsFeature.getEnableRedemption();
    }

    @Override
    public boolean getFullScreenCarouselEnabled() {
        return applicationSettingsFeature.getFullScreenCarousel();
    }

    @Override
    public boolean getHideCarouselTitles() {
        return applicationSettingsFeature.getHideCarouselTitles();
    }

    @Override
    public List<String> getPinValidationRatingList() {
        return applicationSettingPlayBack.getGuidanceRatingsRequiringPinValidation();
    }

    public boolean getEnableOrdering() {
        // Like the other feature getters, the value comes from the feature object built from the
        // stored codes.
        return applicationSettingsFeature.getEnableOrdering();
    }

    public boolean getEnableMultipleExternalBill() {
        return applicationSettingsFeature.getEnableMultipleExternalBill();
    }

    //endregion


}
