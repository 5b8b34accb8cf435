/*
 * Wraps Firebase Remote Config in a process-wide singleton that serves typed, grouped, read-only
 * app settings. On first access the object installs the XML defaults and picks a minimum fetch
 * interval from the stored stale flag: 0 when stale, otherwise 12 hours. It applies those
 * settings, then fetches and activates new values. The interfaces nested in ConfigValues describe
 * each group and its alias defaults, and the private Impl classes map each property to a ConfigKey
 * through getBooleanFlag, getIntFlag or getStringFlag. Those helpers read the active value at call
 * time, so only the testing-flags map is ever cached.
 */
package app.remoteconfig

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lanvarel.android.sdk.model.configuration.Genre
import com.lanvarel.android.sdk.model.configuration.Genres
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import session.prefs.PrefsStore

/**
 * KoinComponent is what makes inject() available for the preferences store below. Property
 * initializers and the init block run in textual order on first access of any member.
 */
object RemoteConfig : KoinComponent {
    /**
     * Records how far the latest fetch got. It is Loading while the request runs, Loaded on
     * success and LoadedDefault on failure. Only fetchRemoteConfig and onFetchComplete write it.
     */
    private var fetchStatus: FetchStatus = FetchStatus.None
    /**
     * The default-app instance, shared by every accessor in this object. Nothing reads values any
     * other way.
     */
    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Despite its name, this holds the task that installs the XML defaults, not the network fetch.
     * Awaiting it only tells a caller that the defaults are in place.
     */
    val fetchTask: Task<Void> = remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

    private val gson = Gson()
    /**
     * Reflection Type for Genres, built once and reused by every loadGenres parse.
     */
    private val genresType: Type = object : TypeToken<Genres>() {}.type

    /**
     * Touching any member runs the init chain (defaults, settings, fetch). This method lets
     * startup code trigger that chain early without reading a value.
     */
    fun warmUp() {
        // intentionally empty, calling it initializes the object
    }

    /**
     * Resolved lazily through Koin on its first read, which happens inside init. A PrefsStore
     * definition must therefore be registered before this object is first touched, or resolution
     * throws.
     */
    private val settings: PrefsStore by inject()
    /**
     * Null means the map has not been built since the last clear. An empty JsonObject means it was
     * built and held no flags, which buildTestingFlags reports as null.
     */
    private var testingFlagsCache: JsonObject? = null

    init {
        // A stale store forces interval 0, so the next fetch ignores cached values. Otherwise the
        // interval is 12 hours, which is 43,200 seconds.
        val fetchInterval = when (settings.remoteConfigStale) {
            true -> 0L
            false -> TimeUnit.HOURS.toSeconds(12)
        }

        // The fetch is started from the completion listener so that it runs only after the
        // settings call ends. The listener fires on failure as well as on success.
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchInterval)
                .build()
        ).addOnCompleteListener(::onSettingsUpdated)
    }

    /**
     * The task's result is ignored, so a failed settings update still leads to a fetch.
     */
    private fun onSettingsUpdated(task: Task<Void>) {
        fetchRemoteConfig()
    }

    private fun fetchRemoteConfig() {
        // Set before the request so any reader sees Loading for the whole round trip.
        fetchStatus = FetchStatus.Loading

        // The flag is read again here rather than reused from init, so a change made in between is
        // honoured.
        val fetchInterval = when (settings.remoteConfigStale) {
            true -> 0L
            false -> TimeUnit.HOURS.toSeconds(12)
        }

        // Passing the interval explicitly overrides the configured minimum for this call only. For
        // example, stale = true gives fetch(0), which goes to the server even if values were
        // fetched minutes ago.
        remoteConfig.fetch(fetchInterval).addOnCompleteListener(::onFetchComplete)
    }

    /**
     * Handles the fetch result. A fetch that Firebase skips because its cached values are younger
     * than the interval also completes successfully.
     */
    private fun onFetchComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            // Loaded only means the fetch succeeded. Getters see the fetched values once activate
            // completes.
            fetchStatus = FetchStatus.Loaded
            // Fetched values are not returned by the getters until they are activated. Until then
            // every getter keeps serving the previous active values or the XML defaults.
            // The cache is dropped again once activation has finished, so a read made while it
            // was still running cannot keep flags built from the previous active values.
            remoteConfig.activate().addOnCompleteListener { testingFlagsCache = null }
            // Cleared only after a successful fetch, so a failed one keeps forcing zero-interval
            // fetches on later starts.
            settings.remoteConfigStale = false
            // Dropping the cache makes a later testingFlags read rebuild it instead of keeping
            // the old map.
            testingFlagsCache = null
        } else {
            // On failure the stale flag and the cache are left untouched. Getters go on serving
            // whatever is active: earlier activated values, or the XML defaults.
            fetchStatus = FetchStatus.LoadedDefault
        }
    }

    /**
     * The testing_flags key holds a JSON array of other key names, and each named key's own value
     * is read and typed. For example, ["a","b","c"] with a = "true", b = "42" and c = "blue"
     * yields {"a":true,"b":42,"c":"blue"}. If no flag survives, the empty object stays cached and
     * null is returned, so later calls return null without parsing again until the cache is
     * cleared.
     */
    private fun buildTestingFlags(): JsonObject? {
        // Cache hit: no Firebase reads. The empty-object case is mapped to null, the same as on
        // the build path.
        if (testingFlagsCache != null) {
            return if (testingFlagsCache?.size() == 0) {
                null
            } else {
                testingFlagsCache
            }
        }

        // Gson returns null for an empty string, so a missing testing_flags key gives no flags.
        // Malformed JSON makes Gson throw, and nothing here catches it: the exception reaches the
        // caller of testingFlags and the cache stays null.
        val flagKeys = gson.fromJson<List<String>>(
            getStringFlag(ConfigKey.TESTING_FLAGS),
            object : TypeToken<List<String>>() {}.type
        )

        // Assigned before the loop so that even a build with no flags leaves a non-null cache
        // behind.
        testingFlagsCache = JsonObject()

        // Also covers a JSON literal null or an empty array. Either way no keys are read.
        if (flagKeys != null && flagKeys.isNotEmpty()) {
            flagKeys.forEach {
                // The key is read straight from Firebase, not through ConfigKey. A key that exists
                // nowhere reads as an empty string and is skipped by the check below.
                val value = remoteConfig.getString(it)
                if (value.isNotEmpty()) {
                    // a flag value is stored as a boolean, else as an int, else as the raw string
                    val jPrim = value.toBooleanStrictOrNull()
                        ?: value.toIntOrNull()

                    // toBooleanStrictOrNull accepts only the exact strings "true" and "false", so
                    // "True" falls through to the string branch and "1" becomes Int 1. Anything
                    // that does not fit an Int, such as "3000000000" or "2.5", is stored as a
                    // string.
                    when (jPrim) {
                        is Boolean -> {
                            // The Boolean and Int branches are separate because the smart cast
                            // chooses the matching addProperty overload. A key listed twice in the
                            // array keeps the later value.
                            testingFlagsCache?.addProperty(it, jPrim)
                        }
                        is Int -> {
                            testingFlagsCache?.addProperty(it, jPrim)
                        }
                        else -> {
                            testingFlagsCache?.addProperty(it, value)
                        }
                    }
                }
            }
        }

        // Same empty-to-null rule as the cache-hit path above.
        return if (testingFlagsCache?.size() == 0) {
            null
        } else {
            testingFlagsCache
        }
    }

    /**
     * A key that is missing, or a value Firebase cannot read as a boolean, yields false.
     * Firebase's own boolean parsing is looser than the strict parse used for testing flags.
     */
    private fun getBooleanFlag(
        key: ConfigKey
    ): Boolean = remoteConfig.getBoolean(key.key)

    /**
     * Parses the string rather than calling getLong, so anything that does not fit an Int falls
     * back to 0. For example, "12" gives 12, while "1.5", "", " 5" and "3000000000" all give 0.
     */
    private fun getIntFlag(
        key: ConfigKey
    ): Int =
        try {
            remoteConfig.getString(key.key).toInt()
        } catch (e: NumberFormatException) {
            0
        }

    /**
     * Returns an empty string when the key exists neither remotely nor in the defaults. No string
     * getter in this file ever returns null.
     */
    private fun getStringFlag(
        key: ConfigKey
    ): String = remoteConfig.getString(key.key)

    /**
     * Progress of the latest fetch, written by fetchRemoteConfig and onFetchComplete.
     */
    private enum class FetchStatus {
        None,
        Loading,
        Loaded,
        LoadedDefault
    }

    /**
     * BEWARE OF EDITING KEY RAW STRINGS!!!
     *
     * Modifications to the string to the right of the `ConfigKey` value name (under `key`)
     * are *only* permitted if and only if the corresponding value in Firebase Remote Config
     * is changed as well!
     */
    private enum class ConfigKey(val key: String) {
        /**
         * Only the quoted string reaches Firebase, so an entry can be renamed freely while its
         * string cannot. Several strings differ from their entry names, for example HOST_URL uses
         * "base_url" and HIDE_MAPS uses "locations_no_map".
         */
        AD_UNIT_HOME_BELOW_HERO_ENABLED("ad_unit_home_belowHero_enabled"),
        AD_UNIT_ID_HOME_BELOW_HERO("ad_unit_id_home_belowHero"),
        AD_STOREFRONT_INTERVAL_MILLIS("ad_storefront_interval_millis"),

        APP_STORE_RATINGS_ENABLED("app_store_ratings_enabled"),

        DVD_REDEEM("dvd_redeem"),
        DVD_PERKS_EARN("dvd_perks_earn"),
        BLURAY_REDEEM("bluray_redeem"),
        BLURAY_PERKS_EARN("bluray_perks_earn"),
        UHD_REDEEM("uhd_redeem"),
        UHD_PERKS_EARN("uhd_perks_earn"),
        /**
         * Read as a boolean by PerksConfigImpl.isUsedDisksPerksEarnEnabled, not as a points count.
         */
        PURCHASE_USED_DISKS_PERKS_EARN("prm_perk_points_earned"),

        BASE_IMAGES_URL("base_images_url"),

        BROWSE_ON_DEMAND_FILTER_MOVIES_HIDE_REELS("filter_od_movies_hide_reels"),
        BROWSE_ON_DEMAND_FILTER_TV_HIDE_REELS("filter_od_tv_hide_reels"),
        BROWSE_ON_DEMAND_MOVIES_HIDE_REELS("browse_od_movies_hide_reels"),
        BROWSE_ON_DEMAND_TV_HIDE_REELS("browse_od_tv_hide_reels"),

        CHROMECAST_ID("chromecast_id"),

        CHUCKER_ENABLED("chucker_enabled"),

        CONVIVA_ENABLED("conviva_enabled"),
        CONVIVA_KEY("conviva_key"),
        CONVIVA_URL("conviva_url"),

        /**
         * Backs hostUrl. The key string is "base_url", not "host_url".
         */
        HOST_URL("base_url"),

        DEAL_TEXT("deal_text"),
        DEALS_TEXT("deals_text"),

        ENABLE_ADS("enable_ads"),
        ENABLE_FEE("enable_fee"),
        ENABLE_FLASH_DEAL_TEXT("enable_flash_deal_text"),
        ENABLE_MASTERPASS_CHECKOUT("enable_masterpass_checkout"),
        ENABLE_PROMO_CODE_AUTOSTORE("enable_promo_code_autostore"),
        ENABLE_OFFERS("enable_offers"),
        ENABLE_BADGES("enable_badges"),
        ENABLE_VOICE_SEARCH("enable_voice_search"),
        ENABLE_REFERRALS("enable_referrals"),

        FACEBOOK_SSO_ENABLED("facebook_sso_enabled"),
        /**
         * Holds seconds, and is read with getLong directly in filterIntervalMillis rather than
         * through the helpers.
         */
        FILTER_INTERVAL("filter_interval"),

        /**
         * A JSON document. When it is empty, GenreConfigImpl falls back to the genres.json asset.
         */
        GENRES("genres"),
        GIFT_CARD_URL("gift_cards_url"),
        GOOGLE_SSO_ENABLED("google_sso_enabled"),

        HELP_FAQ_URL("customer_help_url"),
        HIDE_LIBRARY_VOD_MESSAGING("hide_library_vod_messaging"),

        MASTERCARD_CHECKOUT_URL("mastercard_checkout_url"),
        /**
         * Read through getIntFlag, so a missing or non-numeric value yields 0.
         */
        MIN_VERSION_CODE("min_version_code"),
        WELSABEX_BANNER_ENABLED("welsabex_banner_enabled"),
        WELSABEX_BANNER_IMAGE_URL("welsabex_banner_image_url"),
        WELSABEX_BANNER_WEBVIEW_TITLE("welsabex_banner_webview_title"),
        WELSABEX_BADGE_SHARE_URL("welsabex_badge_share_url"),

        NEW_HOST_URL("new_host_url"),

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

        TERMS_OF_USE_TITLE("use_terms_title"),
        TERMS_OF_USE_URL("use_terms_url"),

        REFER_FRIEND_TERMS_URL("refer_friend_terms_url"),
        REFER_FRIEND_TERMS_TITLE("refer_friend_terms_title"),

        TIVO_PRODUCT_SEARCH_URL("tivo_product_search_url"),
        TIVO_SEARCH_REELS_URL("tivo_search_reels_url"),
        TIVO_HOME_REELS_URL("tivo_home_reels_url"),
        SEARCH_REELS_COLLECTION_ID("search_reels_collection_id"),
        HOME_REELS_COLLECTION_ID("home_reels_collection_id"),
        FREE_ON_DEMAND_REELS_COLLECTION_ID("free_on_demand_reels_collection_id"),
        ENABLE_SEARCH_REELS("enable_search_reels"),

        LIVE_TV_ANALYTICS_URL("live_tv_analytics_url"),

        CCPA_PRIVACY_NOTICE_TITLE("ca_privacy_notice_title"),
        CCPA_PRIVACY_NOTICE_URL("ca_privacy_notice_url"),
        CCPA_DO_NOT_SELL_INFO_TITLE("do_not_sell_info_title"),
        CCPA_DO_NOT_SELL_INFO_URL("do_not_sell_info_url"),
        CCPA_DO_NOT_SELL_CONTENT_DESC("do_not_sell_content_desc"),

        CHROMECAST_HOST_URL("cast_host_url"),

        CHECKOUT_STARZ_BANNER_ENABLED("checkout_starz_enabled"),
        CHECKOUT_STARZ_BANNER_IMAGE_URL("checkout_starz_image_url"),
        CHECKOUT_STARZ_BANNER_TITLE("checkout_starz_title"),
        CHECKOUT_STARZ_BANNER_ACTION_URL("checkout_starz_action_url"),

        STARZ_ENABLED("starz_enabled"),
        STARZ_OFFER_TRAILERS("starz_offer_trailers"),
        STARZ_OFFERS_ADDITIONAL_INFO("starz_offers_additional_info"),
        STARZ_AFFILIATE_LINK("starz_affiliate_link"),

        ENABLE_CANARY("enable_canary"),

        HOME_MESSAGE_ENABLED("home_message_enabled"),
        HOME_MESSAGE_TYPE("home_message_type"),
        HOME_MESSAGE_TEXT("home_message_text"),
        HOME_MESSAGE_TEXT_COLOR("home_message_text_color"),
        HOME_MESSAGE_EMPHASIS_LENGTH("home_message_emphasis_length"),
        HOME_MESSAGE_EMPHASIS_COLOR("home_message_emphasis_color"),
        HOME_MESSAGE_BACKGROUND_COLOR("home_message_background_color"),
        HOME_MESSAGE_LINK_TEXT("home_message_link_text"),
        HOME_MESSAGE_LINK_COLOR("home_message_link_color"),
        /**
         * The key string ends in uppercase "URL". Firebase keys are case-sensitive, so the remote
         * key must match exactly.
         */
        HOME_MESSAGE_LINK_URL("home_message_link_URL"),

        CONTACT_US_URL("contact_us_url"),

        ENABLE_NEW_LOGIN_FLOW("enable_new_login_flow"),

        ENABLE_ONDEMAND_TRANSACTIONS("enable_ondemand_transactions"),

        SWEEPSTAKES_ENABLED("sweepstakes_enabled"),
        SWEEPSTAKES_TERMS_URL("sweepstakes_terms_url"),
        SWEEPSTAKES_TERMS_TITLE("sweepstakes_terms_title"),

        /**
         * Backs FeatureFlags.isMapsHidden. The value is true when maps should be hidden.
         */
        HIDE_MAPS("locations_no_map"),

        REDBOX_PARTNER_SUBSCRIPTION_TERMS("redbox_partner_subscription_terms"),
        REDBOX_PARTNER_SUBSCRIPTION_TERMS_URL("redbox_partner_subscription_terms_url"),

        REDBOX_PLUS_NATIONAL_ENABLED("redbox_plus_national_enabled"),

        WEB_BASE_URL("web_base_url"),

        RECAPTCHA_API_KEY("recaptcha_api_key"),

        PERKS_FAQ("perks_faq"),

        STARZ_FAQ("starz_faq"),

        REDBOX_MOBILEPASS_FAQ("redbox_mobilepass_faq"),

        AVOD_SSAI_ENABLED("avod_ssai_enabled"),
        AVOD_CSAI_ENABLED("avod_csai_enabled"),
        VMAP_HOST_URL("vmap_host_url"),

        REDBOX_MOBILE_PASS_ENABLED("redbox_mobile_pass_enabled"),
        REDBOX_MOBILE_PASS_IMAGE_URL("redbox_mobile_pass_image_url"),
        REDBOX_MOBILE_PASS_VIDEO_URL("redbox_mobile_pass_video_url"),

        RENTAL_DVD_PRICE("rental_dvd_price"),
        RENTAL_BLURAY_PRICE("rental_bluray_price"),
        RENTAL_UHD_PRICE("rental_uhd_price"),

        COMING_SOON_REEL_ID("coming_soon_reel_id"),

        REDBOX_PLUS_FAQ("redbox_plus_faq"),
        REDBOX_PLUS_REEL_COLLECTION_ID("redbox_plus_reel_collection_id"),
        MOBILE_BROWSE_COLLECTION_ID("mobile_browse_collection_id"),

        REDBOX_PLUS_TERMS_AND_POLICIES("redbox_plus_terms_and_policies"),
        REDBOX_PLUS_TERMS_AND_POLICIES_URL("redbox_plus_terms_and_policies_url"),

        REDBOX_WEB_ACCOUNT("redbox_web_account"),

        TV_REEL_COLLECTIONS("tv_reel_collections"),
        TV_HOME_PAGE_ID("tv_home_page_id"),

        ENABLE_MY_LOCATION_BUTTON("enable_my_location_button"),

        IS_ANDROID_RECEIVER_COMPATIBLE("android_receiver_compatible"),

        /**
         * Its value is a JSON array of other key names, expanded by buildTestingFlags.
         */
        TESTING_FLAGS("testing_flags"),

        STARZ_SUBSCRIPTION_MANAGEMENT_ENABLED("starz_subscription_management_enabled"),
        STARZ_SUBSCRIPTION_WEB_LINK("starz_subscription_web_link"),

        BROWSE_COLLECTIONS_ID("browse_collections_id"),

        PIP_MODE_ENABLED("pip_mode_enabled"),
        TRANSACTION_HISTORY_ENABLED("transaction_history_enabled"),

        MAX_ALLOWED_REGISTERED_DEVICES("max_allowed_registered_devices"),
        TV_SHOW_EPISODES_SIZE("tv_show_episodes_size"),
        TV_SHOW_SEASONS_SIZE("tv_show_seasons_size"),

        SUPPORTED_DEVICES_URL("supported_devices_url"),

        SHOW_CONTACT_US_MENU_ITEM("show_contact_us_menu_item"),
        SHOW_HELP_CENTER_MENU_ITEM("show_help_center_menu_item"),

        GOOGLE_PLAY_BILLING_ENABLED("google_play_billing_enabled"),
        GOOGLE_PLAY_PURCHASE_NOTIFICATION_URL("google_play_purchase_notification_url"),
        SHOW_GOOGLE_PLAY_BILLING_POLICY_DIALOG("show_google_play_billing_policy"),

        QR_LOGIN_ENABLED("qr_login_enabled"),

        WIDGETS_HOME_SCREEN("widgets_home_screen_storefront"),
        WIDGETS_ON_DEMAND("widgets_on_demand_storefront"),
        WIDGETS_REDBOX_PLUS("widgets_redbox_plus_storefront"),
        WIDGETS_FREE_OD("widgets_free_od_storefront"),
        WIDGETS_PERKS("widgets_perks_storefront"),
        WIDGETS_COLLECTIONS("widgets_collections_storefront"),

        RESUME_WATCHING_AVOD_TITLE("resume_watching_title"),
        BROWSE_ONDEMAND_COLLECTION_ID("browse_ondemand_collection_id"),

        TVOD_PERKS_REDEMPTION_ENABLED("tvod_perks_redemption_enabled"),
        TVOD_PERKS_LOW_POINTS_BALANCE("tvod_perks_low_points_balance"),
        TVOD_PERKS_MIN_REDEEM_POINTS("tvod_perks_min_redeem_points"),
        TVOD_PERKS_REDEMPTION_PHASE_2_ENABLED("tvod_perks_redemption_phase2_enabled"),
        PERKS_PAGE_TIVO_COLLECTION("perks_page_tivo_collection"),

        PERKS_NEW_INSTALLATION_NOTIFICATION_ENABLED("perks_new_install_notification_enabled"),
        PERKS_LOGGED_OUT_NOTIFICATION_ENABLED("perks_logged_out_notification_enabled"),
        PERKS_LOGGED_OUT_NOTIFICATION_FREQUENCY("perks_logged_out_notification_frequency"),
        PERKS_LOGGED_IN_NOTIFICATION_ENABLED("perks_logged_in_notification_enabled"),
        PERKS_LOGGED_IN_NOTIFICATION_FREQUENCY("perks_logged_in_notification_frequency"),

        REVIEWS_ENABLED("reviews_enabled"),
        RESERVATION_HELP_URL("reservation_help_url"),

        DELETE_ACCOUNT_TITLE("delete_account_explanation_page_title"),
        DELETE_ACCOUNT_URL("delete_account_url")
    }

    /**
     * Each getter reads the live value on every access. The interface declares most of these as
     * String?, but getStringFlag never returns null, so an unset value comes back as an empty
     * string.
     */
    private class HomeMessageConfigImpl : ConfigValues.HomeMessageConfig {
        override val isEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.HOME_MESSAGE_ENABLED
            )

        override val type: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_TYPE)

        override val text: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_TEXT)

        override val textColor: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_TEXT_COLOR)

        /**
         * Read through getIntFlag, so an unset or non-numeric value gives 0.
         */
        override val emphasisLength: Int
            get() = getIntFlag(ConfigKey.HOME_MESSAGE_EMPHASIS_LENGTH)

        override val emphasisColor: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_EMPHASIS_COLOR)

        override val backgroundColor: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_BACKGROUND_COLOR)

        override val linkText: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_LINK_TEXT)

        override val linkColor: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_LINK_COLOR)

        override val linkUrl: String
            get() = getStringFlag(ConfigKey.HOME_MESSAGE_LINK_URL)
    }

    /**
     * Every count goes through getIntFlag and so falls back to 0. freeNightThreshold is not
     * overridden, so it inherits the interface default and equals dvdRedeem.
     */
    private class PerksConfigImpl : ConfigValues.PerksConfig {
        override val dvdRedeem: Int
            get() = getIntFlag(ConfigKey.DVD_REDEEM)

        override val dvdPerksEarn: Int
            get() = getIntFlag(ConfigKey.DVD_PERKS_EARN)

        override val onDemandPerksEarn: Int
            get() = getIntFlag(ConfigKey.ON_DEMAND_PERKS_EARN)

        override val blurayPerksEarn: Int
            get() = getIntFlag(ConfigKey.BLURAY_PERKS_EARN)

        override val uhdRedeem: Int
            get() = getIntFlag(ConfigKey.UHD_REDEEM)

        override val blurayRedeem: Int
            get() = getIntFlag(ConfigKey.BLURAY_REDEEM)

        override val uhdPerksEarn: Int
            get() = getIntFlag(ConfigKey.UHD_PERKS_EARN)

        override val isUsedDisksPerksEarnEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.PURCHASE_USED_DISKS_PERKS_EARN)
    }

    /**
     * The declared types are nullable, but these getters return an empty string rather than null.
     * The bluRayPrice(), dvdPrice() and otherFormatPrice() helpers therefore return the same text
     * as the properties.
     */
    private class RentalPriceConfigImpl : ConfigValues.RentalPriceConfig {
        override val blurayPrice: String?
            get() = getStringFlag(ConfigKey.RENTAL_BLURAY_PRICE)

        override val uhdPrice: String?
            get() = getStringFlag(ConfigKey.RENTAL_UHD_PRICE)

        override val dvdPrice: String?
            get() = getStringFlag(ConfigKey.RENTAL_DVD_PRICE)
    }

    /**
     * paymentPolicyUrl is not overridden here. It comes from the interface default, which reads
     * "payment_policy_url" by raw string outside ConfigKey.
     */
    private class TermsConfigImpl : ConfigValues.TermsConfig {
        override val termsOfUseUrl: String
            get() = getStringFlag(ConfigKey.TERMS_OF_USE_URL)

        override val termsOfUseTitle: String
            get() = getStringFlag(ConfigKey.TERMS_OF_USE_TITLE)

        override val privacyPolicyTitle: String
            get() = getStringFlag(ConfigKey.PRIVACY_POLICY_TITLE)

        override val privacyPolicyUrl: String
            get() = getStringFlag(ConfigKey.PRIVACY_POLICY_URL)

        override val rewardsTermsTitle: String
            get() = getStringFlag(ConfigKey.REWARDS_TERMS_TITLE)

        override val rewardsTermsUrl: String
            get() = getStringFlag(ConfigKey.REWARDS_TERMS_URL)

        override val rentalTermsTitle: String
            get() = getStringFlag(ConfigKey.RENTAL_TERMS_TITLE)

        override val rentalTermsUrl: String
            get() = getStringFlag(ConfigKey.RENTAL_TERMS_URL)

        override val onDemandTermsTitle: String
            get() = getStringFlag(ConfigKey.ON_DEMAND_TERMS_TITLE)

        override val onDemandTermsUrl: String
            get() = getStringFlag(ConfigKey.ON_DEMAND_TERMS_URL)

        override val referFriendTermsTitle: String
            get() = getStringFlag(ConfigKey.REFER_FRIEND_TERMS_TITLE)

        override val referFriendTermsUrl: String
            get() = getStringFlag(ConfigKey.REFER_FRIEND_TERMS_URL)

        override val supportedDevicesUrl: String
            get() = getStringFlag(ConfigKey.SUPPORTED_DEVICES_URL)

        override val helpFaqUrl: String
            get() = getStringFlag(ConfigKey.HELP_FAQ_URL)

        override val contactUsUrl: String
            get() = getStringFlag(ConfigKey.CONTACT_US_URL)

        override val welsaBexBannerImageUrl: String
            get() = getStringFlag(ConfigKey.WELSABEX_BANNER_IMAGE_URL)

        override val isWelsaBexBannerEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.WELSABEX_BANNER_ENABLED)

        override val welsaBexWebviewTitle: String
            get() = getStringFlag(ConfigKey.WELSABEX_BANNER_WEBVIEW_TITLE)

        override val giftCardUrl: String
            get() = getStringFlag(ConfigKey.GIFT_CARD_URL)

        override val redboxPartnerSubscriptionTerms: String
            get() = getStringFlag(ConfigKey.REDBOX_PARTNER_SUBSCRIPTION_TERMS)

        override val redboxPartnerSubscriptionTermsUrl: String
            get() = getStringFlag(ConfigKey.REDBOX_PARTNER_SUBSCRIPTION_TERMS_URL)
    }

    /**
     * The interface alias isEnabled is not overridden, so it returns the same value as
     * isStarzEnabled.
     */
    private class StarzConfigImpl : ConfigValues.StarzConfig {
        override val isBannerEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.CHECKOUT_STARZ_BANNER_ENABLED
            )

        override val bannerImageUrl: String
            get() = getStringFlag(
                ConfigKey.CHECKOUT_STARZ_BANNER_IMAGE_URL
            )

        override val bannerTitle: String
            get() = getStringFlag(ConfigKey.CHECKOUT_STARZ_BANNER_TITLE)

        override val bannerActionUrl: String
            get() = getStringFlag(ConfigKey.CHECKOUT_STARZ_BANNER_ACTION_URL)

        override val offerTrailers: String
            get() = getStringFlag(ConfigKey.STARZ_OFFER_TRAILERS)

        override val affiliateLink: String
            get() = getStringFlag(ConfigKey.STARZ_AFFILIATE_LINK)

        override val offersAdditionalInfo: String
            get() = getStringFlag(ConfigKey.STARZ_OFFERS_ADDITIONAL_INFO)

        override val isStarzEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.STARZ_ENABLED)

        override val isSubscriptionManagementEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.STARZ_SUBSCRIPTION_MANAGEMENT_ENABLED)

        override val subscriptionWebLink: String
            get() = getStringFlag(ConfigKey.STARZ_SUBSCRIPTION_WEB_LINK)
    }

    /**
     * The ad-unit group is created once with its parent. isAdFree comes from the interface
     * default, which reads the same "enable_ads" key as ENABLE_ADS, so it always equals
     * featureFlags.isAdsDisabled.
     */
    private class AdConfigImpl : ConfigValues.AdConfig {
        private class AdUnitConfigImpl : ConfigValues.AdConfig.AdUnitConfig {
            override val isAdUnitEnabled: Boolean
                get() = getBooleanFlag(ConfigKey.AD_UNIT_HOME_BELOW_HERO_ENABLED)

            override val adUnitId: String
                get() = getStringFlag(ConfigKey.AD_UNIT_ID_HOME_BELOW_HERO)

            /**
             * The value is milliseconds parsed as an Int, so an unparsable value gives 0.
             */
            override val storefrontIntervalMillis: Int
                get() = getIntFlag(ConfigKey.AD_STOREFRONT_INTERVAL_MILLIS)
        }

        override val adUnit: ConfigValues.AdConfig.AdUnitConfig = AdUnitConfigImpl()
    }

    /**
     * Storefront identifiers, returned as raw strings with an empty string when unset.
     */
    private class WidgetsConfigImpl : ConfigValues.WidgetsConfig {
        override val homeScreenStorefront: String
            get() = getStringFlag(ConfigKey.WIDGETS_HOME_SCREEN)

        override val onDemandStorefront: String
            get() = getStringFlag(ConfigKey.WIDGETS_ON_DEMAND)

        override val redboxPlusStorefront: String
            get() = getStringFlag(ConfigKey.WIDGETS_REDBOX_PLUS)

        override val freeOdStorefront: String
            get() = getStringFlag(ConfigKey.WIDGETS_FREE_OD)

        override val collectionsStorefront: String
            get() = getStringFlag(ConfigKey.WIDGETS_COLLECTIONS)
    }

    /**
     * The interface allows null, but this getter returns an empty string when the key is unset.
     */
    private class LiveTvConfigImpl : ConfigValues.LiveTvConfig {
        override val analyticsUrl: String
            get() = getStringFlag(ConfigKey.LIVE_TV_ANALYTICS_URL)
    }

    private class MobilePassConfigImpl : ConfigValues.MobilePassConfig {
        override val isEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.REDBOX_MOBILE_PASS_ENABLED)

        override val imageUrl: String
            get() = getStringFlag(ConfigKey.REDBOX_MOBILE_PASS_IMAGE_URL)

        override val videoUrl: String
            get() = getStringFlag(ConfigKey.REDBOX_MOBILE_PASS_VIDEO_URL)
    }

    /**
     * The interface supplies aliases on top of these getters. californiaText and californiaUrl
     * mirror the privacy-notice pair, and doNotSellText and doNotSellUrl mirror the do-not-sell
     * pair. californiaDescription, cookieText and cookieUrl read their keys by raw string.
     */
    private class CcpaConfigImpl : ConfigValues.CcpaConfig {
        override val privacyNoticeTitle: String
            get() = getStringFlag(ConfigKey.CCPA_PRIVACY_NOTICE_TITLE)

        override val privacyNoticeUrl: String
            get() = getStringFlag(ConfigKey.CCPA_PRIVACY_NOTICE_URL)

        override val doNotSellInfoTitle: String
            get() = getStringFlag(ConfigKey.CCPA_DO_NOT_SELL_INFO_TITLE)

        override val doNotSellInfoUrl: String
            get() = getStringFlag(ConfigKey.CCPA_DO_NOT_SELL_INFO_URL)

        override val doNotSellContent: String
            get() = getStringFlag(ConfigKey.CCPA_DO_NOT_SELL_CONTENT_DESC)

        override val deleteAccountTitle: String
            get() = getStringFlag(ConfigKey.DELETE_ACCOUNT_TITLE)

        override val deleteAccountUrl: String
            get() = getStringFlag(ConfigKey.DELETE_ACCOUNT_URL)
    }

    /**
     * The interface aliases isEnabled, text and url return isNationalEnabled, termsAndPolicies and
     * termsAndPoliciesUrl respectively.
     */
    private class RedboxPlusConfigImpl : ConfigValues.RedboxPlusConfig {
        override val isNationalEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.REDBOX_PLUS_NATIONAL_ENABLED)

        override val faqUrl: String
            get() = getStringFlag(ConfigKey.REDBOX_PLUS_FAQ)

        override val reelCollectionId: String
            get() = getStringFlag(ConfigKey.REDBOX_PLUS_REEL_COLLECTION_ID)

        override val termsAndPoliciesUrl: String
            get() = getStringFlag(ConfigKey.REDBOX_PLUS_TERMS_AND_POLICIES_URL)

        override val termsAndPolicies: String
            get() = getStringFlag(ConfigKey.REDBOX_PLUS_TERMS_AND_POLICIES)
    }

    private class ReelsConfigImpl : ConfigValues.ReelsConfig {
        override val isSearchReelsEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.ENABLE_SEARCH_REELS)

        override val searchReelsCollectionId: String
            get() = getStringFlag(ConfigKey.SEARCH_REELS_COLLECTION_ID)

        override val homeReelsCollectionId: String
            get() = getStringFlag(ConfigKey.HOME_REELS_COLLECTION_ID)

        /**
         * The property name differs from its key: it reads FREE_ON_DEMAND_REELS_COLLECTION_ID.
         */
        override val lanlaDorReelsCollectionId: String
            get() = getStringFlag(ConfigKey.FREE_ON_DEMAND_REELS_COLLECTION_ID)

        override val browseOnDemandCollectionId: String
            get() = getStringFlag(ConfigKey.BROWSE_ONDEMAND_COLLECTION_ID)
    }

    /**
     * Genres are parsed again on every property read. Reading the interface's genres property
     * parses the JSON twice, once for movieGenres and once for digitalGenres.
     */
    private class GenreConfigImpl : ConfigValues.GenreConfig {
        /**
         * Starts from "[]" and replaces it only if the asset opens. Only IOException is caught,
         * which includes a missing asset, while a Koin lookup failure is not caught and
         * propagates.
         */
        private fun readGenresJson(): String {
            var json = "[]"
            try {
                val androidContext: Context? = GlobalContext.get().get<Context>()
                // With no Context, the safe calls pass null into use, and the null check below
                // leaves json at "[]".
                androidContext?.assets?.open("genres.json").use { inputStream ->
                    if (inputStream != null) {
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        json = String(buffer, StandardCharsets.UTF_8)
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            return json
        }

        /**
         * The remote value wins, and the bundled asset is used only when the remote string is
         * empty. TextUtils.isEmpty is true for both null and "".
         */
        private fun loadGenres(): Genres {
            var json = getStringFlag(ConfigKey.GENRES)

            if (TextUtils.isEmpty(json)) {
                json = readGenresJson()
            }

            // Malformed JSON makes Gson throw, and the exception reaches the caller of movieGenres
            // or digitalGenres.
            return gson.fromJson(json, genresType)
        }

        override val movieGenres: List<Genre?>
            get() = loadGenres().movieList()

        override val digitalGenres: List<Genre?>
            get() = loadGenres().digitalList()
    }

    private class UnusedConfigImpl : ConfigValues.UnusedConfig

    /**
     * reserved always returns null. The other three properties read their keys live.
     */
    private class ChromecastConfigImpl : ConfigValues.ChromecastConfig {
        override val convivaKey: String
            get() = getStringFlag(ConfigKey.CONVIVA_KEY)

        override val chromecastId: String
            get() = getStringFlag(ConfigKey.CHROMECAST_ID)

        override val reserved: String?
            get() = null

        override val chromecastHostUrl: String
            get() = getStringFlag(ConfigKey.CHROMECAST_HOST_URL)
    }

    private class PlaceholderConfigImpl : ConfigValues.PlaceholderConfig

    /**
     * Each flag is read live on every access, so values activated after a fetch show up on the
     * next read without any refresh call. The interface default isEnabled() returns
     * isOndemandTransactionsEnabled.
     */
    private class FeatureFlagsImpl : ConfigValues.FeatureFlags {
        override val isFacebookSsoEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.FACEBOOK_SSO_ENABLED
            )

        override val isGoogleSsoEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.GOOGLE_SSO_ENABLED
            )

        override val isMasterpassCheckoutEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.ENABLE_MASTERPASS_CHECKOUT
            )

        override val isMapsHidden: Boolean
            get() = getBooleanFlag(
                ConfigKey.HIDE_MAPS
            )

        override val isFlashDealEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.ENABLE_FLASH_DEAL_TEXT)

        override val isReferralsEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.ENABLE_REFERRALS
            )

        override val isOndemandTransactionsEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.ENABLE_ONDEMAND_TRANSACTIONS
            )

        override val isVoiceSearchEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.ENABLE_VOICE_SEARCH
            )

        override val isLibraryVodMessagingHidden: Boolean
            get() = getBooleanFlag(
                ConfigKey.HIDE_LIBRARY_VOD_MESSAGING
            )

        override val isPromoCodeAutostoreEnabled: Boolean
            get() = getBooleanFlag(
                ConfigKey.ENABLE_PROMO_CODE_AUTOSTORE
            )

        override val isOffersEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.ENABLE_OFFERS)


        override val isAppStoreRatingsEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.APP_STORE_RATINGS_ENABLED)

        /**
         * Read through getIntFlag, so an unset or non-numeric value gives 0.
         */
        override val minVersionCode: Int
            get() = getIntFlag(
                ConfigKey.MIN_VERSION_CODE
            )

        /**
         * Inverted: enable_ads = false gives true here, and a missing key, which reads as false,
         * also gives true.
         */
        override val isAdsDisabled: Boolean
            get() = !getBooleanFlag(ConfigKey.ENABLE_ADS)

        override val isConvivaEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.CONVIVA_ENABLED)

        override val isMyLocationButtonEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.ENABLE_MY_LOCATION_BUTTON)

        /**
         * Returns the cached JsonObject instance itself, not a copy. A caller that modifies it
         * changes what later reads see until the cache is next cleared.
         */
        override val testingFlags: JsonObject?
            get() = buildTestingFlags()

        override val isAndroidReceiverCompatible: Boolean
            get() = getBooleanFlag(ConfigKey.IS_ANDROID_RECEIVER_COMPATIBLE)

        override val isPipModeEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.PIP_MODE_ENABLED)

        override fun isTransactionHistoryEnabled(): Boolean = getBooleanFlag(ConfigKey.TRANSACTION_HISTORY_ENABLED)
    }

    /**
     * Kotlin would generate a getter named getConfigValues(), which clashes with the explicit
     * JvmStatic method below. Renaming the getter for Java avoids that JVM signature clash. The
     * instance is built after the init block, because declaration order sets initialization order.
     */
    @get:JvmName("currentConfigValues")
    val configValues: ConfigValues = ConfigValuesImpl()

    /**
     * Returns the same object as configValues and getInstance().
     */
    @JvmStatic
    fun getConfigValues(): ConfigValues = configValues

    /**
     * Returns the same ConfigValuesImpl; no new instance is created per call.
     */
    @JvmStatic
    fun getInstance(): ConfigValues = configValues

    /** The active value of a key, for the groups of [ConfigSections]. */
    @JvmStatic
    fun stringValue(key: String): String = remoteConfig.getString(key)

    /**
     * Raw-key access used by interface defaults such as AdConfig.isAdFree. Missing or unreadable
     * values give false.
     */
    @JvmStatic
    fun booleanValue(key: String): Boolean = remoteConfig.getBoolean(key)

    /**
     * Raw-key long read. A missing key gives 0.
     */
    @JvmStatic
    fun longValue(key: String): Long = remoteConfig.getLong(key)

    /**
     * Describes the whole settings tree. Group properties return nested interfaces, and several
     * nested interfaces add default members that alias or combine the values an implementation
     * supplies.
     */
    interface ConfigValues : ConfigSections {
        val adConfig: AdConfig
        val chromecast: ChromecastConfig
        val featureFlags: FeatureFlags
        val starz: StarzConfig
        val terms: TermsConfig
        val liveTv: LiveTvConfig
        val widgets: WidgetsConfig
        val perks: PerksConfig
        val rentalPrices: RentalPriceConfig

        val hostUrl: String
        val newHostUrl: String
        val vmapHostUrl: String
        val baseImagesUrl: String
        // The three image paths are derived from baseImagesUrl and are null only if building the
        // Uri throws.
        val epcImagesUrl: String?
        val boxArtVerticalUrl: String?
        fun boxArtStillHomePath(lowRes: Boolean = true): String?

        val homeMessage: HomeMessageConfig
        val genres: GenreConfig

        val perksFaqUrl: String
        val tvodPerksLowPointsBalance: Int
        val tvodPerksMinRedeemPoints: Int
        val isTvodPerksRedemptionEnabled: Boolean
        val isTvodPerksRedemptionPhase2Enabled: Boolean
        val perksPageTivoCollection: String

        val googlePlayPurchaseNotificationUrl: String

        val tvShowSeasonsSize: Int
        val tvShowEpisodesSize: Int

        val ccpa: CcpaConfig
        val redboxPlus: RedboxPlusConfig
        val reels: ReelsConfig

        val sweepstakesTermsTitle: String
        val sweepstakesTermsUrl: String
        val isContactUsMenuItemShown: Boolean
        val isShowHelpCenterMenuItem: Boolean
        val isGooglePlayBillingPolicyDialogShown: Boolean
        val isGooglePlayBillingEnabled: Boolean
        // Milliseconds, converted from the seconds stored remotely, with a one-day fallback.
        val filterIntervalMillis: Long
        val webBaseUrl: String
        val isNewLoginFlowEnabled: Boolean
        val isSweepstakesEnabled: Boolean
        val recaptchaApiKey: String
        val starzFaqUrl: String
        val redboxMobilePassFaqUrl: String
        val isAvodSsaiEnabled: Boolean
        val isAvodCsaiEnabled: Boolean
        val mobilePass: MobilePassConfig
        val comingSoonReelId: String
        val redboxWebAccount: String

        val browseCollectionsId: String
        val mastercardCheckoutUrl: String
        val isReviewsEnabled: Boolean
        val reservationHelpUrl: String
        val isAlwaysDisabled: Boolean

        interface PlaceholderConfig
        interface UnusedConfig

        interface HomeMessageConfig {
            val isEnabled: Boolean
            val type: String?
            val text: String?
            val textColor: String?
            val emphasisLength: Int
            val emphasisColor: String?
            val backgroundColor: String?
            val linkText: String?
            val linkColor: String?
            val linkUrl: String?
        }

        interface PerksConfig {
            /** Points a free night (a DVD rental) costs. */
            val freeNightThreshold: Int get() = dvdRedeem
            val dvdRedeem: Int
            val dvdPerksEarn: Int
            val onDemandPerksEarn: Int
            val blurayPerksEarn: Int
            val uhdRedeem: Int
            val blurayRedeem: Int
            val uhdPerksEarn: Int
            val isUsedDisksPerksEarnEnabled: Boolean
        }

        // The function forms turn a null price into an empty string. otherFormatPrice() returns
        // the UHD price.
        interface RentalPriceConfig {
            fun bluRayPrice(): String = blurayPrice.orEmpty()
            fun dvdPrice(): String = dvdPrice.orEmpty()
            fun otherFormatPrice(): String = uhdPrice.orEmpty()
            val blurayPrice: String?
            val uhdPrice: String?
            val dvdPrice: String?
        }

        interface TermsConfig {
            /**
             * Read by raw key, not through ConfigKey, so it has no entry in the key enum.
             */
            val paymentPolicyUrl: String get() = stringValue("payment_policy_url")
            val termsOfUseUrl: String
            val termsOfUseTitle: String
            val privacyPolicyTitle: String
            val privacyPolicyUrl: String
            val rewardsTermsTitle: String
            val rewardsTermsUrl: String
            val rentalTermsTitle: String
            val rentalTermsUrl: String
            val onDemandTermsTitle: String
            val onDemandTermsUrl: String
            val referFriendTermsTitle: String
            val referFriendTermsUrl: String
            val isWelsaBexBannerEnabled: Boolean
            val welsaBexWebviewTitle: String
            val giftCardUrl: String
            val supportedDevicesUrl: String
            val helpFaqUrl: String
            val contactUsUrl: String
            val welsaBexBannerImageUrl: String
            val redboxPartnerSubscriptionTerms: String
            val redboxPartnerSubscriptionTermsUrl: String
        }

        interface ChromecastConfig {
            val chromecastId: String
            val reserved: String?
            val convivaKey: String?
            val chromecastHostUrl: String
        }

        interface AdConfig {
            /** No ads are shown when the enable_ads flag is off. */
            val isAdFree: Boolean get() = !booleanValue("enable_ads")
            interface AdUnitConfig {
                val isAdUnitEnabled: Boolean
                val adUnitId: String
                val storefrontIntervalMillis: Int
            }

            val adUnit: AdUnitConfig
        }

        interface StarzConfig {
            /**
             * Alias that always returns isStarzEnabled.
             */
            val isEnabled: Boolean get() = isStarzEnabled
            val isBannerEnabled: Boolean
            val bannerImageUrl: String
            val bannerTitle: String?
            val bannerActionUrl: String?
            val offerTrailers: String?
            val affiliateLink: String?
            val offersAdditionalInfo: String?
            val isStarzEnabled: Boolean
            val isSubscriptionManagementEnabled: Boolean
            val subscriptionWebLink: String
        }

        interface FeatureFlags {
            /** Episodes and seasons can be ordered on demand. */
            fun isEnabled(): Boolean = isOndemandTransactionsEnabled
            val isFacebookSsoEnabled: Boolean
            val isGoogleSsoEnabled: Boolean
            val isReferralsEnabled: Boolean
            val isOndemandTransactionsEnabled: Boolean
            val isVoiceSearchEnabled: Boolean
            val isLibraryVodMessagingHidden: Boolean
            val isPromoCodeAutostoreEnabled: Boolean
            val isOffersEnabled: Boolean
            val isAppStoreRatingsEnabled: Boolean
            val isMasterpassCheckoutEnabled: Boolean
            val isFlashDealEnabled: Boolean
            val isMapsHidden: Boolean
            val isAdsDisabled: Boolean
            val isMyLocationButtonEnabled: Boolean
            val minVersionCode: Int
            val isConvivaEnabled: Boolean
            val isAndroidReceiverCompatible: Boolean
            val testingFlags: JsonObject?
            val isPipModeEnabled: Boolean
            /** The rentals pager shows the newer transaction history. */
            fun isTransactionHistoryEnabled(): Boolean
        }

        interface GenreConfig {
            /**
             * Movie genres come first, then digital ones, and duplicates are kept. Each access
             * triggers two parses in GenreConfigImpl.
             */
            val genres: List<Genre?> get() = movieGenres + digitalGenres
            /**
             * Function form of the property above; both return the same list contents.
             */
            fun genres(): List<Genre?> = genres
            val movieGenres: List<Genre?>
            val digitalGenres: List<Genre?>
        }

        interface LiveTvConfig {
            val analyticsUrl: String?
        }

        interface MobilePassConfig {
            val isEnabled: Boolean
            val imageUrl: String
            val videoUrl: String
        }

        interface WidgetsConfig {
            val homeScreenStorefront: String
            val onDemandStorefront: String
            val redboxPlusStorefront: String
            val freeOdStorefront: String
            val collectionsStorefront: String
        }

        interface RedboxPlusConfig {
            /**
             * The three defaults here are plain aliases for the properties declared below them.
             */
            val isEnabled: Boolean get() = isNationalEnabled
            val text: String? get() = termsAndPolicies
            val url: String? get() = termsAndPoliciesUrl
            val isNationalEnabled: Boolean
            val faqUrl: String?
            val reelCollectionId: String?
            val termsAndPoliciesUrl: String?
            val termsAndPolicies: String?
        }

        interface ReelsConfig {
            val homeReelsCollectionId: String
            val searchReelsCollectionId: String
            val isSearchReelsEnabled: Boolean
            val browseOnDemandCollectionId: String
            val lanlaDorReelsCollectionId: String
        }

        interface CcpaConfig {
            /**
             * The first two defaults alias the privacy-notice getters, while
             * californiaDescription, cookieText and cookieUrl read their keys directly by string.
             */
            val californiaText: String? get() = privacyNoticeTitle
            val californiaUrl: String? get() = privacyNoticeUrl
            val californiaDescription: String get() = stringValue("ca_privacy_notice_desc")
            val doNotSellText: String? get() = doNotSellInfoTitle
            val doNotSellUrl: String? get() = doNotSellInfoUrl
            val cookieText: String get() = stringValue("cookie_policy_title")
            val cookieUrl: String get() = stringValue("cookie_policy_url")
            val privacyNoticeTitle: String?
            val privacyNoticeUrl: String?
            val doNotSellInfoTitle: String?
            val doNotSellInfoUrl: String?
            val doNotSellContent: String?
            val deleteAccountTitle: String?
            val deleteAccountUrl: String?
        }
    }

    /**
     * The group objects are created once, when this object is built, and hold no values
     * themselves. Every scalar getter reads Firebase at call time.
     */
    private class ConfigValuesImpl : ConfigValues {
        override val adConfig: ConfigValues.AdConfig = AdConfigImpl()
        override val chromecast: ConfigValues.ChromecastConfig = ChromecastConfigImpl()
        override val featureFlags: ConfigValues.FeatureFlags = FeatureFlagsImpl()
        override val starz: ConfigValues.StarzConfig = StarzConfigImpl()
        override val terms: ConfigValues.TermsConfig = TermsConfigImpl()
        override val liveTv: ConfigValues.LiveTvConfig = LiveTvConfigImpl()
        override val widgets: ConfigValues.WidgetsConfig = WidgetsConfigImpl()

        private val perksConfig = PerksConfigImpl()
        private val rentalPriceConfig = RentalPriceConfigImpl()
        private val mobilePassConfig = MobilePassConfigImpl()
        private val redboxPlusConfig = RedboxPlusConfigImpl()
        private val reelsConfig = ReelsConfigImpl()
        private val ccpaConfig = CcpaConfigImpl()
        private val genreConfig = GenreConfigImpl()

        private val placeholderConfig = PlaceholderConfigImpl()
        private val homeMessageConfig = HomeMessageConfigImpl()
        private val unused = UnusedConfigImpl()

        override val perks: ConfigValues.PerksConfig
            get() = perksConfig

        override val rentalPrices: ConfigValues.RentalPriceConfig
            get() = rentalPriceConfig

        override val sweepstakesTermsTitle: String
            get() = getStringFlag(ConfigKey.SWEEPSTAKES_TERMS_TITLE)

        override val sweepstakesTermsUrl: String
            get() = getStringFlag(ConfigKey.SWEEPSTAKES_TERMS_URL)

        override val isContactUsMenuItemShown: Boolean
            get() = getBooleanFlag(ConfigKey.SHOW_CONTACT_US_MENU_ITEM)

        override val isShowHelpCenterMenuItem: Boolean
            get() = getBooleanFlag(ConfigKey.SHOW_HELP_CENTER_MENU_ITEM)

        override val isGooglePlayBillingPolicyDialogShown: Boolean
            get() = getBooleanFlag(ConfigKey.SHOW_GOOGLE_PLAY_BILLING_POLICY_DIALOG)

        override val isGooglePlayBillingEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.GOOGLE_PLAY_BILLING_ENABLED)

        override val googlePlayPurchaseNotificationUrl: String
            get() = getStringFlag(ConfigKey.GOOGLE_PLAY_PURCHASE_NOTIFICATION_URL)

        override val hostUrl: String
            get() = getStringFlag(ConfigKey.HOST_URL)

        override val newHostUrl: String
            get() = getStringFlag(ConfigKey.NEW_HOST_URL)

        override val vmapHostUrl: String
            get() = getStringFlag(ConfigKey.VMAP_HOST_URL)

        override val baseImagesUrl: String
            get() = getStringFlag(ConfigKey.BASE_IMAGES_URL)

        /**
         * appendEncodedPath joins with exactly one slash and does not re-encode. A base path of
         * /media or /media/ both give /media/Images/EPC/.
         */
        override val epcImagesUrl: String?
            get() = try {
                Uri.parse(baseImagesUrl).buildUpon()
                    .appendEncodedPath("Images/EPC/")
                    .build().toString()
            } catch (ex: Exception) {
                null
            }

        override val boxArtVerticalUrl: String?
            get() = try {
                // Same derivation as epcImagesUrl, with a deeper fixed suffix.
                Uri.parse(baseImagesUrl).buildUpon()
                    .appendEncodedPath("Images/EPC/boxartvertical/")
                    .build().toString()
            } catch (ex: Exception) {
                null
            }

        /**
         * The default lowRes = true comes from the interface declaration, since an override cannot
         * redeclare it. Calling with no argument picks the 640x360 low-res folder.
         */
        override fun boxArtStillHomePath(lowRes: Boolean): String? = try {
            Uri.parse(baseImagesUrl).buildUpon()
                .appendEncodedPath(
                    if (lowRes) {
                        "Images/EPC/stillframehome/640x360LowRes/"
                    } else {
                        "Images/EPC/stillframehome/"
                    }
                )
                .build().toString()
        } catch (ex: Exception) {
            null
        }

        override val genres: ConfigValues.GenreConfig
            get() = genreConfig

        override val starzFaqUrl: String
            get() = getStringFlag(ConfigKey.STARZ_FAQ)

        override val perksFaqUrl: String
            get() = getStringFlag(ConfigKey.PERKS_FAQ)

        override val tvodPerksLowPointsBalance: Int
            get() = getIntFlag(ConfigKey.TVOD_PERKS_LOW_POINTS_BALANCE)

        override val tvodPerksMinRedeemPoints: Int
            get() = getIntFlag(ConfigKey.TVOD_PERKS_MIN_REDEEM_POINTS)

        override val isTvodPerksRedemptionEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.TVOD_PERKS_REDEMPTION_ENABLED)

        override val isTvodPerksRedemptionPhase2Enabled: Boolean
            get() = getBooleanFlag(ConfigKey.TVOD_PERKS_REDEMPTION_PHASE_2_ENABLED)

        override val perksPageTivoCollection: String
            get() = getStringFlag(ConfigKey.PERKS_PAGE_TIVO_COLLECTION)

        override val ccpa: ConfigValues.CcpaConfig
            get() = ccpaConfig

        override val recaptchaApiKey: String
            get() = getStringFlag(ConfigKey.RECAPTCHA_API_KEY)

        override val tvShowSeasonsSize: Int
            get() = getIntFlag(ConfigKey.TV_SHOW_SEASONS_SIZE)

        override val tvShowEpisodesSize: Int
            get() = getIntFlag(ConfigKey.TV_SHOW_EPISODES_SIZE)

        override val isSweepstakesEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.SWEEPSTAKES_ENABLED)

        override val homeMessage: ConfigValues.HomeMessageConfig
            get() = homeMessageConfig

        override val isNewLoginFlowEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.ENABLE_NEW_LOGIN_FLOW)

        override val filterIntervalMillis: Long
            get() {
                // Firebase getLong gives 0 for a missing or non-numeric value, and the check below
                // treats 0 like a negative value.
                val seconds = remoteConfig.getLong(ConfigKey.FILTER_INTERVAL.key)

                // A value of 0 or less falls back to one day, 86,400,000 ms. For example, 300
                // gives 300,000 ms.
                return if (seconds <= 0) {
                    TimeUnit.DAYS.toMillis(1)
                } else {
                    TimeUnit.SECONDS.toMillis(seconds)
                }
            }

        override val webBaseUrl: String
            get() = getStringFlag(ConfigKey.WEB_BASE_URL)

        override val redboxPlus: ConfigValues.RedboxPlusConfig
            get() = redboxPlusConfig

        override val reels: ConfigValues.ReelsConfig
            get() = reelsConfig

        override val redboxMobilePassFaqUrl: String
            get() = getStringFlag(ConfigKey.REDBOX_MOBILEPASS_FAQ)

        override val isAvodSsaiEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.AVOD_SSAI_ENABLED)

        override val isAvodCsaiEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.AVOD_CSAI_ENABLED)

        override val mobilePass: ConfigValues.MobilePassConfig
            get() = mobilePassConfig

        override val comingSoonReelId: String
            get() = getStringFlag(ConfigKey.COMING_SOON_REEL_ID)

        override val redboxWebAccount: String
            get() = getStringFlag(ConfigKey.REDBOX_WEB_ACCOUNT)

        override val browseCollectionsId: String
            get() = getStringFlag(ConfigKey.BROWSE_COLLECTIONS_ID)

        override val mastercardCheckoutUrl: String
            get() = getStringFlag(ConfigKey.MASTERCARD_CHECKOUT_URL)

        override val isReviewsEnabled: Boolean
            get() = getBooleanFlag(ConfigKey.REVIEWS_ENABLED)

        override val reservationHelpUrl: String
            get() = getStringFlag(ConfigKey.RESERVATION_HELP_URL)

        /**
         * A constant that never depends on remote values.
         */
        override val isAlwaysDisabled: Boolean
            get() = false

    }
}
