// Stand-in for cd.sdk.interfaces.IApplicationSettings of the content playback SDK copy (not served, not in the first commit): written from its callers.
package cd.sdk.interfaces;

import java.util.List;

/**
 * The application settings the content service gives a device (the player asks its screen for
 * them): the members that the SDK's ApplicationSettings implements, those it answers through the
 * compiled-in settings among them.
 */
public interface IApplicationSettings extends ILegacyApplicationSettings {
	String getMantleDomain();
	boolean isChromeCastEnabled();
	IApplicationSettingChromecast getChromeCastSettings();
	boolean getAllowUVDomainJoinFromSettings();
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
	int getRewindAmount();
	byte getRatingType();
	int getDownloadMaxHoursPostInitialAccess();
	void setDownloadMaxHoursPostInitialAccess(Integer hours);
	boolean getUseWishlist();
	int getmanifestDownloadMaxBitRate();
	void setmanifestDownloadMaxBitRate(Integer manifestDownloadMaxBitRate);
	int getDownloadFormatsAllowed();
	boolean getRestrictWishlistCreation();
	void setRestrictWishlistCreation(boolean restrictWishlistCreation);
	void setRatingType(byte ratingType);
	void setShowContentDirectLocker(boolean showContentDirectLocker);
	boolean getSideLoadCaptionsForStreaming();
	void setSideLoadCaptionsForStreaming(boolean SideLoadCaptionsForStreaming);
	boolean getLiveEnabled();
	boolean getRedemptionEnabled();
	boolean getFullScreenCarouselEnabled();
	boolean getHideCarouselTitles();
	List<String> getPinValidationRatingList();
}
