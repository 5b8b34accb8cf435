/*
 * Turns a short value name into a remote-config key and reads it through RemoteConfig's static
 * accessors as text, a flag or a number. Each getter passes a fixed name to string, flag or
 * number, and all three go through key(), so one constructor mapping changes every getter that
 * uses that name. A section stores only its prefix and mappings and reads nothing until a getter
 * is called, so each call sees the currently active value.
 */
package app.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * One group of remote-config values, in the forms the screens read them. A value named n is read
 * under the key "prefix_n", unless the group maps n to a key of its own.
 */
public class ConfigSection {
    /**
     * Joined to a value name with an underscore whenever that name has no mapping.
     */
    private final String prefix;
    /**
     * Value name to full key, filled once in the constructor and only read after that.
     */
    private final Map<String, String> keys = new HashMap<>();

    /** namesAndKeys: pairs of a value name and the key it is read under. */
    public ConfigSection(String prefix, String... namesAndKeys) {
        this.prefix = prefix;
        // Walks the arguments two at a time. A trailing name with no key is dropped, and a name
        // given twice keeps its last key, because HashMap.put replaces. For example, ("url",
        // "a_url", "x") maps url to a_url and ignores x.
        for (int i = 0; i + 1 < namesAndKeys.length; i += 2) keys.put(namesAndKeys[i], namesAndKeys[i + 1]);
    }

    private String key(String name) {
        String key = keys.get(name);
        // A mapping wins over the prefix rule and is used as given, with no prefix. With prefix
        // "legal", an unmapped "title" reads "legal_title", while a mapping of terms_title to
        // use_terms_title reads "use_terms_title".
        return key != null ? key : prefix + "_" + name;
    }

    /**
     * Each call asks RemoteConfig again; nothing is cached here.
     */
    public String string(String name) { return RemoteConfig.stringValue(key(name)); }
    public boolean flag(String name) { return RemoteConfig.booleanValue(key(name)); }
    public long number(String name) { return RemoteConfig.longValue(key(name)); }
    /**
     * The child takes the resolved key as its prefix and has no mappings. Under prefix "home",
     * section("slide_show") gives prefix "home_slide_show", so the child's isEnabled reads
     * "home_slide_show_enabled".
     */
    public ConfigSection section(String name) { return new ConfigSection(key(name)); }

    /**
     * Reads "enabled" through key(), so a section that maps enabled, for example to
     * app_store_ratings_enabled, changes this method and every alias below that calls it.
     */
    public boolean isEnabled() { return flag("enabled"); }
    /**
     * getEnabled and getBoolean are other names for the same flag.
     */
    public boolean getEnabled() { return isEnabled(); }
    public boolean getBoolean() { return isEnabled(); }
    public String getValue() { return string("value"); }
    public boolean isHidden() { return flag("hidden"); }
    public boolean isExpanded() { return flag("expanded"); }
    public boolean isCollapsed() { return flag("collapsed"); }
    public boolean authenticated() { return flag("authenticated"); }
    public boolean getAlwaysVisible() { return flag("always_visible"); }
    public boolean isShownOnConfirmation() { return flag("shown_on_confirmation"); }
    public boolean isStarzEnabled() { return flag("starz_enabled"); }
    public boolean isOffersEnabled() { return flag("offers_enabled"); }
    public boolean getOffersEnabled() { return isOffersEnabled(); }
    public boolean isPromoEnabled() { return flag("promo_enabled"); }
    public boolean isReferFriendEnabled() { return flag("refer_friend_enabled"); }
    public boolean isAdBannerEnabled() { return flag("ad_banner_enabled"); }
    public boolean isMobilePassEnabled() { return flag("mobile_pass_enabled"); }
    /**
     * These two read the section's "enabled" flag, not a key of their own.
     */
    public boolean isPlusEnabled() { return isEnabled(); }
    public boolean isRedboxPlusEnabled() { return isEnabled(); }
    public boolean isAndroidReceiverCompatible() { return flag("android_receiver_compatible"); }
    public boolean isNativeSubscriptionMaintenanceEnabled() { return flag("native_maintenance_enabled"); }
    public boolean isFacebookEnabled() { return flag("facebook_enabled"); }
    public boolean isGoogleEnabled() { return flag("google_enabled"); }
    /**
     * The login variants read the same flags as isFacebookEnabled and isGoogleEnabled.
     */
    public boolean isFacebookLoginEnabled() { return isFacebookEnabled(); }
    public boolean isGoogleLoginEnabled() { return isGoogleEnabled(); }
    public boolean getRbplusEnabled() { return flag("rbplus_enabled"); }
    public boolean getAdsDisabled() { return flag("ads_disabled"); }
    public boolean getOnDemandRowEnabled() { return flag("on_demand_row_enabled"); }

    public String getId() { return string("id"); }
    public String getCollectionId() { return string("collection_id"); }
    /**
     * The feed id and the collection id share one key.
     */
    public String getFeedId() { return getCollectionId(); }
    public String getRbplusCollectionId() { return string("rbplus_collection_id"); }
    public String storeFrontId() { return string("storefront_id"); }
    public String collectionsStoreFrontId() { return string("collections_storefront_id"); }
    public String onDemandStoreFrontId() { return string("on_demand_storefront_id"); }
    public String redboxPlusStoreFrontId() { return string("redbox_plus_storefront_id"); }
    public String getTitle() { return string("title"); }
    public String title() { return getTitle(); }
    public String getText() { return string("text"); }
    public String getUrl() { return string("url"); }
    public String url() { return getUrl(); }
    public String faqUrl() { return string("faq_url"); }
    public String getImageUrl() { return string("image_url"); }
    public String getLinkUrl() { return string("link_url"); }
    public String getAppUrl() { return string("app_url"); }
    public String getActivationUrl() { return string("activation_url"); }
    public String getPlaybackUrl() { return string("playback_url"); }
    public String getThumbnailUrl() { return string("thumbnail_url"); }
    public String getAnalyticsUrl() { return string("analytics_url"); }
    public String getApiUrl() { return string("api_url"); }
    public String getGatewayUrl() { return string("gateway_url"); }
    public String getCustomerKey() { return string("customer_key"); }
    public String getChromecastAppId() { return string("chromecast_app_id"); }
    public String getReceiverId() { return string("receiver_id"); }
    public String source() { return string("source"); }
    public String getJson() { return string("json"); }
    public String getAdditionalOfferInfoJson() { return string("additional_offer_info"); }
    public String getSupportedDevicesUrl() { return string("supported_devices_url"); }
    public String supportedDevicesUrl() { return getSupportedDevicesUrl(); }
    public String getContactUsUrl() { return string("contact_us_url"); }
    public String getGiftCardsUrl() { return string("gift_cards_url"); }
    public String getHelpCenterUrl() { return string("help_center_url"); }
    public String getPaymentPolicyUrl() { return string("payment_policy_url"); }
    /**
     * The long is narrowed to int, which keeps only its low 32 bits, so a stored value above
     * Integer.MAX_VALUE wraps around.
     */
    public int contentCount() { return (int) number("content_count"); }
    /**
     * Returned as stored; this class applies no unit or bound.
     */
    public long getAutoCycleInterval() { return number("auto_cycle_interval"); }
    /**
     * Nested section: under prefix "home" it reads keys that begin "home_slide_show_".
     */
    public ConfigSection getSlideShowSettings() { return section("slide_show"); }

    public String getTermsTitle() { return string("terms_title"); }
    public String getTermsUrl() { return string("terms_url"); }
    public String getPrivacyTitle() { return string("privacy_title"); }
    public String getPrivacyUrl() { return string("privacy_url"); }
    /**
     * These four aliases read the same keys as the getters just above, so mappings for
     * terms_title, terms_url, privacy_title and privacy_url cover both forms.
     */
    public String termsOfUseTitle() { return getTermsTitle(); }
    public String termsOfUseUrl() { return getTermsUrl(); }
    public String privacyPolicyTitle() { return getPrivacyTitle(); }
    public String privacyPolicyUrl() { return getPrivacyUrl(); }
    public String rewardsTermsTitle() { return string("rewards_terms_title"); }
    public String rewardsTermsUrl() { return string("rewards_terms_url"); }
    public String onDemandServiceTermsTitle() { return string("on_demand_terms_title"); }
    public String onDemandServiceTermsUrl() { return string("on_demand_terms_url"); }
    /**
     * Transaction terms are read under the rental_terms_* names, so a section must map them under
     * those names.
     */
    public String transactionTermsTitle() { return string("rental_terms_title"); }
    public String transactionTermsUrl() { return string("rental_terms_url"); }
    public String starzTermsTitle() { return string("starz_terms_title"); }
    public String starzTermsUrl() { return string("starz_terms_url"); }
}
