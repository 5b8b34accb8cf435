/*
 * Declares the tracking calls the app makes, one per user event, plus state reporting and
 * lifecycle control, so callers record events without using the analytics SDK directly. Most
 * parameters are nullable strings passed through as report values.
 */
package analytics.adobe

import android.app.Activity

interface AnalyticsTracker {
    fun trackState(stateName: String, contextData: MutableMap<String, Any?>?)

    fun trackStateWithCategory(stateName: String, category: String?, subCategory: String?)

    /**
     * In the Adobe implementation this pauses lifecycle collection, which collectLifecycle
     * started.
     */
    fun resetTracking()

    fun trackKioskFavorited(kioskIndex: String?, productId: String?)

    fun trackAddToBag(productType: String?, title: String?, productId: String?, genreId: String?, productCategory: String?, productSource: String?, isPreorder: Boolean, discMediaType: String?, price: Float)

    fun trackLogin(persistentLogin: Boolean, loyaltyMessage: String?)

    fun trackLogout()

    fun trackCreateAccount()

    fun trackWatchNow()

    fun trackDigitalCheckout(orderId: String?, movieId: Int, paymentType: String?, movieName: String?, price: Double, discMediaType: String?)

    fun trackRemoveFromBag(bagDiscMediaType: String?, movieName: String?, bagScCategory: String?, bagGenre: List<String?>?, bagCategory: String?, bagSubCategory: String?)

    fun trackFavoriteLocationSelected(kioskIndex: String?, productId: String?)

    fun trackCancelDownload()

    fun trackDownloadClick()

    fun collectLifecycle(activity: Activity?)

    /**
     * Each triple holds an item index, a disc media type and a purchase flag; the Adobe
     * implementation reports a false flag as "Rental".
     */
    fun trackCheckout(orderId: String?, memberId: String?, paymentMethod: String?, zipCode: String?, productTriples: MutableList<Triple<Int, String?, Boolean>>)

    fun trackWishlistRemove(productId: String?)

    fun trackWishlistAdd(productType: String?, productTitle: String?, productId: String?, productGenreId: String?, category: String?, subCategory: String?)

    fun trackAddToCart(productType: String?, productId: String?, discMediaType: String?, kioskIndex: String?, price: Long)
}
