/*
 * Maps each accessor that screens call to a fixed remote-config key. Some keys are read directly
 * through RemoteConfig's static accessors; others are grouped into a ConfigSection whose
 * name-to-key mappings decide where its getters read. Many methods are aliases that call one
 * another, so two names give the same value whenever they share a key. Section methods build a new
 * ConfigSection on every call, and a few methods hand off to the ConfigValues that the implementer
 * is cast to.
 */
package app.remoteconfig;

import app.remoteconfig.RemoteConfig.ConfigValues;

/**
 * The remote-config values that screens read beside those of {@link ConfigValues}, in the forms
 * they call them (property, getter or plain call). Each reads the active value on every call.
 */
public interface ConfigSections {
    /**
     * Casts the implementing object itself, so every method that calls values() throws
     * ClassCastException unless the implementer is also a ConfigValues.
     */
    default ConfigValues values() { return (ConfigValues) this; }
    default String string(String key) { return RemoteConfig.stringValue(key); }
    default boolean flag(String key) { return RemoteConfig.booleanValue(key); }
    /**
     * Narrows the stored long to int, keeping its low 32 bits, so each int-returning threshold and
     * page size wraps past Integer.MAX_VALUE.
     */
    default int number(String key) { return (int) RemoteConfig.longValue(key); }

    default String getApiBaseUrl() { return string("api_base_url"); }
    default String getBaseUrl() { return string("base_url"); }
    /**
     * baseUrl and getBaseUrl are one value; the Redbox API URL pair below works the same way.
     */
    default String baseUrl() { return getBaseUrl(); }
    default String getRedboxApiUrl() { return string("redbox_api_url"); }
    default String redboxApiUrl() { return getRedboxApiUrl(); }
    default String termsApiUrl() { return string("terms_api_url"); }
    default String googleBillingApiUrl() { return string("google_billing_api_url"); }
    /**
     * Key strings can differ from method names: the web URL reads "web_base_url" and the CSAI base
     * reads "vmap_host_url". Follow the key string when tracing a value.
     */
    default String getRedboxWebUrl() { return string("web_base_url"); }
    default String getCsaiBaseUrl() { return string("vmap_host_url"); }
    default String getEnvironment() { return string("environment"); }
    default String getStoreUrl() { return string("store_url"); }
    /**
     * Reads "customer_help_url", the same key that getUrls maps help_center_url to, so both give
     * one URL.
     */
    default String getHelpUrl() { return string("customer_help_url"); }
    default String getOffersLinkUrl() { return string("offers_link_url"); }
    default String getRecaptchaSiteKey() { return string("recaptcha_api_key"); }
    /** The reCAPTCHA site key, which the sign-in, sign-up and card payloads send as their key. */
    default String getDeviceId() { return getRecaptchaSiteKey(); }
    /** The Widevine licence server that playback asks. */
    default String getDrmBaseUrl() { return string("drm_base_url"); }
    default String getRecommendedCollectionId() { return string("recommended_collection_id"); }
    /**
     * Reads "browse_collections_id"; a ConfigSection's getCollectionId resolves a key of its own
     * instead.
     */
    default String getCollectionId() { return string("browse_collections_id"); }
    default String getWidgetCollectionId() { return string("widget_collection_id"); }
    default String perksFaqUrl() { return string("perks_faq"); }
    default String starzFaqUrl() { return string("starz_faq"); }
    default String mobilePassFaqUrl() { return string("redbox_mobilepass_faq"); }
    default String comingSoonReelId() { return string("coming_soon_reel_id"); }
    default String sweepstakesTitle() { return string("sweepstakes_terms_title"); }
    default String sweepstakesUrl() { return string("sweepstakes_terms_url"); }
    /** Images of the EPC folder, as the title pages load them. */
    default String getImageBaseUrl() { return values().getEpcImagesUrl(); }
    /**
     * Passes the lowRes flag through; ConfigValues.boxArtStillHomePath decides which path it
     * picks.
     */
    default String getImageBaseUrl(boolean lowRes) { return values().boxArtStillHomePath(lowRes); }
    default String getBoxArtBaseUrl() { return values().getBoxArtVerticalUrl(); }
    /**
     * Reads the long directly rather than through number(), so this millisecond value is not
     * narrowed to int.
     */
    default long getPauseDelayMillis() { return RemoteConfig.longValue("pause_delay_millis"); }
    default int perksRedeemThreshold() { return number("tvod_perks_min_redeem_points"); }
    default int perksMissingPointsThreshold() { return number("tvod_perks_low_points_balance"); }
    default int getMoreLikeThisPageSize() { return number("more_like_this_page_size"); }
    default int getUserReviewsPageSize() { return number("user_reviews_page_size"); }

    default boolean isPerksEnabled() { return flag("perks_enabled"); }
    default boolean isTvodEnabled() { return flag("tvod_enabled"); }
    default boolean isTvodPerksEnabled() { return flag("tvod_perks_redemption_enabled"); }
    default boolean isTvodPerksTestEnabled() { return flag("tvod_perks_redemption_phase2_enabled"); }
    default boolean isPerksMoreInfoEnabled() { return flag("perks_more_info_enabled"); }
    default boolean isHowPerksPointsWorkEnabled() { return flag("how_perks_points_work_enabled"); }
    default boolean isNewLayoutEnabled() { return flag("perks_new_layout_enabled"); }
    /**
     * Reads "redbox_plus_national_enabled", the key that getRedboxPlusConfig maps enabled to and
     * getHomeFlags maps rbplus_enabled to, so all three agree.
     */
    default boolean isRedboxPlusEnabled() { return flag("redbox_plus_national_enabled"); }
    default boolean isStoreSubscriptionEnabled() { return flag("store_subscription_enabled"); }
    default boolean isCreditCardOptional() { return flag("credit_card_optional"); }
    default boolean isGooglePlayQuoteEnabled() { return flag("google_play_quote_enabled"); }
    /**
     * isCanary and useCanaryInDebug read this same flag.
     */
    default boolean isCanaryEnabled() { return flag("enable_canary"); }
    default boolean isCanary() { return isCanaryEnabled(); }
    default boolean useCanaryInDebug() { return isCanaryEnabled(); }
    default boolean useCompactRedboxPlusInfo() { return flag("compact_redbox_plus_info"); }
    default boolean reviewsEnabled() { return flag("reviews_enabled"); }
    default boolean isUserReviewsEnabled() { return flag("user_reviews_enabled"); }
    default boolean getContactUsEnabled() { return flag("show_contact_us_menu_item"); }
    default boolean getHelpCenterEnabled() { return flag("show_help_center_menu_item"); }
    default boolean allowsOrderWithoutPayment() { return flag("allow_order_without_payment"); }
    default boolean getOffersPointRedemptionExperiment() { return flag("offers_point_redemption_experiment"); }
    default boolean isAltCheckoutTextEnabled() { return flag("alt_checkout_text_enabled"); }
    default boolean isBillingPolicyNoticeEnabled() { return flag("show_google_play_billing_policy"); }

    /**
     * Only help_center_url gets a different key; the other three map to themselves, which just
     * drops the "urls_" prefix. Unmapped names still take the prefix, so getApiUrl on this section
     * reads "urls_api_url".
     */
    default ConfigSection getUrls() {
        return new ConfigSection("urls", "help_center_url", "customer_help_url", "contact_us_url", "contact_us_url",
                "gift_cards_url", "gift_cards_url", "supported_devices_url", "supported_devices_url");
    }
    /**
     * Each of the four aliases builds a new section with the same prefix and mappings, so all of
     * them read the same keys.
     */
    default ConfigSection urls() { return getUrls(); }
    default ConfigSection webLinks() { return getUrls(); }
    default ConfigSection getWebLinks() { return getUrls(); }
    default ConfigSection getWebUrls() { return getUrls(); }
    /**
     * Terms of use read "use_terms_*", privacy reads "privacy_terms_*", rewards reads
     * "loyalty_terms_*" and Starz terms read "redbox_partner_subscription_terms*". On-demand and
     * rental names map to themselves. So getLegal().termsOfUseTitle() reads "use_terms_title".
     */
    default ConfigSection getLegal() {
        return new ConfigSection("legal", "terms_title", "use_terms_title", "terms_url", "use_terms_url",
                "privacy_title", "privacy_terms_title", "privacy_url", "privacy_terms_url",
                "rewards_terms_title", "loyalty_terms_title", "rewards_terms_url", "loyalty_terms_url",
                "on_demand_terms_title", "on_demand_terms_title", "on_demand_terms_url", "on_demand_terms_url",
                "rental_terms_title", "rental_terms_title", "rental_terms_url", "rental_terms_url",
                "starz_terms_title", "redbox_partner_subscription_terms",
                "starz_terms_url", "redbox_partner_subscription_terms_url");
    }
    default ConfigSection legalLinks() { return getLegal(); }
    /**
     * title here reads "loyalty_terms_title", the same key as the legal section's rewards terms
     * title.
     */
    default ConfigSection memberTermsLink() { return new ConfigSection("member", "title", "loyalty_terms_title", "url", "loyalty_terms_url"); }
    /**
     * Shares the "redbox_plus" prefix with getRedboxPlusConfig but not its mappings, so only names
     * unmapped in both sections read the same keys.
     */
    default ConfigSection getLinks() {
        return new ConfigSection("redbox_plus", "title", "redbox_plus_terms_and_policies", "url", "redbox_plus_terms_and_policies_url");
    }
    default ConfigSection getTermsLink() { return getLinks(); }
    default ConfigSection getSupportedDevices() { return new ConfigSection("supported_devices", "url", "supported_devices_url"); }
    default ConfigSection supportedDevicesLink() { return getSupportedDevices(); }
    /**
     * The support url is "contact_us_url", the key that getUrls also reads for contact_us_url.
     */
    default ConfigSection getSupport() { return new ConfigSection("support", "url", "contact_us_url"); }
    /**
     * Maps enabled, so isEnabled, getEnabled and getBoolean all read "app_store_ratings_enabled".
     */
    default ConfigSection getReviewConfig() { return new ConfigSection("review", "enabled", "app_store_ratings_enabled"); }
    /**
     * No mappings, so each name reads "confirmation_banner_<name>"; for example,
     * isShownOnConfirmation reads "confirmation_banner_shown_on_confirmation".
     */
    default ConfigSection getConfirmationBanner() { return new ConfigSection("confirmation_banner"); }
    /**
     * The mapping equals what the prefix rule already gives for analytics_url; other names read
     * under "live_tv_".
     */
    default ConfigSection getAnalytics() { return new ConfigSection("live_tv", "analytics_url", "live_tv_analytics_url"); }
    /**
     * Unlike getAnalytics, this uses the "analytics" prefix with no mappings, so isEnabled reads
     * "analytics_enabled".
     */
    default ConfigSection getSettings() { return new ConfigSection("analytics"); }
    default ConfigSection analyticsSettings() { return getSettings(); }
    /**
     * chromecast_app_id and receiver_id both map to "chromecast_id", so those two getters return
     * the same value; api_url reads "cast_host_url".
     */
    default ConfigSection getApiSettings() {
        return new ConfigSection("cast", "api_url", "cast_host_url", "chromecast_app_id", "chromecast_id",
                "receiver_id", "chromecast_id", "android_receiver_compatible", "android_receiver_compatible");
    }
    default ConfigSection getCastConfig() { return getApiSettings(); }
    default ConfigSection getCastFlags() { return getApiSettings(); }
    /**
     * starz_enabled maps to itself, so it reads the same unprefixed key as getStarzConfig; the
     * mobile pass flag reads "redbox_mobile_pass_enabled".
     */
    default ConfigSection getFeatures() {
        return new ConfigSection("features", "starz_enabled", "starz_enabled", "mobile_pass_enabled", "redbox_mobile_pass_enabled");
    }
    default ConfigSection getFlags() { return getFeatures(); }
    /**
     * customer_key reads "conviva_key" and gateway_url reads "conviva_url", not the prefix forms
     * "conviva_customer_key" and "conviva_gateway_url".
     */
    default ConfigSection getConvivaConfig() {
        return new ConfigSection("conviva", "customer_key", "conviva_key", "gateway_url", "conviva_url", "enabled", "conviva_enabled");
    }
    default ConfigSection getDefaultStore() { return new ConfigSection("default_store"); }
    default ConfigSection getHomeWidgets() { return new ConfigSection("home_widgets", "value", "widgets_home_screen_storefront"); }
    /**
     * enabled reads the same key as isRedboxPlusEnabled, so this section's isEnabled and
     * isPlusEnabled match it; faq_url reads "redbox_plus_faq".
     */
    default ConfigSection getRedboxPlusConfig() {
        return new ConfigSection("redbox_plus", "enabled", "redbox_plus_national_enabled", "faq_url", "redbox_plus_faq");
    }
    default ConfigSection redboxPlusConfig() { return getRedboxPlusConfig(); }
    default ConfigSection getPlusConfig() { return getRedboxPlusConfig(); }
    default ConfigSection getRbPlus() { return getRedboxPlusConfig(); }
    default ConfigSection getRedbox() { return getRedboxPlusConfig(); }
    /**
     * collection_id and id both read "home_reels_collection_id", so getId and getCollectionId
     * agree.
     */
    default ConfigSection getReelsConfig() {
        return new ConfigSection("reels", "collection_id", "home_reels_collection_id", "id", "home_reels_collection_id");
    }
    default ConfigSection reelsConfig() { return getReelsConfig(); }
    default ConfigSection getReelConfig() { return getReelsConfig(); }
    default ConfigSection getReelsCollection() { return getReelsConfig(); }
    default ConfigSection getSeasonPurchaseConfig() { return new ConfigSection("season_purchase"); }
    /**
     * The Facebook and Google flags map to the *_sso_enabled keys, so the Login aliases on
     * ConfigSection read them as well.
     */
    default ConfigSection getSsoConfig() {
        return new ConfigSection("sso", "facebook_enabled", "facebook_sso_enabled", "google_enabled", "google_sso_enabled");
    }
    default ConfigSection getSocialLoginConfig() { return getSsoConfig(); }
    /**
     * enabled and starz_enabled both map to "starz_enabled", so isEnabled and isStarzEnabled
     * agree. offers_enabled reads "enable_offers", a key shared with getPerksFeatureConfig, and
     * getJson reads the trailers key.
     */
    default ConfigSection getStarzConfig() {
        return new ConfigSection("starz", "enabled", "starz_enabled", "starz_enabled", "starz_enabled", "offers_enabled", "enable_offers",
                "json", "starz_offer_trailers", "additional_offer_info", "starz_offers_additional_info");
    }
    default ConfigSection starzConfig() { return getStarzConfig(); }
    default ConfigSection getStarzTrailers() { return getStarzConfig(); }
    default ConfigSection getSubscriptionConfig() { return getStarzConfig(); }
    default ConfigSection getSubscriptions() { return getStarzConfig(); }
    default ConfigSection starzSignUp() { return new ConfigSection("starz_sign_up"); }
    default ConfigSection getStarzWebMaintenance() { return new ConfigSection("starz_web_maintenance"); }
    default ConfigSection getUiSettings() { return new ConfigSection("ui"); }
    /**
     * rbplus_enabled reads the national Redbox Plus flag, and rbplus_collection_id reads
     * "redbox_plus_reel_collection_id".
     */
    default ConfigSection getHomeFlags() {
        return new ConfigSection("home", "rbplus_collection_id", "redbox_plus_reel_collection_id", "rbplus_enabled", "redbox_plus_national_enabled");
    }
    default ConfigSection getOnDemandFlags() { return new ConfigSection("on_demand", "collection_id", "browse_ondemand_collection_id"); }
    default ConfigSection howToLibrary() { return new ConfigSection("how_to_library"); }
    /**
     * storefront_id reads "widgets_free_od_storefront"; other names read under "lanla_dor_".
     */
    default ConfigSection lanlaDor() { return new ConfigSection("lanla_dor", "storefront_id", "widgets_free_od_storefront"); }
    default ConfigSection getMobilePassConfig() {
        return new ConfigSection("redbox_mobile_pass", "playback_url", "redbox_mobile_pass_video_url",
                "thumbnail_url", "redbox_mobile_pass_image_url");
    }
    default ConfigSection mobilePassConfig() { return getMobilePassConfig(); }
    default ConfigSection offersConfig() { return new ConfigSection("offers"); }
    default ConfigSection getPendingCreditCard() { return new ConfigSection("pending_credit_card"); }
    /**
     * ad_banner_enabled maps to what the prefix rule already gives; title reads
     * "welsabex_banner_webview_title".
     */
    default ConfigSection getPerksConfig() {
        return new ConfigSection("welsabex_banner", "ad_banner_enabled", "welsabex_banner_enabled", "title", "welsabex_banner_webview_title");
    }
    /**
     * offers_enabled reads the same "enable_offers" key as the Starz section, so both sections'
     * isOffersEnabled agree.
     */
    default ConfigSection getPerksFeatureConfig() {
        return new ConfigSection("perks", "refer_friend_enabled", "enable_referrals", "offers_enabled", "enable_offers");
    }
    default ConfigSection searchSettings() {
        return new ConfigSection("search", "enabled", "enable_search_reels", "collection_id", "search_reels_collection_id");
    }
    /**
     * Each storefront id reads a "widgets_*" key; storeFrontId is unmapped and reads
     * "widgets_storefront_id".
     */
    default ConfigSection storeFronts() {
        return new ConfigSection("widgets", "collections_storefront_id", "widgets_collections_storefront",
                "on_demand_storefront_id", "widgets_on_demand_storefront", "redbox_plus_storefront_id", "widgets_redbox_plus_storefront");
    }
    /**
     * Sections without mappings read every value as "<prefix>_<name>".
     */
    default ConfigSection getTestingFlags() { return new ConfigSection("testing"); }
    default ConfigSection voiceSearch() { return new ConfigSection("voice_search", "enabled", "enable_voice_search"); }
    default ConfigSection watchFreeConfig() { return new ConfigSection("watch_free"); }
    /**
     * These hand off to ConfigValues through values(), so they share its cast precondition.
     */
    default ConfigValues.FeatureFlags getTestingConfig() { return values().getFeatureFlags(); }
    default ConfigValues.RentalPriceConfig getPrices() { return values().getRentalPrices(); }
    default ConfigValues.RentalPriceConfig rentalPrices() { return values().getRentalPrices(); }
    default ConfigValues.GenreConfig getGenreConfig() { return values().getGenres(); }
    default ConfigValues.GenreConfig getGenresConfig() { return values().getGenres(); }
    default ConfigValues.GenreConfig genreConfig() { return values().getGenres(); }
}
