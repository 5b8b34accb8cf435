/*
 * Wraps Firebase Remote Config in a lazily created singleton that loads app settings and serves
 * them through the typed Values interface. The constructor registers the in-app defaults resource
 * and a one-hour minimum fetch interval. Only after that settings task completes does fetchConfig
 * fetch and activate remote values, moving loadState along and notifying each registered
 * LoadListener. Values is implemented by the inner RemoteValues class, whose grouped anonymous
 * objects map each getter to a ConfigKey and read remoteConfig on every call rather than caching.
 * Code that needs fetched values registers a listener; code that reads earlier gets the defaults
 * resource or values activated before.
 */
package com.lanvarel.android.firebase;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvarel.android.activity.R;
import com.lanvarel.android.app.App;
import com.lanvarel.android.model.configuration.Genre;
import com.lanvarel.android.model.configuration.Genres;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FBConfig {

    /**
     * The single shared object, created by the first call to either getInstance or getValues. Both
     * paths run the constructor, so the fetch starts the first time either one is used.
     */
    private static FBConfig instance;
    /**
     * Captures the generic type of Genres through an anonymous TypeToken subclass so Gson can
     * rebuild it in loadGenres. It is computed once and reused for every parse.
     */
    private static final Type GENRES_TYPE = new TypeToken<Genres>() {}.getType();
    /**
     * One Gson instance shared by every genre parse; it is only used through fromJson with
     * GENRES_TYPE.
     */
    private static final Gson gson = new Gson();

    // region: ConfigKey

    private enum ConfigKey {
        /**
         * Each constant carries the parameter name that is looked up in Remote Config and in the
         * defaults resource. The Java name and the key can differ: HOST_URL reads "base_url" and
         * LIVE_TV_ENABLED reads "live_linear_enabled". Renaming a constant changes nothing at
         * runtime, but editing a string changes which parameter is read, and the new string must
         * also exist in the defaults XML to get a non-remote fallback.
         */
        AD_UNIT_HOME_BELOW_HERO_ENABLED("ad_unit_home_belowHero_enabled"),
        AD_UNIT_ID_HOME_BELOW_HERO("ad_unit_id_home_belowHero"),
        APP_STORE_RATINGS_ENABLED("app_store_ratings_enabled"),
        SIGN_UP_WITH_EMAIL_VERIFICATION("sign_up_with_email_verification"),
        BING_KEY("bing_key"),
        BING_URL("bing_url"),
        DVD_REDEEM("dvd_redeem"),
        DVD_PERKS_EARN("dvd_perks_earn"),
        BLURAY_REDEEM("bluray_redeem"),
        BLURAY_PERKS_EARN("bluray_perks_earn"),
        UHD_REDEEM("uhd_redeem"),
        UHD_PERKS_EARN("uhd_perks_earn"),
        BASE_IMAGES_URL("base_images_url"),
        BROWSE_ON_DEMAND_FILTER_MOVIES_HIDE_REELS("filter_od_movies_hide_reels"),
        BROWSE_ON_DEMAND_FILTER_TV_HIDE_REELS("filter_od_tv_hide_reels"),
        BROWSE_ON_DEMAND_MOVIES_HIDE_REELS("browse_od_movies_hide_reels"),
        BROWSE_ON_DEMAND_TV_HIDE_REELS("browse_od_tv_hide_reels"),
        CHROMECAST_ID("chromecast_id"),
        CONVIVA_ENABLED("conviva_enabled"),
        CONVIVA_KEY("conviva_key"),
        CONVIVA_URL("conviva_url"),
        HOST_URL("base_url"),
        CSG_DISTRUBUTION_CHANNEL("csg_distribution_channel"),
        CSG_METADATA_HOST("csg_metadata_host"),
        CSG_SERVICES_HOST("csg_services_host"),
        CSG_SYSTEM_ID("csg_system_id"),
        DEAL_TEXT("deal_text"),
        DEALS_TEXT("deals_text"),
        ENABLE_ADS("enable_ads"),
        ENABLE_FEE("enable_fee"),
        ENABLE_JALBELOR("enable_jalbelor"),
        ENABLE_FLASH_DEAL_TEXT("enable_flash_deal_text"),
        ENABLE_MASTERPASS_CHECKOUT("enable_masterpass_checkout"),
        ENABLE_PROMO_CODE_AUTOSTORE("enable_promo_code_autostore"),
        ENABLE_OFFERS("enable_offers"),
        USE_NEW_ACCOUNT_WISHLIST("use_new_account_wishlist"),
        ENABLE_BADGES("enable_badges"),
        ENABLE_DARK_MODE("enable_dark_mode"),
        ENABLE_REFERRALS("enable_referrals"),
        FACEBOOK_SSO_ENABLED("facebook_sso_enabled"),
        FILTER_INTERVAL("filter_interval"),
        JALBELOR_APP_KEY("jalbelor_app_key"),
        JALBELOR_APP_SECRET("jalbelor_app_secret"),
        GENRES("genres"),
        GIFT_CARD_URL("gift_cards_url"),
        GOOGLE_SSO_ENABLED("google_sso_enabled"),
        HELP_FAQ_URL("customer_help_url"),
        HIDE_LIBRARY_VOD_MESSAGING("hide_library_vod_messaging"),
        KILL_SWITCH("kill_switch"),
        MAINTENANCE_MODE("maintenance_mode"),
        MIN_VERSION_CODE("min_version_code"),
        WELSABEX_BANNER_ENABLED("welsabex_banner_enabled"),
        WELSABEX_BANNER_ENABLED_PRODUCTION_TESTING("welsabex_banner_enabled_production_testing"),
        WELSABEX_BANNER_IMAGE_URL("welsabex_banner_image_url"),
        WELSABEX_BANNER_WEBVIEW_TITLE("welsabex_banner_webview_title"),
        WELSABEX_BADGE_SHARE_URL("welsabex_badge_share_url"),
        MORE_LIKE_THIS("tdp_more_like_this"),
        NEW_RECOMMENDATION_MY_BAG("new_rec_my_bag"),
        NEW_HOST_URL("new_host_url"),
        NEW_SEARCH_ENABLED("new_search_enabled"),
        ON_DEMAND_HELP_URL("on_demand_help_url"),
        ON_DEMAND_TERMS_TITLE("on_demand_terms_title"),
        ON_DEMAND_TERMS_URL("on_demand_terms_url"),
        ON_DEMAND_PERKS_EARN("ondemand_perks_earn"),
        PRIVACY_POLICY_TITLE("privacy_terms_title"),
        PRIVACY_POLICY_URL("privacy_terms_url"),
        RENTAL_TERMS_TITLE("rental_terms_title"),
        RENTAL_TERMS_URL("rental_terms_url"),
        REWARDS_TERMS_TITLE("loyalty_terms_title"),
        REWARDS_TERMS_URL("loyalty_terms_url"),
        SERVICE_FEE_DETAIL_MESSAGE("service_fee_detail_message"),
        SHOW_ONDEMAND_MOVIE_RECOMMENDATIONS("show_od_movie_rec_on_tdp"),
        SHOW_SWEEPSTAKES_LEGAL("show_od_sweepstakes_legal"),
        SPRINKLR_URL("sprinklr_url"),
        TERMS_OF_USE_TITLE("use_terms_title"),
        TERMS_OF_USE_URL("use_terms_url"),
        REFER_FRIEND_TERMS_URL("refer_friend_terms_url"),
        REFER_FRIEND_TERMS_TITLE("refer_friend_terms_title"),
        TIVO_EVENT_URL("tivo_event_url"),
        TIVO_PRODUCT_SEARCH_URL("tivo_product_search_url"),
        TIVO_SEARCH_REELS_URL("tivo_search_reels_url"),
        TIVO_HOME_REELS_URL("tivo_home_reels_url"),
        SEARCH_REELS_COLLECTION_ID("search_reels_collection_id"),
        HOME_REELS_COLLECTION_ID("home_reels_collection_id"),
        ENABLE_SEARCH_REELS("enable_search_reels"),
        ENABLE_BROWSE_REELS("enable_browse_reels"),
        BROWSE_REELS_HEADERS("browse_reels_headers"),
        VISA_CHECKOUT_MERCHANT_APIKEY("visa_checkout_merchant_apikey"),
        LIVE_TV_ENABLED("live_linear_enabled"),
        LIVE_TV_ANALYTICS_URL("live_tv_analytics_url"),
        LIVE_TV_ANALYTICS_KEY("live_tv_analytics_key"),
        PERKS_BASE_URL("perks_base_url"),
        CCPA_PRIVACY_NOTICE_TITLE("ca_privacy_notice_title"),
        CCPA_PRIVACY_NOTICE_URL("ca_privacy_notice_url"),
        CCPA_DO_NOT_SELL_INFO_TITLE("do_not_sell_info_title"),
        CCPA_DO_NOT_SELL_INFO_URL("do_not_sell_info_url"),
        CHROMECAST_HOST_URL("cast_host_url"),
        REDBOX_TRAILERS_SERVICE_ENABLED("redbox_trailers_service_enabled");

        /**
         * The exact Remote Config parameter name passed to every getString, getBoolean and getLong
         * call in the outer class.
         */
        private final String key;

        ConfigKey(String key) {
            this.key = key;
        }

        String getKey() {
            return this.key;
        }
    }

    // endregion

    public interface LoadListener {
        /**
         * Receives true when a fetch succeeded and its activation task finished. Receives false
         * when the fetch failed and the app stays on default or previously activated values. It
         * can fire inside addListener itself if loading had already finished.
         */
        void onLoaded(boolean isSuccessful);
    }

    /**
     * None until the settings task completes, Loading while the fetch runs, Loaded after
     * activation, and LoadedDefault after a failed fetch. addListener treats the last two as
     * finished and replays them.
     */
    private enum LoadState { None, Loading, Loaded, LoadedDefault }

    /**
     * A HashSet, so adding the same listener twice keeps one entry and it is notified once per
     * notifyListeners pass. The iteration order of callbacks is unspecified.
     */
    private final Set<LoadListener> listeners = new HashSet<>();
    /**
     * This field initializer runs before the constructor body assigns remoteConfig. That ordering
     * works because building RemoteValues only creates its group objects; remoteConfig is first
     * touched when a getter is called.
     */
    private final Values values = new RemoteValues();
    /**
     * Written from the fetch and activate completion callbacks and read in addListener to decide
     * whether to replay a result immediately.
     */
    private LoadState loadState = LoadState.None;

    private final FirebaseRemoteConfig remoteConfig;

    /**
     * Defaults are registered first so getters return values from the XML resource before anything
     * is fetched. The fetch is chained to the completion listener of the settings task, which
     * fires whether that task succeeds or fails, so fetchConfig runs after the interval setting
     * has been attempted.
     */
    private FBConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build()).addOnCompleteListener(task -> fetchConfig());
    }

    /**
     * Creates the singleton on first use. That first call starts the asynchronous setup, so the
     * returned object may still be in the None or Loading state and its values may be defaults.
     */
    public static FBConfig getInstance() {
        if (instance == null) {
            instance = new FBConfig();
        }
        return instance;
    }

    /**
     * Uses the same lazy creation as getInstance but returns the Values view directly. The
     * returned object never changes for the life of the singleton, and its remote-backed getters
     * read remoteConfig at call time, so a stored reference reflects later activations.
     */
    public static Values getValues() {
        if (instance == null) {
            instance = new FBConfig();
        }
        return instance.values;
    }

    /**
     * Called only from the constructor's settings completion listener, so the shown code fetches
     * once per process. fetch(3600L) passes a cache expiration of 3600 seconds, so a fetch within
     * an hour of the last one may be answered from the library's cache.
     */
    private void fetchConfig() {
        loadState = LoadState.Loading;
        remoteConfig.fetch(3600L)
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // Waits for activate to complete before marking Loaded. Listeners told
                        // true can then read the fetched values through the getters instead of the
                        // values that were active before.
                        remoteConfig.activate().addOnCompleteListener(activateTask -> {
                            loadState = LoadState.Loaded;
                            notifyListeners(true);
                        });
                    } else {
                        // A failed fetch leaves the defaults or previously activated values in
                        // force, and every listener receives false.
                        loadState = LoadState.LoadedDefault;
                        notifyListeners(false);
                    }
                });
    }

    /**
     * Registers the listener first, then replays the outcome if loading is over. With loadState
     * Loaded the listener gets onLoaded(true) at once; with LoadedDefault it gets onLoaded(false);
     * with None or Loading it waits for notifyListeners. The listener stays in the set afterwards
     * until removeListener is called.
     */
    public void addListener(LoadListener loadListener) {
        listeners.add(loadListener);
        if (loadState.equals(LoadState.Loaded) || loadState.equals(LoadState.LoadedDefault)) {
            loadListener.onLoaded(loadState.equals(LoadState.Loaded));
        }
    }

    /**
     * Removing a listener that was never added leaves the set unchanged.
     */
    public void removeListener(LoadListener loadListener) {
        listeners.remove(loadListener);
    }

    /**
     * Passes the outcome from fetchConfig's callbacks to every listener registered at that moment,
     * each receiving the same flag.
     */
    private void notifyListeners(boolean isSuccessful) {
        for (LoadListener listener : listeners) {
            listener.onLoaded(isSuccessful);
        }
    }

    /**
     * Falls back to 0 whenever the stored string does not parse as an int.
     */
    private int getInt(ConfigKey configKey) {
        return getIntOrDefault(configKey, 0);
    }

    /**
     * Reads the parameter as a string and parses it with Integer.valueOf rather than using
     * getLong. "25" yields 25, while "1.5", "abc", " 25" or "3000000000" (beyond int range) throw
     * NumberFormatException and yield defaultValue.
     */
    private int getIntOrDefault(ConfigKey configKey, int defaultValue) {
        try {
            return Integer.valueOf(remoteConfig.getString(configKey.getKey()));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Each of these lookups reads the active value at call time, so results can change once
     * activation completes.
     */
    private String getString(ConfigKey configKey) {
        return remoteConfig.getString(configKey.getKey());
    }

    /**
     * Conversion to boolean follows Remote Config's own parsing of the stored string, not Java's
     * Boolean.parseBoolean.
     */
    private boolean getBoolean(ConfigKey configKey) {
        return remoteConfig.getBoolean(configKey.getKey());
    }

    /**
     * Used only by getFilterIntervalMillis, which treats a non-positive result as "use the one-day
     * fallback".
     */
    private long getLong(ConfigKey configKey) {
        return remoteConfig.getLong(configKey.getKey());
    }

    // region: values

    public interface Values {

        // region: AdValues

        interface AdValues {
            /**
             * RemoteValues returns the same AdUnit object on every call; its two getters read the
             * ad parameters when called.
             */
            AdUnit getHomeBelowHeroAdUnit();

            interface AdUnit {
                String getAdUnitId();
                boolean isEnabled();
            }
        }

        // endregion

        // region: CcpaValues

        interface CcpaValues {
            String getPrivacyNoticeTitle();
            String getDoNotSellInfoTitle();
            String getDoNotSellInfoUrl();
            String getPrivacyNoticeUrl();
        }

        // endregion

        // region: FeatureFlags

        interface FeatureFlags {
            boolean isShowSweepstakesLegal();
            boolean isReferralsEnabled();
            boolean isFacebookSsoEnabled();
            boolean isShowOnDemandMovieRecommendations();
            boolean isSignUpWithEmailVerification();
            boolean isPromoCodeAutostoreEnabled();
            boolean isHideLibraryVodMessaging();
            boolean isJalbelorEnabled();
            boolean isUpdateRequired();
            boolean isMasterpassCheckoutEnabled();
            boolean isFeeEnabled();
            boolean isGoogleSsoEnabled();
            boolean isAdsDisabled();
            boolean isDarkModeEnabled();
            boolean isFlashDealTextEnabled();
            boolean isOffersEnabled();
            boolean isConvivaEnabled();
            boolean isBadgesEnabled();
            boolean isAppStoreRatingsEnabled();
            boolean isKillSwitchOn();
            boolean isMaintenanceMode();
        }

        // endregion

        // region: GenreValues

        interface GenreValues {
            List<Genre> getDigitalGenres();
            List<Genre> getDefaultOnDemandReelGenres();
            List<Genre> getMovieGenres();
        }

        // endregion

        // region: LiveTvValues

        interface LiveTvValues {
            boolean isLiveTvEnabled();
            String getAnalyticsUrl();
            String getAnalyticsKey();
        }

        // endregion

        // region: PerksValues

        interface PerksValues {
            int getUhdRedeem();
            int getDvdPerksEarn();
            int getOnDemandPerksEarn();
            String getPerksBaseUrl();
            int getUhdPerksEarn();
            int getDvdRedeem();
            int getBlurayPerksEarn();
            int getBlurayRedeem();
        }

        // endregion

        // region: ReelValues

        interface ReelValues {
            boolean isBrowseOnDemandMoviesHideReels();
            boolean isBrowseOnDemandTvHideReels();
            String getBrowseReelsHeaders();
            boolean isBrowseReelsEnabled();
            boolean isFilterOnDemandMoviesHideReels();
            boolean isFilterOnDemandTvHideReels();
        }

        // endregion

        // region: ServiceUrls

        interface ServiceUrls {
            String getConvivaKey();
            String getLocale();
            String getChromecastId();
            String getCsgMetadataHost();
            String getCsgSystemId();
            String getCsgServicesHost();
            String getOptionalServiceUrl();
            String getChromecastHostUrl();
            String getCsgDistributionChannel();
            String getBrightcoveUrl();
        }

        // endregion

        // region: TermsValues

        interface TermsValues {
            String getRentalTermsTitle();
            String getHelpFaqUrl();
            String getWelsaBexBannerImageUrl();
            boolean isWelsaBexBannerEnabled();
            String getTermsOfUseTitle();
            String getRewardsTermsUrl();
            String getOnDemandTermsUrl();
            String getRentalTermsUrl();
            String getReferFriendTermsTitle();
            String getGiftCardUrl();
            String getOnDemandHelpUrl();
            String getReferFriendTermsUrl();
            String getRewardsTermsTitle();
            String getPrivacyPolicyUrl();
            String getTermsOfUseUrl();
            String getOnDemandTermsTitle();
            String getPrivacyPolicyTitle();
            String getWelsaBexBannerWebviewTitle();
        }

        // endregion

        // region: TivoValues

        interface TivoValues {
            String getProductSearchUrl();
            String getEventUrl();
            String getHomeReelsCollectionId();

            boolean isSearchReelsEnabled();

            String getSearchReelsUrl();
            String getSearchReelsCollectionId();
            String getHomeReelsUrl();
        }

        // endregion

        long getFilterIntervalMillis();
        String getDealsText();
        /**
         * Boolean (boxed) returns here and in getRedboxTrailersServiceEnabled and getMoreLikeThis
         * are autoboxed from a primitive boolean in RemoteValues, so that implementation never
         * returns null.
         */
        Boolean getNewRecommendationMyBag();
        String getJalbelorAppKey();
        String getWelsabexBadgeShareUrl();
        GenreValues getGenreValues();
        FeatureFlags getFeatureFlags();
        Boolean getRedboxTrailersServiceEnabled();
        String getDealText();
        ServiceUrls getServiceUrls();
        String getBingKey();
        boolean isUseNewAccountWishlist();
        TivoValues getTivoValues();
        Boolean getMoreLikeThis();
        LiveTvValues getLiveTvValues();
        CcpaValues getCcpaValues();
        String getJalbelorAppSecret();
        PerksValues getPerksValues();
        AdValues getAdValues();
        String getServiceFeeDetailMessage();
        String getSprinklrUrl();
        ReelValues getReelValues();
        String getBingUrl();
        TermsValues getTermsValues();
        /**
         * getHeroImageUrl and getBoxArtUrl are derived from the base_images_url parameter rather
         * than read directly, and they can return null.
         */
        String getHeroImageUrl();
        String getHostUrl();
        String getBoxArtUrl();
        String getNewHostUrl();
    }

    // endregion

    private class RemoteValues implements Values {

        /**
         * The ad unit object is created once inside this group and returned by
         * getHomeBelowHeroAdUnit, so callers always get the same instance.
         */
        private final AdValues adValues = new AdValues() {
            private final AdUnit adUnit = new AdUnit() {
                @Override
                public String getAdUnitId() {
                    return getString(ConfigKey.AD_UNIT_ID_HOME_BELOW_HERO);
                }

                @Override
                public boolean isEnabled() {
                    return getBoolean(ConfigKey.AD_UNIT_HOME_BELOW_HERO_ENABLED);
                }
            };

            @Override
            public AdUnit getHomeBelowHeroAdUnit() {
                return adUnit;
            }
        };
        /**
         * Most flags are straight getBoolean reads. The exceptions are isUpdateRequired, which
         * parses a version number, and isAdsDisabled, which inverts its parameter.
         */
        private final FeatureFlags featureFlags = new FeatureFlags() {
            @Override
            public boolean isShowSweepstakesLegal() {
                return getBoolean(ConfigKey.SHOW_SWEEPSTAKES_LEGAL);
            }

            @Override
            public boolean isReferralsEnabled() {
                return getBoolean(ConfigKey.ENABLE_REFERRALS);
            }

            @Override
            public boolean isFacebookSsoEnabled() {
                return getBoolean(ConfigKey.FACEBOOK_SSO_ENABLED);
            }

            @Override
            public boolean isShowOnDemandMovieRecommendations() {
                return getBoolean(ConfigKey.SHOW_ONDEMAND_MOVIE_RECOMMENDATIONS);
            }

            @Override
            public boolean isSignUpWithEmailVerification() {
                return getBoolean(ConfigKey.SIGN_UP_WITH_EMAIL_VERIFICATION);
            }

            @Override
            public boolean isPromoCodeAutostoreEnabled() {
                return getBoolean(ConfigKey.ENABLE_PROMO_CODE_AUTOSTORE);
            }

            @Override
            public boolean isHideLibraryVodMessaging() {
                return getBoolean(ConfigKey.HIDE_LIBRARY_VOD_MESSAGING);
            }

            @Override
            public boolean isJalbelorEnabled() {
                return getBoolean(ConfigKey.ENABLE_JALBELOR);
            }

            // Parses min_version_code with Integer.valueOf directly rather than through
            // getIntOrDefault, so a value that is not an integer throws NumberFormatException to
            // the caller. A minimum of "5002567" returns true; a minimum equal to the constant
            // returns false, because the comparison is strict.
            @Override
            public boolean isUpdateRequired() {
                // compares the app's version code with the remotely configured minimum
                return 5002566 < Integer.valueOf(getString(ConfigKey.MIN_VERSION_CODE));
            }

            @Override
            public boolean isMasterpassCheckoutEnabled() {
                return getBoolean(ConfigKey.ENABLE_MASTERPASS_CHECKOUT);
            }

            @Override
            public boolean isFeeEnabled() {
                return getBoolean(ConfigKey.ENABLE_FEE);
            }

            @Override
            public boolean isGoogleSsoEnabled() {
                return getBoolean(ConfigKey.GOOGLE_SSO_ENABLED);
            }

            // Returns true exactly when enable_ads reads false, so callers ask "disabled?" while
            // the remote parameter stays phrased as "enabled".
            @Override
            public boolean isAdsDisabled() {
                return !getBoolean(ConfigKey.ENABLE_ADS);
            }

            @Override
            public boolean isDarkModeEnabled() {
                return getBoolean(ConfigKey.ENABLE_DARK_MODE);
            }

            @Override
            public boolean isFlashDealTextEnabled() {
                return getBoolean(ConfigKey.ENABLE_FLASH_DEAL_TEXT);
            }

            @Override
            public boolean isOffersEnabled() {
                return getBoolean(ConfigKey.ENABLE_OFFERS);
            }

            @Override
            public boolean isConvivaEnabled() {
                return getBoolean(ConfigKey.CONVIVA_ENABLED);
            }

            @Override
            public boolean isBadgesEnabled() {
                return getBoolean(ConfigKey.ENABLE_BADGES);
            }

            @Override
            public boolean isAppStoreRatingsEnabled() {
                return getBoolean(ConfigKey.APP_STORE_RATINGS_ENABLED);
            }

            @Override
            public boolean isKillSwitchOn() {
                return getBoolean(ConfigKey.KILL_SWITCH);
            }

            @Override
            public boolean isMaintenanceMode() {
                return getBoolean(ConfigKey.MAINTENANCE_MODE);
            }
        };
        /**
         * Three getters here ignore Remote Config: getLocale and the fixed-URL getter return
         * constants, and getOptionalServiceUrl returns null. The two host getters normalize their
         * values through toHttps.
         */
        private final ServiceUrls serviceUrls = new ServiceUrls() {

            private String toHttps(String url) {
                if (url.startsWith("https://")) {
                    return url;
                }
                int sepIndex = url.indexOf("//");
                return "https://" + (sepIndex != -1 ? url.substring(sepIndex + 2) : url);
            }

            @Override
            public String getConvivaKey() {
                return getString(ConfigKey.CONVIVA_KEY);
            }

            // Fixed regardless of device settings or remote values.
            @Override
            public String getLocale() {
                return "en-US";
            }

            @Override
            public String getChromecastId() {
                return getString(ConfigKey.CHROMECAST_ID);
            }

            @Override
            public String getCsgMetadataHost() {
                return toHttps(getString(ConfigKey.CSG_METADATA_HOST));
            }

            @Override
            public String getCsgSystemId() {
                return getString(ConfigKey.CSG_SYSTEM_ID);
            }

            @Override
            public String getCsgServicesHost() {
                return toHttps(getString(ConfigKey.CSG_SERVICES_HOST));
            }

            // Always null here, so callers must handle a missing optional URL.
            @Override
            public String getOptionalServiceUrl() {
                return null;
            }

            @Override
            public String getChromecastHostUrl() {
                return getString(ConfigKey.CHROMECAST_HOST_URL);
            }

            @Override
            public String getCsgDistributionChannel() {
                return getString(ConfigKey.CSG_DISTRUBUTION_CHANNEL);
            }

            // A constant endpoint, not configurable remotely.
            @Override
            public String getBrightcoveUrl() {
                return "https://edge.api.brightcove.com/";
            }
        };
        /**
         * The two filter getters read the filter_od_* parameters, while the two browse getters
         * read browse_od_*; the enum names BROWSE_ON_DEMAND_FILTER_* map to the filter keys.
         */
        private final ReelValues reelValues = new ReelValues() {
            @Override
            public boolean isBrowseOnDemandMoviesHideReels() {
                return getBoolean(ConfigKey.BROWSE_ON_DEMAND_MOVIES_HIDE_REELS);
            }

            @Override
            public boolean isBrowseOnDemandTvHideReels() {
                return getBoolean(ConfigKey.BROWSE_ON_DEMAND_TV_HIDE_REELS);
            }

            @Override
            public String getBrowseReelsHeaders() {
                return getString(ConfigKey.BROWSE_REELS_HEADERS);
            }

            @Override
            public boolean isBrowseReelsEnabled() {
                return getBoolean(ConfigKey.ENABLE_BROWSE_REELS);
            }

            @Override
            public boolean isFilterOnDemandMoviesHideReels() {
                return getBoolean(ConfigKey.BROWSE_ON_DEMAND_FILTER_MOVIES_HIDE_REELS);
            }

            @Override
            public boolean isFilterOnDemandTvHideReels() {
                return getBoolean(ConfigKey.BROWSE_ON_DEMAND_FILTER_TV_HIDE_REELS);
            }
        };
        /**
         * Every numeric value here goes through getInt, so a missing or non-integer parameter
         * gives 0 rather than an exception; only getPerksBaseUrl returns a raw string.
         */
        private final PerksValues perksValues = new PerksValues() {
            @Override
            public int getUhdRedeem() {
                return getInt(ConfigKey.UHD_REDEEM);
            }

            @Override
            public int getDvdPerksEarn() {
                return getInt(ConfigKey.DVD_PERKS_EARN);
            }

            @Override
            public int getOnDemandPerksEarn() {
                return getInt(ConfigKey.ON_DEMAND_PERKS_EARN);
            }

            @Override
            public String getPerksBaseUrl() {
                return getString(ConfigKey.PERKS_BASE_URL);
            }

            @Override
            public int getUhdPerksEarn() {
                return getInt(ConfigKey.UHD_PERKS_EARN);
            }

            @Override
            public int getDvdRedeem() {
                return getInt(ConfigKey.DVD_REDEEM);
            }

            @Override
            public int getBlurayPerksEarn() {
                return getInt(ConfigKey.BLURAY_PERKS_EARN);
            }

            @Override
            public int getBlurayRedeem() {
                return getInt(ConfigKey.BLURAY_REDEEM);
            }
        };
        /**
         * Plain string and boolean reads with no normalization. Unlike the service hosts, these
         * URLs are returned exactly as configured.
         */
        private final TermsValues termsValues = new TermsValues() {
            @Override
            public String getRentalTermsTitle() {
                return getString(ConfigKey.RENTAL_TERMS_TITLE);
            }

            @Override
            public String getHelpFaqUrl() {
                return getString(ConfigKey.HELP_FAQ_URL);
            }

            @Override
            public String getWelsaBexBannerImageUrl() {
                return getString(ConfigKey.WELSABEX_BANNER_IMAGE_URL);
            }

            @Override
            public boolean isWelsaBexBannerEnabled() {
                return getBoolean(ConfigKey.WELSABEX_BANNER_ENABLED);
            }

            @Override
            public String getTermsOfUseTitle() {
                return getString(ConfigKey.TERMS_OF_USE_TITLE);
            }

            @Override
            public String getRewardsTermsUrl() {
                return getString(ConfigKey.REWARDS_TERMS_URL);
            }

            @Override
            public String getOnDemandTermsUrl() {
                return getString(ConfigKey.ON_DEMAND_TERMS_URL);
            }

            @Override
            public String getRentalTermsUrl() {
                return getString(ConfigKey.RENTAL_TERMS_URL);
            }

            @Override
            public String getReferFriendTermsTitle() {
                return getString(ConfigKey.REFER_FRIEND_TERMS_TITLE);
            }

            @Override
            public String getGiftCardUrl() {
                return getString(ConfigKey.GIFT_CARD_URL);
            }

            @Override
            public String getOnDemandHelpUrl() {
                return getString(ConfigKey.ON_DEMAND_HELP_URL);
            }

            @Override
            public String getReferFriendTermsUrl() {
                return getString(ConfigKey.REFER_FRIEND_TERMS_URL);
            }

            @Override
            public String getRewardsTermsTitle() {
                return getString(ConfigKey.REWARDS_TERMS_TITLE);
            }

            @Override
            public String getPrivacyPolicyUrl() {
                return getString(ConfigKey.PRIVACY_POLICY_URL);
            }

            @Override
            public String getTermsOfUseUrl() {
                return getString(ConfigKey.TERMS_OF_USE_URL);
            }

            @Override
            public String getOnDemandTermsTitle() {
                return getString(ConfigKey.ON_DEMAND_TERMS_TITLE);
            }

            @Override
            public String getPrivacyPolicyTitle() {
                return getString(ConfigKey.PRIVACY_POLICY_TITLE);
            }

            @Override
            public String getWelsaBexBannerWebviewTitle() {
                return getString(ConfigKey.WELSABEX_BANNER_WEBVIEW_TITLE);
            }
        };
        /**
         * Genres come from the genres parameter when it has content and otherwise from the bundled
         * asset. Nothing is cached, so each of the three getters re-reads and re-parses on every
         * call.
         */
        private final GenreValues genreValues = new GenreValues() {

            // Reads the genres.json asset from the app's assets and decodes it as UTF-8. If
            // opening or reading throws IOException, the stack trace is printed and the initial
            // "[]" is returned.
            private String readGenresJson() {
                String json = "[]";
                try (InputStream is = App.getAppAssets().open("genres.json")) {
                    byte[] buffer = new byte[is.available()];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, StandardCharsets.UTF_8);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return json;
            }

            // TextUtils.isEmpty covers both null and a zero-length string, and in either case the
            // asset is used. The chosen JSON is then parsed into Genres through the shared Gson
            // and GENRES_TYPE.
            private Genres loadGenres() {
                String genresJson = getString(ConfigKey.GENRES);
                if (TextUtils.isEmpty(genresJson)) {
                    genresJson = readGenresJson();
                }
                return gson.fromJson(genresJson, GENRES_TYPE);
            }

            @Override
            public List<Genre> getDigitalGenres() {
                return loadGenres().digitalList();
            }

            @Override
            public List<Genre> getDefaultOnDemandReelGenres() {
                return loadGenres().defaultOnDemandReelList();
            }

            @Override
            public List<Genre> getMovieGenres() {
                return loadGenres().movieList();
            }
        };
        /**
         * Straight string and boolean reads; URLs here are not passed through toHttps.
         */
        private final TivoValues tivoValues = new TivoValues() {
            @Override
            public String getProductSearchUrl() {
                return getString(ConfigKey.TIVO_PRODUCT_SEARCH_URL);
            }

            @Override
            public String getEventUrl() {
                return getString(ConfigKey.TIVO_EVENT_URL);
            }

            @Override
            public String getHomeReelsCollectionId() {
                return getString(ConfigKey.HOME_REELS_COLLECTION_ID);
            }

            @Override
            public boolean isSearchReelsEnabled() {
                return getBoolean(ConfigKey.ENABLE_SEARCH_REELS);
            }

            @Override
            public String getSearchReelsUrl() {
                return getString(ConfigKey.TIVO_SEARCH_REELS_URL);
            }

            @Override
            public String getSearchReelsCollectionId() {
                return getString(ConfigKey.SEARCH_REELS_COLLECTION_ID);
            }

            @Override
            public String getHomeReelsUrl() {
                return getString(ConfigKey.TIVO_HOME_REELS_URL);
            }
        };
        /**
         * The enable flag reads the live_linear_enabled key, not a key named after live TV.
         */
        private final LiveTvValues liveTvValues = new LiveTvValues() {
            @Override
            public boolean isLiveTvEnabled() {
                return getBoolean(ConfigKey.LIVE_TV_ENABLED);
            }

            @Override
            public String getAnalyticsUrl() {
                return getString(ConfigKey.LIVE_TV_ANALYTICS_URL);
            }

            @Override
            public String getAnalyticsKey() {
                return getString(ConfigKey.LIVE_TV_ANALYTICS_KEY);
            }
        };
        /**
         * Four plain string reads, each mapped to a ca_ or do_not_sell_ parameter.
         */
        private final CcpaValues ccpaValues = new CcpaValues() {
            @Override
            public String getPrivacyNoticeTitle() {
                return getString(ConfigKey.CCPA_PRIVACY_NOTICE_TITLE);
            }

            @Override
            public String getDoNotSellInfoTitle() {
                return getString(ConfigKey.CCPA_DO_NOT_SELL_INFO_TITLE);
            }

            @Override
            public String getDoNotSellInfoUrl() {
                return getString(ConfigKey.CCPA_DO_NOT_SELL_INFO_URL);
            }

            @Override
            public String getPrivacyNoticeUrl() {
                return getString(ConfigKey.CCPA_PRIVACY_NOTICE_URL);
            }
        };

        /**
         * For example, a configured 900 becomes 900 × 1000 = 900,000 ms, while 0 or -5 give
         * 86,400,000 ms, which is 24 × 3,600 × 1,000.
         */
        @Override
        public long getFilterIntervalMillis() {
            long interval = getLong(ConfigKey.FILTER_INTERVAL);
            // falls back to one day when no positive interval (in seconds) is configured
            return interval > 0 ? interval * 1000 : 86400000L;
        }

        @Override
        public String getDealsText() {
            return getString(ConfigKey.DEALS_TEXT);
        }

        /**
         * Not part of Values; it is used internally by getHeroImageUrl and getBoxArtUrl to build
         * image URLs.
         */
        public String getBaseImagesUrl() {
            return getString(ConfigKey.BASE_IMAGES_URL);
        }

        @Override
        public Boolean getNewRecommendationMyBag() {
            return getBoolean(ConfigKey.NEW_RECOMMENDATION_MY_BAG);
        }

        @Override
        public String getJalbelorAppKey() {
            return getString(ConfigKey.JALBELOR_APP_KEY);
        }

        @Override
        public String getWelsabexBadgeShareUrl() {
            return getString(ConfigKey.WELSABEX_BADGE_SHARE_URL);
        }

        /**
         * Each group getter returns the group object created when RemoteValues was built, so
         * repeated calls yield the same instance.
         */
        @Override
        public GenreValues getGenreValues() {
            return genreValues;
        }

        @Override
        public FeatureFlags getFeatureFlags() {
            return featureFlags;
        }

        @Override
        public Boolean getRedboxTrailersServiceEnabled() {
            return getBoolean(ConfigKey.REDBOX_TRAILERS_SERVICE_ENABLED);
        }

        @Override
        public String getDealText() {
            return getString(ConfigKey.DEAL_TEXT);
        }

        @Override
        public ServiceUrls getServiceUrls() {
            return serviceUrls;
        }

        @Override
        public String getBingKey() {
            return getString(ConfigKey.BING_KEY);
        }

        @Override
        public boolean isUseNewAccountWishlist() {
            return getBoolean(ConfigKey.USE_NEW_ACCOUNT_WISHLIST);
        }

        @Override
        public TivoValues getTivoValues() {
            return tivoValues;
        }

        @Override
        public Boolean getMoreLikeThis() {
            return getBoolean(ConfigKey.MORE_LIKE_THIS);
        }

        @Override
        public LiveTvValues getLiveTvValues() {
            return liveTvValues;
        }

        @Override
        public CcpaValues getCcpaValues() {
            return ccpaValues;
        }

        @Override
        public String getJalbelorAppSecret() {
            return getString(ConfigKey.JALBELOR_APP_SECRET);
        }

        @Override
        public PerksValues getPerksValues() {
            return perksValues;
        }

        @Override
        public AdValues getAdValues() {
            return adValues;
        }

        @Override
        public String getServiceFeeDetailMessage() {
            return getString(ConfigKey.SERVICE_FEE_DETAIL_MESSAGE);
        }

        @Override
        public String getSprinklrUrl() {
            return getString(ConfigKey.SPRINKLR_URL);
        }

        @Override
        public ReelValues getReelValues() {
            return reelValues;
        }

        @Override
        public String getBingUrl() {
            return getString(ConfigKey.BING_URL);
        }

        @Override
        public TermsValues getTermsValues() {
            return termsValues;
        }

        /**
         * appendEncodedPath adds the fixed relative path as-is, without percent-encoding its
         * slashes. Uri.Builder inserts a "/" only when the base path does not already end with
         * one. Any exception while parsing or building is caught and null is returned, so callers
         * must check for null.
         */
        @Override
        public String getHeroImageUrl() {
            try {
                return Uri.parse(getBaseImagesUrl())
                        .buildUpon()
                        .appendEncodedPath("Images/EPC/stillframehome/640x360LowRes/")
                        .build()
                        .toString();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Reads the base_url parameter unchanged; unlike the CSG hosts, it is not forced to https.
         */
        @Override
        public String getHostUrl() {
            return getString(ConfigKey.HOST_URL);
        }

        /**
         * Built the same way as getHeroImageUrl, with a different fixed path, and it also returns
         * null if anything throws.
         */
        @Override
        public String getBoxArtUrl() {
            try {
                return Uri.parse(getBaseImagesUrl())
                        .buildUpon()
                        .appendEncodedPath("Images/EPC/boxartvertical/")
                        .build()
                        .toString();
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Read from new_host_url as configured, with no scheme normalization.
         */
        @Override
        public String getNewHostUrl() {
            return getString(ConfigKey.NEW_HOST_URL);
        }
    }
}
