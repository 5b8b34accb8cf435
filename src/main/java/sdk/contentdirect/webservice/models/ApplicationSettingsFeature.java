/*
 * Turns two server-supplied setting sources into typed application feature values at construction.
 * Thirteen flags come from the Code object's AdditionalPropertyMap under fixed lower-case keys,
 * and only when Code is non-null. The remaining values come from CustomApplicationSettings, looked
 * up by the key strings held in the m-prefixed fields. Text is parsed with the standard Boolean,
 * Float, Byte, Integer and Double parsers. A custom key that is absent keeps the field's declared
 * default, and a numeric value that fails to parse is logged at debug level and also keeps the
 * default. After construction the values are plain fields, read and overwritten through public
 * accessors, with no further link to either source.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.common.CDLog;

/**
 * <p class="description">The CustomApplicationSettings grouping of features that describe the application</p>
 */
public class ApplicationSettingsFeature {
    /**
     * Each field holds the key name for one lookup in the constructor. Several keys differ from
     * the field they fill: for example, AllowWishlist fills EnableWishlist, and
     * AllowUVDomainJoinFromSettings fills EnableUVDomainJoinFromSettings.
     */
    private final String mDisplayEmailOnSettingsPage = "DisplayEmailOnSettingsPage";
    private final String mAllowUVDomainJoinFromSettings = "AllowUVDomainJoinFromSettings";
    private final String mAllowWishlist = "AllowWishlist";
    private final String mEnableChromecast = "EnableChromecast";
    private final String mShowNavBarLogoOnFeaturedPages = "ShowNavBarLogoOnFeaturedPages";
    private final String mShowNavBarLogoOnHomePage = "ShowNavBarLogoOnHomePage";
    private final String mBrandingFileUrl = "BrandingFileUrl";
    private final String mCarouselAspectRatio = "CarouselAspectRatio";
    private final String mEnableESTNonPerpetualLicensing = "EnableESTNonPerpetualLicensing";
    private final String mPeerRatingType = "PeerRatingType";
    private final String mProductsPerPageRequest = "ProductsPerPageRequest";
    private final String mProductThumbnailWH = "ProductThumbnailWH";
    private final String mRestrictWishlistCreation = "RestrictWishlistCreation";
    private final String mShowRatingCategoryNames = "ShowRatingCategoryNames";
    private final String mEnableLive = "EnableLive";
    private final String mFullScreenCarousel = "FullScreenCarousel";
    private final String mHideCarouselTitles = "HideCarouselTitles";
    private final String mDisplayFullDescription = "DisplayFullDescription";
    private final String mMantleDomain = "MantleDomain";
    private final String mEnableMultipleExternalBill = "EnableMultipleExternalBill";

    /**
     * Tag passed to CDLog.d when a numeric custom setting cannot be parsed.
     */
    private static final String LOG_TAG = ApplicationSettingsFeature.class.getSimpleName();

    /**
     * Reads the Code flags first and the custom settings second. The two groups write disjoint
     * fields, so swapping their order would not change the result. customApplicationSettings is
     * dereferenced with no null check, so it must be non-null. code may be null, in which case the
     * thirteen Code-based fields keep their defaults: all false except ForceLogin, which stays
     * true.
     */
    public ApplicationSettingsFeature(Code code, CustomApplicationSettings customApplicationSettings) {
        if (code != null) {
            // Boolean.parseBoolean returns true only for "true" in any letter case. A null entry,
            // "1" or "yes" all give false, so each of these flags is overwritten whenever code is
            // non-null, even when its key is absent.
            setShowContentDirectLocker(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_cd_locker")));
            setEnableUVLocker(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_uv_locker")));
            setEnableRedemption(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_redemption")));
            setEnableStreaming(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_streaming")));
            // The key here is enable_download, not enable_downloading, while the field is
            // EnableDownloading.
            setEnableDownloading(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_download")));
            setEnableBrowseSearch(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_browse_search")));
            setEnableOrdering(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_ordering")));
            setEnableStorefrontPages(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_storefront_pages")));
            setEnableCff(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_cff")));
            // This overwrites ForceLogin's true default: a non-null code without a "true"
            // force_login entry yields false. The default survives only when code is null.
            setForceLogin(Boolean.parseBoolean(code.AdditionalPropertyMap.get("force_login")));
            setLoginWithFacebook(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_facebook_login")));
            setEnableSideLoadedCFFForStreams(Boolean.parseBoolean(code.AdditionalPropertyMap.get("enable_side_loaded_cff_for_streams")));
            setDisableHDPlayback(Boolean.parseBoolean(code.AdditionalPropertyMap.get("disable_hd_playback")));
        }

        // Each boolean custom setting is applied only when its value is non-null, so an absent key
        // leaves the field default in place. A present value such as "TRUE" gives true, and "on"
        // gives false.
        String displayEmailOnSettingsPage = customApplicationSettings.getValueForKey(mDisplayEmailOnSettingsPage);
        if (displayEmailOnSettingsPage != null)
            setDisplayEmailOnSettingsPage(Boolean.parseBoolean(displayEmailOnSettingsPage));

        String enableUVDomainJoinFromSettings = customApplicationSettings.getValueForKey(mAllowUVDomainJoinFromSettings);
        if (enableUVDomainJoinFromSettings != null)
            setEnableUVDomainJoinFromSettings(Boolean.parseBoolean(enableUVDomainJoinFromSettings));

        String enableWishlist = customApplicationSettings.getValueForKey(mAllowWishlist);
        if (enableWishlist != null)
            setEnableWishlist(Boolean.parseBoolean(enableWishlist));

        String enableChromecast = customApplicationSettings.getValueForKey(mEnableChromecast);
        if (enableChromecast != null)
            setEnableChromecast(Boolean.parseBoolean(enableChromecast));

        // The ShowNavBarLogoOnFeaturedPages key feeds EnableNavBarLogoOnFeaturedpages. Note the
        // lower-case "p" in that setter's name.
        String showNavBarOnFeaturedPages = customApplicationSettings.getValueForKey(mShowNavBarLogoOnFeaturedPages);
        if(showNavBarOnFeaturedPages != null)
            setEnableNavBarLogoOnFeaturedpages(Boolean.parseBoolean(showNavBarOnFeaturedPages));

        String showNavBarOnHomepage = customApplicationSettings.getValueForKey(mShowNavBarLogoOnHomePage);
        if(showNavBarOnHomepage != null)
            setEnableNavBarLogoOnHomePage(Boolean.parseBoolean(showNavBarOnHomepage));

        // Assigned with no null check, so an absent key stores null, the same as the field's
        // starting value.
        setBrandingFileUrl(customApplicationSettings.getValueForKey(mBrandingFileUrl)); //could be null, which would be ok

        // Float.parseFloat turns "1.78" into 1.78f. Text such as "wide" throws
        // NumberFormatException, which is caught here so construction continues and
        // CarouselAspectRatio stays 0.56.
        try {
            String carouselAspectRatio = customApplicationSettings.getValueForKey(mCarouselAspectRatio);
            if(carouselAspectRatio != null)
                setCarouselAspectRatio(Float.parseFloat(carouselAspectRatio));
        } catch (Exception e) {
            // The message reads the key a second time to show the raw text that failed to parse.
            CDLog.d(LOG_TAG, "NumberFormatException trying to parse CarouselAspectRatio: " +
                    customApplicationSettings.getValueForKey(mCarouselAspectRatio));
        }

        String enableESTNonPerpetualLicensing = customApplicationSettings.getValueForKey(mEnableESTNonPerpetualLicensing);
        if(enableESTNonPerpetualLicensing != null)
            setEnableESTNonPerpetualLicensing(Boolean.parseBoolean(enableESTNonPerpetualLicensing));

        // Byte.parseByte accepts only whole numbers from -128 to 127. "2" stores 2, while "200" or
        // "2.0" throws, is logged, and leaves PeerRatingType at 0.
        try {
            String peerRatingType = customApplicationSettings.getValueForKey(mPeerRatingType);
            if (peerRatingType != null)
                setPeerRatingType(Byte.parseByte(peerRatingType));
        } catch (Exception e) {
            CDLog.d(LOG_TAG, "NumberFormatException trying to parse setPeerRatingType: " +
                    customApplicationSettings.getValueForKey(mPeerRatingType));
        }

        // Integer.parseInt rejects decimals and values beyond the int range, so "24.0" or
        // "3000000000" leaves ProductsPerPageRequest at 24. Zero or negative numbers parse fine
        // and are stored unchecked.
        try {
            String productsPerPageRequest = customApplicationSettings.getValueForKey(mProductsPerPageRequest);
            if (productsPerPageRequest != null)
                setProductsPerPageRequest(Integer.parseInt(productsPerPageRequest));
        } catch (Exception e) {
            CDLog.d(LOG_TAG, "NumberFormatException trying to parse setProductsPerPageRequest: " +
                    customApplicationSettings.getValueForKey(mProductsPerPageRequest));
        }

        // Double.parseDouble accepts forms like "0.75" or "3e-1". Any failure keeps
        // ProductThumbnailWH at .66.
        try {
            String productThumbnailWH = customApplicationSettings.getValueForKey(mProductThumbnailWH);
            if (productThumbnailWH != null)
                setProductThumbnailWH(Double.parseDouble(productThumbnailWH));
        } catch (Exception e) {
            CDLog.d(LOG_TAG, "NumberFormatException trying to parse setProductThumbnailWH: " +
                   customApplicationSettings.getValueForKey(mProductThumbnailWH));
        }

        String restrictWishlistCreation = customApplicationSettings.getValueForKey(mRestrictWishlistCreation);
        if (restrictWishlistCreation != null)
            setRestrictWishlistCreation(Boolean.parseBoolean(restrictWishlistCreation));

        String showRatingCategoryNames = customApplicationSettings.getValueForKey(mShowRatingCategoryNames);
        if (showRatingCategoryNames != null)
            setShowRatingCategoryNames(Boolean.parseBoolean(showRatingCategoryNames));

        String enableLive = customApplicationSettings.getValueForKey(mEnableLive);
        if (enableLive != null)
            setEnableLive(Boolean.parseBoolean(enableLive));

        String fullScreenCarousel = customApplicationSettings.getValueForKey(mFullScreenCarousel);
        if (fullScreenCarousel != null)
            setFullScreenCarousel(Boolean.parseBoolean(fullScreenCarousel));

        String hideCaouselTitles = customApplicationSettings.getValueForKey(mHideCarouselTitles);
        if (hideCaouselTitles != null)
            setHideCarouselTitles(Boolean.parseBoolean(hideCaouselTitles));

        String displayFullDescription = customApplicationSettings.getValueForKey(mDisplayFullDescription);
        if (displayFullDescription != null)
            setDisplayFullDescription(Boolean.parseBoolean(displayFullDescription));

        // Stored as raw text with no parsing. When the key is absent, MantleDomain stays null.
        String mantleDomain = customApplicationSettings.getValueForKey(mMantleDomain);
        if (mantleDomain != null)
            setMantleDomain(mantleDomain);

        // Last custom lookup. Like the other booleans, it only changes EnableMultipleExternalBill
        // when the key is present.
        String enableMultipleExternalBill = customApplicationSettings.getValueForKey(mEnableMultipleExternalBill);
        if (enableMultipleExternalBill != null)
            setEnableMultipleExternalBill(Boolean.parseBoolean(enableMultipleExternalBill));
    }

    /**
     * Unlike most flags here, the accessors use boxed Boolean. Because the stored value is
     * primitive, the getter never returns null.
     */
    private boolean DisplayEmailOnSettingsPage = false;

    public Boolean getDisplayEmailOnSettingsPage() {
        return DisplayEmailOnSettingsPage;
    }

    /**
     * Passing null throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setDisplayEmailOnSettingsPage(Boolean displayEmailOnSettingsPage) {
        this.DisplayEmailOnSettingsPage = displayEmailOnSettingsPage;
    }

    /**
     * Indicates whether rating category names are shown
     */
    private boolean ShowRatingCategoryNames = false;
    /**
     * Takes a boxed Boolean, so a null argument throws NullPointerException on unboxing.
     */
    public void setShowRatingCategoryNames(Boolean showRatingCategoryNames) {
        this.ShowRatingCategoryNames = showRatingCategoryNames;
    }


    /**
     * Indicates whether wishlist creation is restricted
     */
    private boolean RestrictWishlistCreation = false;
    /**
     * Filled from the RestrictWishlistCreation custom key. The argument is stored unchanged, with
     * true meaning restricted.
     */
    public void setRestrictWishlistCreation(boolean enableWishlistCreation) {
        this.RestrictWishlistCreation = enableWishlistCreation;
    }
    public boolean getRestrictWishlistCreation() {
        return RestrictWishlistCreation;
    }

    /**
     * Base ProductThumbnailWH ratio, used to calculate image size.
     */
    private double ProductThumbnailWH = .66;
    /**
     * Overwrites the .66 default. The constructor calls this only after a successful Double parse.
     */
    public void setProductThumbnailWH(double enableWishlistCreation) {
        this.ProductThumbnailWH = enableWishlistCreation;
    }

    /***
     * The number of products requested per page load (category search/browse)
     */
    private int ProductsPerPageRequest = 24;
    /**
     * 24 unless a parseable ProductsPerPageRequest setting or a setter call replaced it.
     */
    public int getProductsPerPageRequest() {
        return ProductsPerPageRequest;
    }
    /**
     * No range check: zero or negative counts are stored as given.
     */
    public void setProductsPerPageRequest(int pageSizeRequest) {
        this.ProductsPerPageRequest = pageSizeRequest;
    }


    /**
     * Indicates the type of Ratings to display
     */
    private byte PeerRatingType = 0;
    /**
     * 0 until a PeerRatingType setting within the byte range is parsed, or the setter is called.
     */
    public byte getPeerRatingType() {
        return PeerRatingType;
    }
    public void setPeerRatingType(byte peerRatingType) {
        this.PeerRatingType = peerRatingType;
    }

    /**
     * Indicates whether EST Non-Perpetual Licensing is enabled
     */
    private boolean EnableESTNonPerpetualLicensing = false;
    public void setEnableESTNonPerpetualLicensing(boolean enableESTNonPerpetualLicensing) {
        this.EnableESTNonPerpetualLicensing = enableESTNonPerpetualLicensing;
    }
    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean getEnableESTNonPerpetualLicensing() {
        return EnableESTNonPerpetualLicensing;
    }


    /**
     * Indicates the ratio for the Carousel in Wide Screen View
     */
    private float CarouselAspectRatio = 0.56F;

    /**
     * 0.56 unless the CarouselAspectRatio setting parsed as a float.
     */
    public float getCarouselAspectRatio() {
        return CarouselAspectRatio;
    }

    public void setCarouselAspectRatio(float carouselAspectRatio) {
        this.CarouselAspectRatio = carouselAspectRatio;
    }

    /****
     * Branding file name taken from the custom application settings.
     */
    private String BrandingFileURL = null;

    /**
     * Get Branding File URL Name
     *
     * @return                  A String of the passed in File Name or NULL.
     */
    public String getBrandingFileURL() {
        // Null when the BrandingFileUrl setting was absent and the setter was not called
        // afterwards.
        return BrandingFileURL;
    }

    /**
     * Set the Branding File URL Name, which may be null.
     *
     * @param customBranding    String containing the branding file name
     */
    public void setBrandingFileUrl(String customBranding){
        BrandingFileURL = customBranding;
    }

    // Initial Properties From AuthenticateContextResults Object
    private boolean EnableContentDirectLocker = false;
    /**
     * Reads EnableContentDirectLocker, which comes from the enable_cd_locker entry of Code.
     */
    public boolean getShowContentDirectLocker() {
        return EnableContentDirectLocker;
    }
    public void setShowContentDirectLocker(boolean contentDirectLockerShowError) {
        this.EnableContentDirectLocker = contentDirectLockerShowError;
    }

    /**
     * @return the enableUVLocker.
     */
    private boolean EnableUVLocker = false;
    /**
     * From enable_uv_locker. False when code was null at construction.
     */
    public boolean getEnableUVLocker() {
        return EnableUVLocker;
    }
    /**
     * @param uvLockerShowError the enableUVLocker to set.
     */
    public void setEnableUVLocker(boolean uvLockerShowError) {
        this.EnableUVLocker = uvLockerShowError;
    }

    /**
     * @return the enableRedemption.
     */
    private boolean EnableRedemption = false;
    /**
     * From enable_redemption. False when code was null.
     */
    public boolean getEnableRedemption() {
        return EnableRedemption;
    }
    /**
     * @param redemptionEnabled the enableRedemption to set.
     */
    public void setEnableRedemption(boolean redemptionEnabled) {
        this.EnableRedemption = redemptionEnabled;
    }

    /**
     * @return the enableStreaming.
     */
    private boolean EnableStreaming = false;
    /**
     * From enable_streaming. False when code was null.
     */
    public boolean getEnableStreaming() {
        return EnableStreaming;
    }
    /**
     * @param streamingEnabled the enableStreaming to set.
     */
    public void setEnableStreaming(boolean streamingEnabled) {
        this.EnableStreaming = streamingEnabled;
    }

    /**
     * @return the EnableDownloading.
     */
    private boolean EnableDownloading = false;
    /**
     * From the enable_download entry of Code.
     */
    public boolean getEnableDownloading() {
        return EnableDownloading;
    }
    /**
     * @param downloadEnabled the enableDownloading to set.
     */
    public void setEnableDownloading(boolean downloadEnabled) {
        this.EnableDownloading = downloadEnabled;
    }

    /**
     * @return the enableBrowseSearch.
     */
    private boolean EnableBrowseSearch = false;
    /**
     * From enable_browse_search. False when code was null.
     */
    public boolean getEnableBrowseSearch() {
        return EnableBrowseSearch;
    }
    /**
     * @param browseSearchEnabled the enableBrowseSearch to set.
     */
    public void setEnableBrowseSearch(boolean browseSearchEnabled) {
        this.EnableBrowseSearch = browseSearchEnabled;
    }

    /**
     * @return the enableOrdering.
     */
    private boolean EnableOrdering = false;
    /**
     * From enable_ordering. Its setter appears after the multiple external bill accessors.
     */
    public boolean getEnableOrdering() {
        return EnableOrdering;
    }
    /**
     * indicates whether multiple external bill support is enabled
     */
    private boolean EnableMultipleExternalBill = false;
    /**
     * Filled from the EnableMultipleExternalBill custom key, not from Code.
     */
    public boolean getEnableMultipleExternalBill() {
        return EnableMultipleExternalBill;
    }
    /**
     * @param multipleExternalBillEnabled the enableMultipleExternalBill to set.
     */
    public void setEnableMultipleExternalBill(boolean multipleExternalBillEnabled) {
        this.EnableMultipleExternalBill = multipleExternalBillEnabled;
    }
    /**
     * @param orderingEnabled the enableOrdering to set.
     */
    public void setEnableOrdering(boolean orderingEnabled) {
        this.EnableOrdering = orderingEnabled;
    }

    /**
     * @return the enableStorefrontPages.
     */
    private boolean EnableStorefrontPages = false;
    /**
     * From enable_storefront_pages. False when code was null.
     */
    public boolean getEnableStorefrontPages() {
        return EnableStorefrontPages;
    }
    /**
     * @param enableStorefrontPages the enableStorefrontPages to set.
     */
    public void setEnableStorefrontPages(boolean enableStorefrontPages) {
        this.EnableStorefrontPages = enableStorefrontPages;
    }

    /**
     * @return the enableCff.
     */
    private boolean EnableCff = false;
    /**
     * From enable_cff. False when code was null.
     */
    public boolean getEnableCff() {
        return EnableCff;
    }
    /**
     * @param enableCff the enableCff to set.
     */
    public void setEnableCff(boolean enableCff) {
        this.EnableCff = enableCff;
    }

    /**
     * @return the forceLogin.
     */
    private boolean ForceLogin = true;
    /**
     * True only when code was null at construction or force_login read "true", unless the setter
     * changed it later.
     */
    public boolean getForceLogin() {
        return ForceLogin;
    }
    /**
     * @param forceLogin the forceLogin to set.
     */
    public void setForceLogin(boolean forceLogin) {
        this.ForceLogin = forceLogin;
    }

    /**
     * @return the loginWithFacebook.
     */
    private boolean LoginWithFacebook = false;
    /**
     * From enable_facebook_login. False when code was null.
     */
    public boolean getLoginWithFacebook() {
        return LoginWithFacebook;
    }
    /**
     * @param loginWithFacebook the loginWithFacebook to set.
     */
    public void setLoginWithFacebook(boolean loginWithFacebook) {
        this.LoginWithFacebook = loginWithFacebook;
    }

    /**
     * @return the enableSideLoadedCFFForStreams.
     */
    private boolean EnableSideLoadedCFFForStreams = false;
    /**
     * From enable_side_loaded_cff_for_streams. False when code was null.
     */
    public boolean getEnableSideLoadedCFFForStreams() {
        return EnableSideLoadedCFFForStreams;
    }
    /**
     * @param enableSideLoadedCFFForStreams the enableSideLoadedCFFForStreams to set.
     */
    public void setEnableSideLoadedCFFForStreams(boolean enableSideLoadedCFFForStreams) {
        this.EnableSideLoadedCFFForStreams = enableSideLoadedCFFForStreams;
    }

    /**
     * @return the disableHDPlayback.
     */
    private boolean DisableHDPlayback = false;
    /**
     * From disable_hd_playback. True here means HD playback is turned off.
     */
    public boolean getDisableHDPlayback() {
        return DisableHDPlayback;
    }

    /**
     * @param disableHDPlayback the disableHDPlayback to set.
     */
    public void setDisableHDPlayback(boolean disableHDPlayback) {
        this.DisableHDPlayback = disableHDPlayback;
    }

    // CustomAppSetting Might As Well Put Them Here Too!
    /**
     * @return the enableUVDomainJoinFromSettings.
     */
    private boolean EnableUVDomainJoinFromSettings = false;
    /**
     * Filled from the AllowUVDomainJoinFromSettings custom key.
     */
    public boolean getEnableUVDomainJoinFromSettings() {
        return EnableUVDomainJoinFromSettings;
    }

    /**
     * @param enableUVDomainJoinFromSettings the enableUVDomainJoinFromSettings to set.
     */
    public void setEnableUVDomainJoinFromSettings(boolean enableUVDomainJoinFromSettings) {
        this.EnableUVDomainJoinFromSettings = enableUVDomainJoinFromSettings;
    }

    /**
     * @return the enableWishlist.
     */
    private boolean EnableWishlist = false;
    /**
     * Filled from the AllowWishlist custom key. This is separate from RestrictWishlistCreation,
     * which has its own key.
     */
    public boolean getEnableWishlist() {
        return EnableWishlist;
    }
    /**
     * @param enableWishlist the enableWishlist to set.
     */
    public void setEnableWishlist(boolean enableWishlist) {
        this.EnableWishlist = enableWishlist;
    }

    /**
     * Indicates whether chromecast support is enabled
     */
    private boolean EnableChromecast = false;

    /**
     * Filled from the EnableChromecast custom key when present.
     */
    public boolean getEnableChromecast() {
        return EnableChromecast;
    }

    public void setEnableChromecast(boolean enableChromecast) {
        this.EnableChromecast = enableChromecast;
    }

    /**
     * Indicates whether external pages (external bill and redemption) should open in a web browser.  Defaults to false.
     */
    private boolean SettingsExternalPagesOpenInBrowser;

    /**
     * The constructor never sets this, so it stays at the Java default of false until the setter
     * is called.
     */
    public boolean getSettingsExternalPagesOpenInBrowser() {
        return SettingsExternalPagesOpenInBrowser;
    }

    public void setSettingsExternalPagesOpenInBrowser(boolean displayExternalPages) {
        this.SettingsExternalPagesOpenInBrowser = displayExternalPages;
    }
    
    
    /**
     * Indicates whether the nav bar logo is shown on featured pages.  Defaults to false.
     */
    private boolean EnableNavBarLogoOnFeaturedpages;
    /**
     * Filled from the ShowNavBarLogoOnFeaturedPages key. With no initializer, it starts at the
     * Java default of false.
     */
    public boolean getEnableNavBarLogoOnFeaturedpages() {
        return EnableNavBarLogoOnFeaturedpages;
    }
    public void setEnableNavBarLogoOnFeaturedpages(boolean enableNavBarLogoOnFeaturedpages) {
        this.EnableNavBarLogoOnFeaturedpages = enableNavBarLogoOnFeaturedpages;
    }


    /**
     * Indicates whether the nav bar logo is shown on the home page.  Defaults to false.
     */
    private boolean EnableNavBarLogoOnHomePage;
    /**
     * Filled from the ShowNavBarLogoOnHomePage custom key.
     */
    public boolean getEnableNavBarLogoOnHomePage() {
        return EnableNavBarLogoOnHomePage;
    }
    public void setEnableNavBarLogoOnHomePage(boolean enableNavBarLogoOnHomePage) {
        this.EnableNavBarLogoOnHomePage = enableNavBarLogoOnHomePage;
    }


    /**
     * Indicates whether live content is enabled.  Defaults to false.
     */
    private boolean EnableLive;
    /**
     * Filled from the EnableLive custom key. False when that key is absent.
     */
    public boolean getEnableLive() {
        return EnableLive;
    }
    public void setEnableLive(boolean enableLive) {
        this.EnableLive = enableLive;
    }

    /**
     * Indicates whether the Carousel in Wide Screen View is shown full screen
     */
    private boolean EnableFullScreenCarousel = false;
    /**
     * Reads EnableFullScreenCarousel, which is filled from the FullScreenCarousel custom key.
     */
    public boolean getFullScreenCarousel() {
        return EnableFullScreenCarousel;
    }
    public void setFullScreenCarousel(boolean enableFullScreenCarousel) {
        this.EnableFullScreenCarousel = enableFullScreenCarousel;
    }

    /**
     * Indicates whether the Carousel text be hidden or turned shown.
     */
    private boolean HideCarouselTitles = false;
    /**
     * Filled from the HideCarouselTitles custom key.
     */
    public boolean getHideCarouselTitles() {
        return HideCarouselTitles;
    }
    public void setHideCarouselTitles(boolean hideCarouselTitles) {
        this.HideCarouselTitles = hideCarouselTitles;
    }

    /**
     * Indicates whether the Carousel will show full descriptions below marketing text.
     */
    private boolean FullDescription = false;
    public void setDisplayFullDescription(boolean displayFullDescription) {
        this.FullDescription = displayFullDescription;
    }
    /**
     * Reads the FullDescription field, which is filled from the DisplayFullDescription custom key.
     */
    public boolean getDisplayFullDescription() {
        return FullDescription;
    }

    private boolean HideCarouselMarketingText = false;

    /**
     * The Mantle domain, or null when not set
     */
    private String MantleDomain;
    /**
     * Null unless the MantleDomain key was present or the setter was called.
     */
    public String getMantleDomain() {
        return MantleDomain;
    }
    public void setMantleDomain(String mantleDomain) {
        this.MantleDomain = mantleDomain;
    }

}
