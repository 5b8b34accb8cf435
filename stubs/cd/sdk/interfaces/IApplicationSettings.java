// Stand-in for cd.sdk.interfaces.IApplicationSettings of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

import com.cd.sdk.lib.models.AdditionalMenuItem;
import com.cd.sdk.lib.models.MenuCategoryItem;
import com.cd.sdk.lib.models.ProductCategory;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.common.models.UserDeviceAuthInfo;

/**
 * The application settings the content service gives a device (the player asks its screen for
 * them): the members that the SDK's ApplicationSettings implements.
 */
public interface IApplicationSettings {
	String getMantleDomain();
	boolean isChromeCastEnabled();
	IApplicationSettingChromecast getChromeCastSettings();
	boolean getAllowUVDomainJoinFromSettings();
	int getDeviceType();
	List<String> getSupportedLocales();
	void setSupportedLocales(List<String> supportedLocales);
	String getBrandingFileUrl();
	boolean getDisplayEmailOnSettingsPage();
	void setDisplayEmailOnSettingsPage(boolean displayEmail);
	boolean getShowContentDirectLocker();
	boolean getShowUVLocker();
	boolean getShowFeaturedPages();
	boolean getForceLogin();
	boolean getAllowBrowseSearch();
	boolean getAllowDownloading();
	boolean getTurnOffHD();
	boolean getEnableESTNonPerpetualLicensing();
	void setAppVersion(String appVersion);
	int getUVPhysicalDeviceTypeCode();
	int getRewindAmount();
	String getCcFolder();
	int getGuidanceRatingStyle();
	byte getRatingType();
	boolean isUsingMinutesForDebug();
	int getPhysicalDeviceTypeCode();
	String getSdCardPath();
	boolean isUserAuthenticated();
	List<ProductCategory> getProductCategories();
	String getMaintenanceXmlUrl();
	String getDeviceManifestUrl();
	Date getLastRefreshDate();
	void setLastRefreshDate(Date lastRefreshDate);
	int getStoredSharedSDKVersion();
	void setStoredSharedSDKVersion(int sharedSDKVersion);
	boolean isUVClientImplementer();
	String getDefaultLocale();
	int getDownloadMaxHoursPostInitialAccess();
	void setDownloadMaxHoursPostInitialAccess(Integer hours);
	void setUsingMinutesForDebug(boolean isUsingMinutesForDebug);
	boolean canUseExternalStorage();
	int getFacetedBrowserPreferredPageSize();
	List<Integer> getPreferredFiltersList();
	boolean getUseWatchlist();
	boolean getUseWishlist();
	List<MenuCategoryItem> getCategoryMenuItems();
	void setCategoryMenuItems(List<MenuCategoryItem> categoryMenuItems);
	boolean getShowDash();
	boolean getShowParentalControls();
	int getmanifestDownloadMaxBitRate();
	void setmanifestDownloadMaxBitRate(Integer manifestDownloadMaxBitRate);
	boolean getRefreshLockerOnLoad();
	boolean getHideStringSuggestions();
	int getDownloadFormatsAllowed();
	Enums.ProductViewSettingTypeEnum getProductViewSettings();
	boolean getRestrictWishlistCreation();
	void setRestrictWishlistCreation(boolean restrictWishlistCreation);
	void setRatingType(byte ratingType);
	void setFacetedBrowserPreferredPageSize(int facetedBrowserPreferredPageSize);
	void setShowContentDirectLocker(boolean showContentDirectLocker);
	boolean getQueueEnabled();
	List<AdditionalMenuItem> getAdditionalMenuItems();
	String getLanguage();
	boolean getUseNativePlayer();
	void setUseNativePlayer(boolean useNativePlayer);
	String getUVLicencseAppId();
	String getUVManufacturerId();
	String getUVModelId();
	void setProductCategories(List<ProductCategory> productCategories);
	UserDeviceAuthInfo getUserAuthInfo();
	boolean getUseLandscapeFeaturedImage();
	boolean getIsClientImplementerApp();
	boolean usesPreKitKatACC();
	String getAppVersion();
	boolean showOnlineStoreLink();
	boolean getSideLoadCaptionsForStreaming();
	void setSideLoadCaptionsForStreaming(boolean SideLoadCaptionsForStreaming);
	boolean getLiveEnabled();
	boolean getRedemptionEnabled();
	boolean getFullScreenCarouselEnabled();
	boolean getHideCarouselTitles();
	List<String> getPinValidationRatingList();
}
