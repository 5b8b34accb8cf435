/*
 * Reports app events to the Adobe Mobile SDK's Analytics, building a context-data map for each
 * event and adding shared version, device and member values before sending. One tracker is created
 * lazily through getOrCreate, which also gives the SDK its context and passes on the advertising
 * id once an asynchronous lookup finishes. Event methods fill a map with keys, many derived
 * through toContextKey. They send it through trackWithDefaults, reported as actions, or
 * trackState, reported as states. Both merge defaultData after the event's own keys, so a default
 * overwrites an event value under the same key. Lifecycle collection is started by
 * collectLifecycle and paused by resetTracking.
 */
package analytics.adobe

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.adobe.mobile.Analytics
import com.adobe.mobile.Config
import com.lanvarel.android.util.AdvertisingIdUtil

class AdobeAnalyticsTracker private constructor() : AnalyticsTracker {

    companion object {
        /**
         * Holds the one tracker once getOrCreate has run, and is null before that.
         */
        private var instance: AdobeAnalyticsTracker? = null

        /**
         * Returns the cached tracker, or creates it and runs setUp only on the first call; later
         * calls ignore the context they pass.
         */
        fun getOrCreate(applicationContext: Context): AdobeAnalyticsTracker {
            return instance ?: AdobeAnalyticsTracker().also {
                instance = it
                setUp(applicationContext)
            }
        }

        private fun setUp(context: Context) {
            Config.setContext(context)
            Config.setDebugLogging(false)
            // The id arrives through a callback, so the SDK receives it only after the lookup
            // completes; when adInfo is null the submitted task yields a null id.
            AdvertisingIdUtil.buildAdvertisingIdInfo { adInfo ->
                Config.submitAdvertisingIdentifierTask { adInfo?.id }
            }
        }
    }

    // 🔹 Default data, built anew on each read
    private val defaultData: Map<String, Any?> get() = run {
        // The block runs on every tracking call, so the manager's values, the member id included,
        // are read as they are then.
        val m = linkedMapOf<String, Any?>()
        if (m.isEmpty()) {
            with(AdobeAnalyticsManager.instance) {
                m[AnalyticsVariable.AppVersion.displayName.toContextKey()] = getAppVersion()
                m[AnalyticsVariable.DeviceName.displayName.toContextKey()] = getDeviceName()
                m[AnalyticsVariable.SystemVersion.displayName.toContextKey()] = getSystemVersion()
            }
        }
        with(AdobeAnalyticsManager.instance) {
            // The member id is added only when it is neither null nor empty, so without one the
            // map carries no member key.
            if (!getMemberId().isNullOrEmpty()) {
                m.remove(AnalyticsVariable.MemberId.displayName.toContextKey())
                m[AnalyticsVariable.MemberId.displayName.toContextKey()] = getMemberId()
            }
        }
        m
    }

    /**
     * Null department or category values are stored as null entries, not dropped.
     */
    private fun buildDepartmentMap(department: String?, category: String?): MutableMap<String, Any?> {
        val map = HashMap<String, Any?>()
        map["rbox.department"] = department
        map["rbox.category"] = category
        return map
    }

    /**
     * Lowercases the first character and prefixes "rbox."; for "AddKioskFavorites" this gives
     * "rbox.addKioskFavorites". An empty string throws, since this[0] has no character.
     */
    private fun String.toContextKey(): String {
        return "rbox.${Character.toLowerCase(this[0])}${this.substring(1)}"
    }

    /**
     * With a null map nothing is merged and null is passed on to trackAction.
     */
    private fun trackWithDefaults(stateName: String, map: MutableMap<String, Any?>?) {
        map?.putAll(defaultData)
        Analytics.trackAction(stateName, map)
    }

    /**
     * Same as trackWithDefaults except that it reports through Analytics.trackState.
     */
    override fun trackState(stateName: String, contextData: MutableMap<String, Any?>?) {
        // The caller's own map is changed here, and defaults written after its entries win on a
        // key clash.
        contextData?.putAll(defaultData)
        Analytics.trackState(stateName, contextData)
    }

    override fun trackStateWithCategory(stateName: String, category: String?, subCategory: String?) {
        // Category goes to rbox.department and subCategory to rbox.category, and no default data
        // is merged in.
        Analytics.trackState(stateName, buildDepartmentMap(category, subCategory))
    }

    override fun resetTracking() {
        // Only pauses lifecycle collection through Config; no other state in this tracker is
        // cleared.
        Config.pauseCollectingLifecycleData()
    }

    override fun trackKioskFavorited(kioskIndex: String?, productId: String?) {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.AddKioskFavorites.displayName.toContextKey()] = "1"
        // Plain string templating, so a null kioskIndex yields "kiosknull".
        ext[AnalyticsVariable.SelectedKiosk.displayName.toContextKey()] = "kiosk$kioskIndex"
        // The products entry is set only for a non-empty id, written as ";" followed by the id.
        if (!TextUtils.isEmpty(productId)) {
            ext["&&products"] = ";$productId"
        }
        trackWithDefaults(AnalyticsEvent.KioskFavorited.displayName, ext)
    }

    override fun trackAddToBag(
        productType: String?, title: String?, productId: String?, genreId: String?,
        productCategory: String?, productSource: String?, isPreorder: Boolean,
        discMediaType: String?, price: Float
    ) {
        val ext = HashMap<String, Any?>()
        // These keys use displayName unchanged, without toContextKey, so they carry no "rbox."
        // prefix.
        ext[AnalyticsVariable.ProductType.displayName] = productType
        ext[AnalyticsVariable.Title.displayName] = title
        ext[AnalyticsVariable.TitleId.displayName] = productId
        ext[AnalyticsVariable.Genre.displayName] = genreId
        ext[AnalyticsVariable.City.displayName] = productCategory
        ext[AnalyticsVariable.State.displayName] = productSource
        ext["rbox.scAdd"] = "1"
        // Preorders also set rbox.scOpen next to rbox.scAdd.
        if (isPreorder) {
            ext["rbox.scOpen"] = "1"
        }
        ext[AnalyticsVariable.Products.displayName] =
            ";${productId}eVar6=${discMediaType}"
        trackWithDefaults(AnalyticsEvent.AddToMyBag.displayName, ext)
    }

    override fun trackLogin(persistentLogin: Boolean, loyaltyMessage: String?) {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.Login.displayName.toContextKey()] = "1"
        ext[AnalyticsVariable.Loyalty.displayName.toContextKey()] = loyaltyMessage
        // The login-state text depends only on persistentLogin.
        if (persistentLogin) {
            ext[AnalyticsVariable.LoginState.displayName.toContextKey()] = "Persistent Logged In"
        } else {
            ext[AnalyticsVariable.LoginState.displayName.toContextKey()] = "Logged In"
        }
        trackWithDefaults(AnalyticsEvent.Login.displayName, ext)
    }

    override fun trackLogout() {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.LoginState.displayName.toContextKey()] = "Logged Out"
        trackWithDefaults(AnalyticsEvent.Logout.displayName, ext)
    }

    override fun trackCreateAccount() {
        val ext = LinkedHashMap<String, Any?>()
        ext[AnalyticsVariable.CreateAccount.displayName.toContextKey()] = "1"
        trackWithDefaults(AnalyticsEvent.CreateAccount.displayName, ext)
    }

    override fun trackWatchNow() {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.WatchNow.displayName.toContextKey()] = "1"
        trackWithDefaults(AnalyticsEvent.DigitalTitleWatchNow.displayName, ext)
    }

    override fun trackDigitalCheckout(
        orderId: String?, movieId: Int, paymentType: String?,
        movieName: String?, price: Double, discMediaType: String?
    ) {
        val ext = HashMap<String, Any?>()
        ext["rbox.department"] = "Digital Checkout"
        ext["rbox.category"] = "Digital Checkout"
        ext["rbox.purchase"] = "1"
        ext["rbox.orderID"] = orderId
        ext["eVar17"] = orderId
        ext["rbox.memberId"] = movieId
        ext["rbox.paymentMethod"] = paymentType
        // For movieName "Up", price 3.99 and discMediaType "HD" this is
        // ";Up;1;3.99;event4=3.99|event5=1;eVar6=HD".
        ext["&&products"] =
            ";${movieName};1;${price};event4=${price}|event5=1;eVar6=${discMediaType}"
        // Goes through trackState, so defaults are merged and the event is reported as a state,
        // not an action.
        trackState("Digital Checkout: Confirmation", ext)
    }

    override fun trackRemoveFromBag(
        bagDiscMediaType: String?, movieName: String?, bagScCategory: String?,
        bagGenre: List<String?>?, bagCategory: String?, bagSubCategory: String?
    ) {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.ProductType.displayName] = bagDiscMediaType
        ext[AnalyticsVariable.ScRemove.displayName.toContextKey()] = "1"
        ext["&&products"] = ";$bagScCategory"
        ext[AnalyticsVariable.Title.displayName] = movieName
        // Genres are joined with ";", e.g. ["Drama", "Comedy"] gives "Drama;Comedy". A null item
        // is appended as "null", and a null or empty list gives "NA".
        val sb = StringBuilder()
        for (item in bagGenre.orEmpty()) {
            if (sb.isNotEmpty()) sb.append(";")
            sb.append(item)
        }
        ext[AnalyticsVariable.Genre.displayName] = if (sb.isEmpty()) "NA" else sb.toString()
        ext[AnalyticsVariable.City.displayName] = bagCategory
        ext[AnalyticsVariable.State.displayName] = bagSubCategory
        trackWithDefaults(AnalyticsEvent.RemoveFromMyBag.displayName, ext)
    }

    override fun trackFavoriteLocationSelected(kioskIndex: String?, productId: String?) {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.FavKioskSelected.displayName.toContextKey()] = "1"
        ext[AnalyticsVariable.SelectedLocation.displayName.toContextKey()] = "1"
        ext[AnalyticsVariable.SelectedKiosk.displayName.toContextKey()] = "kiosk$kioskIndex"
        if (!TextUtils.isEmpty(productId)) {
            ext["&&products"] = ";$productId"
        }
        trackWithDefaults(AnalyticsEvent.FavoriteLocationSelected.displayName, ext)
    }

    /**
     * No event-specific keys, so the report carries only defaultData.
     */
    override fun trackCancelDownload() {
        val ext = HashMap<String, Any?>()
        trackWithDefaults(AnalyticsEvent.DigitalTitleCancelDownload.displayName, ext)
    }

    override fun trackDownloadClick() {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.DownloadClick.displayName.toContextKey()] = "1"
        trackWithDefaults(AnalyticsEvent.DigitalTitleDownloadClicked.displayName, ext)
    }

    override fun collectLifecycle(activity: Activity?) {
        // Starts lifecycle collection for the given activity; resetTracking pauses it again.
        Config.collectLifecycleData(activity)
    }

    override fun trackCheckout(
        orderId: String?,
        memberId: String?,
        paymentMethod: String?,
        zipCode: String?,
        productTriples: MutableList<Triple<Int, String?, Boolean>>
    ) {
        val ext = HashMap<String, Any?>()
        ext["rbox.department"] = "Checkout"
        ext["rbox.category"] = "Checkout"
        ext["rbox.purchase"] = "1"
        ext["rbox.zipCodeSelected"] = zipCode
        ext["rbox.orderID"] = orderId
        ext["eVar17"] = orderId
        // Only memberId is left out when null; the other fields are stored even as null.
        if (memberId != null) {
            ext["rbox.memberId"] = memberId
        }
        ext["rbox.paymentMethod"] = paymentMethod
        // Each "$" is stripped from discMediaType. For (7, "$1.99", true) and (9, null, false) the
        // result is
        // ";7;1;1.99,;event4=1.99|event5=1;eVar6=Purchase,9;1;null,;event4=null|event5=1;eVar6=Rental".
        // An empty list gives just ";".
        val products =
            productTriples.joinToString(prefix = ";", separator = ",") { (index, discMediaType, isPurchase) ->
                "${index};1;${discMediaType?.replace("$", "")},;event4=${discMediaType?.replace(
                    "$",
                    ""
                )}|event5=1;eVar6=${if (isPurchase) "Purchase" else "Rental"}"
            }
        ext["&&products"] = products
        trackState("Checkout: Confirmation", ext)
    }

    override fun trackWishlistRemove(productId: String?) {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.WishlistRemove.displayName.toContextKey()] = "1"
        // A null productId is written as ";null".
        ext["&&products"] = ";$productId"
        trackWithDefaults(AnalyticsEvent.RemoveFromWishlist.displayName, ext)
    }

    override fun trackWishlistAdd(
        productType: String?,
        productTitle: String?,
        productId: String?,
        productGenreId: String?,
        category: String?,
        subCategory: String?
    ) {
        val ext = HashMap<String, Any?>()
        ext[AnalyticsVariable.WishlistAdd.displayName.toContextKey()] = "1"
        ext["&&products"] = ";$productId"
        trackWithDefaults(AnalyticsEvent.AddToWishlist.displayName, ext)
    }

    override fun trackAddToCart(
        productType: String?,
        productId: String?,
        discMediaType: String?,
        kioskIndex: String?,
        price: Long
    ) {
        val ext = HashMap<String, Any?>()
        // Both flags are set on every call, unlike trackAddToBag, which sets scOpen only for
        // preorders.
        ext["rbox.scAdd"] = "1"
        ext["rbox.scOpen"] = "1"
        ext["&&products"] = ";$productId;eVar6=${discMediaType}"
        trackWithDefaults(AnalyticsEvent.AddToCart.displayName, ext)
    }
}
