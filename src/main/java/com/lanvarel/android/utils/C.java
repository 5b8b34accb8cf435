/*
 * Groups app-wide constants in nested holder classes: Intent, Bundle and result-map keys,
 * digital-library settings and key strings, cache keys, RecyclerView view types, menu item IDs and
 * deep-linking values. Callers compare against these exact strings and ints. Changing a value
 * therefore changes which stored, sent or received data it matches, not just a label.
 */
package com.lanvarel.android.utils;

import com.cd.sdk.lib.models.enums.Enums;

public class C
{
    public static final class Pluck
    {
        /**
         * Page size for paged requests: 10 items per page.
         */
        public final static int ITEMS_PER_PAGE = 10;
    }

    /**
     * Digital Library Constants
     */
    public final static class Digital
    {
        public final static class IntentKeys
        {
            /**
             * Names of Intent extras; the sender and the receiver must use the same constant for
             * the extra to be found.
             */
            public final static String DIGITAL_LIBRARY = "DigitalLibrary";
            public final static String DIGITAL_STOREFRONT_DATA_JSON = "StoreFrontJson";
            public final static String DIGITAL_SEARCH_LOCKER_DATA_JSON = "LockerJson";
            public final static String DIGITAL_TITLE_DETAIL_DATA_JSON = "LockerItemJson";
            public final static String DIGITAL_TITLE_DOWNLOAD_STARTED = "DigitalDownload";
            public final static String DIGITAL_LAUNCH_MY_DOWNLOADS = "LaunchMyDownloads";
            public final static String DIGITAL_CART_JSON = "CartJson";
            public final static String DIGITAL_CART_TYPE = "CartType";
        }

        public final static class CSGErrorCode
        {
            /**
             * Declared without final, so unlike its neighbours it is a mutable static field and is
             * not inlined into callers at compile time.
             */
            public static int UNREGISTER_DEVICE_NOT_FOUND = 806;
        }

        public static class CartType
        {
            /**
             * These human-readable labels contain spaces and capitals, so any comparison against
             * them must match exactly, including case.
             */
            public static final String SD_RENTAL = "SD Rental";
            public static final String HD_RENTAL = "HD Rental";
            public static final String SD_PURCHASE = "SD Purchase";
            public static final String HD_PURCHASE = "HD Purchase";
        }

        public static class PricingPlanType
        {
            /**
             * Same exact-match rule as CartType; the two groups use different strings, e.g. "Buy
             * SD" here versus "SD Purchase" there.
             */
            public static final String BUY_SD = "Buy SD";
            public static final String BUY_HD = "Buy HD";
            public static final String RENT_SD = "Rent SD";
            public static final String RENT_HD = "Rent HD";
        }

        public static class Library
        {
            public static final int ITEM_VIEW_TYPE = 1;
        }

        public final static class Constants
        {
            /**
             * Takes four %s values, and the last is wrapped in bold-italic HTML tags. For example,
             * String.format with "a", "b", "c", "d" gives "a | b | c | <b><i>d</i></b>", which
             * shows styling only when rendered as HTML.
             */
            public static final String MOVIE_INFO_FORMAT = "%s | %s | %s | <b><i>%s</i></b>";
            /**
             * A relative path with no leading slash, so it is resolved against whatever base
             * directory the caller joins it to.
             */
            public final static String SD_CARD_PATH = "Movies/MediaMojo";
            /**
             * Integer.MAX_VALUE works as a ceiling that excludes no bit rate.
             */
            public final static int MANIFEST_DOWNLOAD_MAX_BIT_RATE = Integer.MAX_VALUE; // Default to max
            public final static boolean CAN_DOWNLOAD_TO_EXTERNAL_STORAGE = false;
            /**
             * Null String constants are not compile-time constants, so code reading these two
             * fields gets a null reference it must handle.
             */
            public static final String PRODUCT_EXTERNAL_REFERENCE_TYPE = null;
            public static final String PRODUCT_EXTERNAL_REFERENCE = null;
            /**
             * Measured in seconds, 30 here.
             */
            public static final int PLAYBACK_REWIND_SECONDS = 30;
            /**
             * Has both a leading and a trailing slash, so it joins to a base directory and a file
             * name without adding separators.
             */
            public static final String CLOSED_CAPTION_FOLDER_PATH = "/ClosedCaptions/";
            public static final boolean ALLOW_HD_PLAYBACK = true;
            /**
             * Typed by an enum from the external SDK, so it is read at runtime rather than inlined
             * like the primitive and String constants.
             */
            public static final Enums.CaptionTypePreference CAPTION_PREFERENCE_TYPE = Enums.CaptionTypePreference.SideloadedOnly;
        }

        public final static class Keys
        {
            /**
             * These key strings mix casing, e.g. "productId" and "couponCode" next to "CategoryId"
             * and "SessionId", and key lookups are case-sensitive, so each value must be used
             * exactly as written.
             */
            public static final String MESSAGE = "Message";
            public static final String PAGE_NUMBER = "PageNumber";
            public static final String PRODUCTS = "Products";
            public static final String PAGE = "Page";
            public static final String KEY = "Key";
            public static final String  VALUE = "Value";
            public static final String GUIDANCE_RATINGS = "GuidanceRatings";
            public static final String RUNTIME = "Runtime";
            public static final String QUALITY = "Quality";
            public static final String SESSION_ID = "SessionId";
            public static final String CONTENT_ITEM_ID = "ContentItemId";
            public static final String DEVICE_ID = "DeviceId";
            public static final String PHYSICAL_DEVICE_TYPE_CODE = "PhysicalDeviceTypeCode";
            public static final String AUTHENTICATION_KEY = "AuthenticationKey";
            public static final String PRODUCT_ID = "productId";
            public static final String CATEGORY_ID = "CategoryId";
            public static final String SEARCH_STRING = "SearchString";
            public static final String BUCKETS = "Buckets";
            public static final String YEAR = "Year";
            /**
             * The constant name ends in CODE, but the value is "DeliveryCapability" without that
             * suffix.
             */
            public static final String DELIVERY_CAPABILITY_CODE = "DeliveryCapability";
            public static final String PLOT = "plot";
            public static final String COUPON_CODE = "couponCode";
            public static final String ERROR_CODE = "errorCode";
            public static final String IMAGE_URL = "imageUrl";
            public static final String PHYSICAL_DEVICE = "PhysicalDevice";
            public static final String DEVICE_TYPE_CODE = "DeviceTypeCode";
            public static final String STREAMING_COMPLETE = "StreamingComplete";
            public static final String PROGRESS_SECONDS = "ProgressSeconds";
            public static final String VIEWING_COMPLETE = "ViewingComplete";
            public static final String PAYMENT_INSTRUMENT_ID = "PaymentInstrumentId";
            public static final String FAULT = "Fault";
            public static final String DISTRIBUTION_CHANNEL = "DistributionChannel";
            public static final String VIEW_CONTENT_REFERENCE = "ViewContentReference";
            public static final String VIEW_CONTENT_TYPE = "ViewContentType";
            public static final String LOCKER_ITEMS = "lockerItems";
            public static final String PRICING_PLAN = "pricingPlanId";
        }
    }

    /**
     * A non-static inner class, but its static final String fields are compile-time constants, so
     * they are read as C.BundleKeys.NAME without any instance.
     */
    public final class BundleKeys
    {
        public static final String PURCHASE_GAMES_LOCATION = "purchase_games_location";
        public static final String HARD_ACTIVITY_STATE = "hard_activity_state";
        public static final String FROM_PLAY_PASS_WORKFLOW = "from_play_pass_workflow";
        public static final String FROM_MENU_NAV_WORKFLOW = "from_menu_nav_workflow";
        public static final String FROM_CREATE_ACCOUNT_WORKFLOW = "from_create_account_workflow";
    }

    public final class ResultKeys
    {
        public static final String MESSAGE = "msg";
        /**
         * "error" is the same literal the store tasks use as their result-map key for an RBError.
         */
        public static final String ERROR = "error";
    }

    public static final int LOADER_TITLES_MOVIES = 0;
    public static final String INTENT_FROM_CART = "INTENT_FROM_CART";

    /**
     * Cache key names for titles and product collections; readers must use the same strings as
     * writers.
     */
    public static final String CACHE_TITLES_KEY = "titles";
    public static final String CACHE_PRODUCT_COLLECTIONS_KEY = "productCollections";
    public static final String IA_CACHE_UPDATE_COMPLETE = "IA_CACHE_UPDATE_COMPLETE";

    public static class ShoppingCartCategoryErrors
    {
        public static final String HIVE_ONLINE_PROMOTION_RXGX = "HiveOnlinePromotionRxGxError";
        public static final String HIVE_ONLINE_PROMOTION_TSP = "HiveOnlinePromotionTspError";
        public static final String KIOSK_OFFLINE = "KioskOfflineError";
    }

    public static class TitlesAndOtherRecyclerViewTypes
    {
        /**
         * View-type ints 1 through 4. They must stay distinct because an adapter picks the view
         * holder by this value.
         */
        public static final int TITLE = 1;
        public static final int PRIMARY_COLLECTION = 2;
        public static final int GENERIC_COLLECTIONS = 3;
        public static final int GAMES_BANNER = 4;
    }

    public static class RecyclerViewInsertWhereTypes
    {
        /**
         * These also start at 1 and reuse the values 1 and 2 of TitlesAndOtherRecyclerViewTypes,
         * so the two groups must not be compared with each other.
         */
        public static final int AFTER_SORT_DATE_BREAK = 1;
        public static final int GAMES_BANNER = 2;
    }

    public static final class MoreMenuItems
    {
        /**
         * Grouped by hundreds, and each primary/secondary pair differs by one (100/101, 200/201).
         * GO_TO_CART is 300 even though it is listed after 800, and all eleven values are
         * distinct.
         */
        public static final int FIND_IN_KIOSK_PRIMARY = 100;
        public static final int FIND_IN_KIOSK_SECONDARY = 101;
        public static final int HOLD_FOR_PICKUP_PRIMARY = 200;
        public static final int HOLD_FOR_PICKUP_SECONDARY = 201;
        public static final int ADD_TO_WISH_LIST = 400;
        public static final int REMOVE_FROM_WISH_LIST = 500;
        public static final int REMIND_ME = 600;
        public static final int CANCEL_REMINDER = 700;
        public static final int SEE_DETAILS = 800;
        public static final int GO_TO_CART = 300;
        public static final int NOT_IN_KIOSK = 900;
    }

    public static final class DeepLinking
    {
        public static final String REFERRER = "deepLinking";
        /**
         * Two different host strings, one for physical links and one for digital links.
         */
        public static final String PHYSICAL_HOST = "rb";
        public static final String DIGITAL_HOST = "redboxdigital";

        public static class IntentKeys
        {
            public static final String DIGITAL_PRODUCT_ID = "digitalProductId";
        }

        public static class Action
        {
            public static final String CONTINUE_DEEP_LINKING_WORKFLOW = "continueDeepLinkingWorkflow";
        }
    }
}
