/*
 * Keeps one shared object that forwards app events to an analytics tracker and caches the app
 * version, device name, OS release and member id. `init` must run first. It creates the tracker
 * through `AdobeAnalyticsTracker.getOrCreate` and fills the cached fields. Until then every track
 * call does nothing because `service` is null, and reading the `lateinit` fields throws. The
 * member id is re-read from `FeatureFlags` on lifecycle, logout, account creation, tier tracking
 * and `getMemberId`. Some methods reshape their input first, such as joining lists into
 * ";"-terminated strings or mapping tiers and tab positions to labels. `ContextDataBuilder` builds
 * the map that `trackPageWithContext` sends.
 */
package analytics.adobe

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.lanvarel.android.sdk.Enums.EPerksTier
import config.FeatureFlags
import logging.Logger
import org.koin.java.KoinJavaComponent

/**
 * Class to interact with the Adobe Analytics SDK.
 */
object AdobeAnalyticsManager {

    /** The one shared manager, for callers that write `AdobeAnalyticsManager.instance`. */
    val instance: AdobeAnalyticsManager get() = this

    /**
     * Resolved lazily from Koin, so the Logger is looked up only when a package lookup fails.
     */
    private val logger: Lazy<Logger> = KoinJavaComponent.inject(Logger::class.java)
    /**
     * Stays null until init. Every forwarding call uses ?., so events sent earlier are dropped
     * without error.
     */
    private var service: AnalyticsTracker? = null

    /**
     * These are lateinit, so calling the getters before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appVersion: String
    private lateinit var deviceName: String
    private lateinit var memberId: String
    private lateinit var systemVersion: String

    fun init(application: Context) {
        service = AdobeAnalyticsTracker.getOrCreate(application)
        initDeviceInfo(application)
    }

    private fun initDeviceInfo(context: Context) {
        try {
            // Flag 0 asks for no extra package details, because only versionName is read.
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            appVersion = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Logged under the class's simple name. A null exception message becomes an empty
            // string.
            logger.value.error(AdobeAnalyticsManager::class.java.simpleName, e.message ?: "")
        }
        // Manufacturer and model are joined with one space.
        deviceName = Build.MANUFACTURER + " " + Build.MODEL
        systemVersion = Build.VERSION.RELEASE
        refreshMemberId()
    }

    private fun refreshMemberId() {
        // A null id from FeatureFlags becomes "", so memberId holds a non-null string after every
        // refresh.
        memberId = FeatureFlags.instance.memberId ?: ""
    }

    fun trackActivity(activity: Activity?) {
        service?.collectLifecycle(activity)
        // The member id is refreshed after each lifecycle collection, so later reads follow the
        // current flags.
        refreshMemberId()
    }

    fun trackCheckout(
        str: String?,
        str2: String?,
        str3: String?,
        str4: String?,
        productTriples: List<Triple<Int, String, Boolean>>
    ) {
        // toMutableList copies the list into the nullable-String triple type the tracker's
        // signature takes.
        service?.trackCheckout(str, str2, str3, str4, productTriples.toMutableList<Triple<Int, String?, Boolean>>())
    }

    fun trackWishlistRemove(str: String?) {
        service?.trackWishlistRemove(str)
    }

    fun trackDigitalCheckout(
        str: String?,
        quantity: Int,
        str2: String?,
        str3: String?,
        price: Double,
        str4: String?
    ) {
        service?.trackDigitalCheckout(str, quantity, str2, str3, price, str4)
    }

    fun trackAddToCart(
        str: String?,
        str2: String?,
        str3: String?,
        str4: String?,
        duration: Long
    ) {
        service?.trackAddToCart(str, str2, str3, str4, duration)
    }

    fun trackLaunch(isLoggedIn: Boolean) {
        // The launch context holds a single key, rbox.loginstate, set to one of two fixed labels.
        val contextData: MutableMap<String, Any> = HashMap()
        if (isLoggedIn) {
            contextData["rbox.loginstate"] = "Persistent Logged In"
        } else {
            contextData["rbox.loginstate"] = "Not Logged In"
        }
        trackPageWithContext("Application Launch", contextData)
    }

    fun trackHome() {
        trackPage("Home", "Home", "Home")
    }

    fun getAppVersion(): String? {
        return appVersion
    }

    fun getDeviceName(): String? {
        return deviceName
    }

    fun getMemberId(): String? {
        // Flags are re-read before returning, so the value is current rather than from the last
        // refresh.
        refreshMemberId()
        return memberId
    }

    fun getSystemVersion(): String? {
        return systemVersion
    }

    @JvmStatic
    fun trackRemoveFromBag(
        str: String?,
        str2: String?,
        str3: String?,
        list: MutableList<String?>?,
        str4: String?,
        str5: String?
    ) {
        service?.trackRemoveFromBag(str, str2, str3, list, str4, str5)
    }

    fun trackKioskFavorited(str: String?, str2: String?) {
        service?.trackKioskFavorited(str, str2)
    }

    fun trackWishlistAdd(
        str: String?,
        str2: String?,
        str3: String?,
        list: MutableList<String?>?,
        str4: String?,
        str5: String?
    ) {
        // A null str ends the call with nothing tracked.
        if (str == null) {
            return
        }
        val builder = StringBuilder()
        if (list != null) {
            // Each item is followed by ";". For example, ["a", null] gives "a;null;", because a
            // null String? plus ";" renders as "null". A null or empty list gives "".
            for (item in list) {
                builder.append(item + ";")
            }
        }
        // The tracker receives str3, str2 and str in that order, the reverse of the parameter
        // order.
        service?.trackWishlistAdd(str3, str2, str, builder.toString(), str4, str5)
    }

    @JvmStatic
    fun trackLoyaltyTier(loggedIn: Boolean) {
        // If perksInfo is null, tier stays "" and trackLogin receives an empty string.
        var tier: String? = ""
        refreshMemberId()
        val pi = FeatureFlags.instance.perksInfo
        if (pi != null) {
            // hasNoLoyaltyTier is checked before the enum. A tier of UNKNOWN also yields the
            // non-loyalty label.
            if (pi.hasNoLoyaltyTier()) {
                tier = "Non-Loyalty Member"
            } else {
                tier = when (pi.perksTier) {
                    EPerksTier.PERKS_MEMBER -> "Loyalty Perks Member"
                    EPerksTier.STAR -> "Loyalty Star"
                    EPerksTier.SUPERSTAR -> "Loyalty Superstar"
                    EPerksTier.LEGEND -> "Loyalty Legend"
                    EPerksTier.UNKNOWN -> "Non-Loyalty Member"
                }
            }
        }
        service?.trackLogin(loggedIn, tier)
    }

    fun trackMyRedboxTab(tabPosition: Int) {
        // Only positions 0 to 2 track a page. Any other position tracks nothing.
        when (tabPosition) {
            0 -> trackPage("My Redbox: My Perk", "My Redbox", "My Redbox")
            1 -> trackPage("Wishlist: All", "My Redbox", "Wishlist")
            2 -> trackPage("My Redbox: Library", "My Redbox", "My Redbox")
            else -> {}
        }
    }

    fun trackLogout() {
        service?.trackLogout()
        refreshMemberId()
    }

    fun trackCreateAccount() {
        // The refresh happens before tracking here, while trackLogout refreshes after it.
        refreshMemberId()
        service?.trackCreateAccount()
    }

    fun trackPage(pageName: String, str2: String?, str3: String?) {
        service?.trackStateWithCategory(pageName, str2, str3)
    }

    fun trackWatchNow() {
        service?.trackWatchNow()
    }

    /**
     * Tracks a page with context data that is already built.
     *
     * @param pageName             Name of the page
     * @param contextDataVariables Context data, e.g. from [ContextDataBuilder.build]
     */
    fun trackPageWithContext(
        pageName: String,
        contextDataVariables: Map<String, Any>
    ) {
        // The map is copied into a new HashMap with nullable values, so the tracker never holds
        // the caller's map.
        service?.trackState(pageName, HashMap<String, Any?>(contextDataVariables))
    }

    fun stop() {
        service?.resetTracking()
    }

    fun trackFavoriteLocationSelected(str: String?, search: String?) {
        service?.trackFavoriteLocationSelected(str, search)
    }

    fun trackCancelDownload() {
        service?.trackCancelDownload()
    }

    fun trackDownloadClick() {
        service?.trackDownloadClick()
    }

    @JvmStatic
    fun trackAddToBag(
        str: String?,
        str2: String?,
        productIds: MutableList<Int>,
        pricing: String?,
        gift: String?,
        currencyCode: String?,
        flag: Boolean,
        str3: String?,
        categoryIds: Float
    ) {
        val strb = StringBuilder()
        // For example, productIds [12, 7] become "12;7;". An empty list gives "".
        for (id in productIds) {
            strb.append(id.toString() + ";")
        }
        service?.trackAddToBag(str, str2, strb.toString(), pricing, gift, currencyCode, flag, str3, categoryIds)
    }

    /**
     * Convenience class to create the context data.
     *
     * The department and category are always included.
     */
    class ContextDataBuilder(department: String, category: String) {
        /**
         * Department and category are set at construction. Calling addValue with either key
         * overwrites them.
         */
        private val values: MutableMap<String, Any> = HashMap()

        init {
            values["rbox.department"] = department
            values["rbox.category"] = category
        }

        /**
         * Add a value to the context data, using the specified key.
         *
         * Each value is prefixed with a semicolon (;) and the values are separated by commas (,).
         */
        fun addValue(key: String, vararg values: String): ContextDataBuilder {
            // For example, addValue("k", "a", "b") stores ";a,;b". With no values, an empty string
            // is stored.
            val builder = StringBuilder()
            for (i in values.indices) {
                builder.append(";")
                builder.append(values[i])
                if (i < values.size - 1) {
                    builder.append(",")
                }
            }
            this.values[key] = builder.toString()
            return this
        }

        fun build(): Map<String, Any> {
            // This returns the builder's own map, not a copy. Later addValue calls change maps
            // that were already returned.
            return values
        }
    }
}
