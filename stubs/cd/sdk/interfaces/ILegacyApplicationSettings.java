// Stand-in for cd.sdk.interfaces.ILegacyApplicationSettings of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

import com.cd.sdk.lib.models.AdditionalMenuItem;
import com.cd.sdk.lib.models.MenuCategoryItem;
import com.cd.sdk.lib.models.ProductCategory;
import com.cd.sdk.lib.models.enums.Enums;

import java.util.Date;
import java.util.List;

/**
 * The settings an app compiles in and registers with ApplicationSettings, which answers through
 * them what the device's stored codes do not set.
 */
public interface ILegacyApplicationSettings {
	int getDeviceType();

	String getAppVersion();

	void setAppVersion(String appVersion);

	int getUVPhysicalDeviceTypeCode();

	String getUVLicencseAppId();

	String getUVManufacturerId();

	String getUVModelId();

	String getCcFolder();

	int getGuidanceRatingStyle();

	boolean isUsingMinutesForDebug();

	void setUsingMinutesForDebug(boolean isUsingMinutesForDebug);

	int getPhysicalDeviceTypeCode();

	String getSdCardPath();

	boolean isUserAuthenticated();

	IUserDeviceAuthInfo getUserAuthInfo();

	List<ProductCategory> getProductCategories();

	void setProductCategories(List<ProductCategory> productCategories);

	String getMaintenanceXmlUrl();

	String getDeviceManifestUrl();

	Date getLastRefreshDate();

	void setLastRefreshDate(Date lastRefreshDate);

	int getStoredSharedSDKVersion();

	void setStoredSharedSDKVersion(int sharedSDKVersion);

	boolean isUVClientImplementer();

	boolean getIsClientImplementerApp();

	String getDefaultLocale();

	String getLanguage();

	boolean canUseExternalStorage();

	int getFacetedBrowserPreferredPageSize();

	void setFacetedBrowserPreferredPageSize(int facetedBrowserPreferredPageSize);

	List<Integer> getPreferredFiltersList();

	boolean getUseWatchlist();

	List<MenuCategoryItem> getCategoryMenuItems();

	void setCategoryMenuItems(List<MenuCategoryItem> categoryMenuItems);

	List<AdditionalMenuItem> getAdditionalMenuItems();

	boolean getShowDash();

	boolean getShowParentalControls();

	boolean getRefreshLockerOnLoad();

	boolean getHideStringSuggestions();

	Enums.ProductViewSettingTypeEnum getProductViewSettings();

	boolean getQueueEnabled();

	boolean getUseNativePlayer();

	void setUseNativePlayer(boolean useNativePlayer);

	boolean getUseLandscapeFeaturedImage();

	boolean usesPreKitKatACC();

	boolean showOnlineStoreLink();
}
