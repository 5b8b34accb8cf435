/*
 * Keeps the signed-in customer's wishlist in an in-memory map keyed by product group id and
 * reloads it from the wishlist API only when the cache is older than CACHE_DURATION, a refresh is
 * forced, or the customer profile number has changed. Every cache replacement also pushes a fresh
 * TitleItem list into one shared LiveData, which getWishlistItems hands out. Adding an item
 * triggers a forced reload. Removing an item edits the cache directly. An account error caused by
 * AccountsException can start one login, and if that login succeeds the same fetch is repeated.
 */
package app.wishlist

import android.accounts.AccountsException
import analytics.adobe.AdobeAnalyticsManager
import analytics2.AnalyticsTracker
import app.auth2.AuthManager
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.DisplayUtils
import session.prefs.PrefsStore
import wishlist.WishListManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WishlistRepositoryImpl : WishlistRepository, KoinComponent {

    private val wishlistApi: WishListManager by inject()
    private val sessionProvider: PrefsStore by inject()
    private val storeRepository: StoreRepository by inject()
    /**
     * Set to false just before the first login attempt and never set back in this class, so only
     * one AccountsException-driven login can happen per instance.
     */
    private var canRetry = true

    /**
     * Replaced as a whole rather than changed in place; removeFromWishlist edits a copy and passes
     * it to updateCache.
     */
    private var cachedProducts: Map<String, Product> = HashMap()
    /**
     * Zero marks the cache as stale, which is how forceRefresh makes the next fetch go to the
     * network.
     */
    private var lastFetchTime = 0L
    /**
     * Profile number the cache belongs to; a different current number forces a fetch even inside
     * the cache window.
     */
    private var lastUserId: String? = null
    private val analyticsTracker: AnalyticsTracker by inject()
    private val accountManager: AuthManager by inject()

    /**
     * LiveData with the cached wishlist items as TitleItems.
     */
    private val liveWishlist: MutableLiveData<List<TitleItem>> = MutableLiveData()

    private fun toTitleItem(product: Product): TitleItem = TitleItem(product, "WishList")

    /**
     * Holds the arguments of the failed fetch so it can be replayed after login; result must be a
     * Result.AccountError, because both paths cast it to that type.
     */
    private inner class AccountRetryCallback(private val forceRefresh: Boolean,
                                             private val calledFrom: String,
                                             private val callback: ServiceCallback<List<Product>>?,
                                             private val result: Result<List<Product>>)
        : ServiceCallback<Boolean> {

        override fun onSuccess(value: Boolean?) {
            // Because canRetry is already false, a second account error during this replay goes
            // straight to onFailure instead of logging in again.
            if (value == true) {
                fetchWishlist(forceRefresh, calledFrom, callback)
            } else {
                callback?.onFailure((result as Result.AccountError).error)
            }
        }

        override fun onFailure(throwable: Throwable?) {
            callback?.onFailure((result as Result.AccountError).error)
        }
    }

    /**
     * Adapts the product-list callback used by the forced reload to the Void callback of
     * addToWishlist, dropping the list.
     */
    private class AddToWishlistCallback(private val callback: ServiceCallback<Void?>?)
        : ServiceCallback<List<Product>> {

        override fun onSuccess(products: List<Product>?) {
            callback?.onSuccess(null)
        }

        override fun onFailure(throwable: Throwable?) {
            callback?.onFailure(throwable)
        }
    }

    // Serves the cache while it is fresh and the customer is unchanged; without a customer the list is emptied.
    private fun fetchWishlist(forceRefresh: Boolean, calledFrom: String,
                              callback: ServiceCallback<List<Product>>?) {
        if (forceRefresh) {
            lastFetchTime = 0
        }

        // For example, with a fetch at 1,000,000 ms and now at 1,250,000 ms, the gap of 250,000 is
        // not above 300,000, so the cache is served; after forceRefresh the gap is the whole
        // current time, so it is always a miss.
        val cacheMiss = System.currentTimeMillis() - lastFetchTime > CACHE_DURATION
        val customerProfileNumber = sessionProvider.customerProfileNumber

        if (cacheMiss || customerProfileNumber != lastUserId) {
            if (customerProfileNumber == null) {
                // With no customer the empty list clears the cache and stamps the time, so later
                // calls without a customer are served the empty cache for the full window.
                onWishlistFetched(emptyList(), callback, customerProfileNumber)
            } else {

            // Logged before the request, with the previous fetch time, which is 0 after a forced
            // refresh.
            analyticsTracker.track(AnalyticsEventsEnum.WishlistFetch(calledFrom, lastFetchTime, "Network"), AnalyticsTracker.FIREBASE, AnalyticsTracker.ON_DEMAND)

            // Runs on the main dispatcher because updateCache sets LiveData.value, which must
            // happen on the main thread; callbacks also arrive there.
            GlobalScope.launch(Dispatchers.Main) {
                    try {
                        val result = wishlistApi.getWishList()
                        when (result) {
                            is Result.Success -> onWishlistFetched(result.data, callback, customerProfileNumber)
                            is Result.Error -> callback?.onFailure(result.error)
                            is Result.AccountError -> {
                                if (result.error.cause is AccountsException && canRetry) {
                                    canRetry = false
                                    accountManager.logIn(AccountRetryCallback(forceRefresh, calledFrom, callback, result))
                                } else {
                                    callback?.onFailure(result.error)
                                }
                            }
                            else -> {}
                        }
                    } catch (e: Exception) {
                        // Also catches anything thrown by the caller's onSuccess inside
                        // onWishlistFetched, which then reaches the same callback's onFailure.
                        callback?.onFailure(e)
                    }
                } }
        } else {
            // A cache hit calls back with a new list but leaves the LiveData unchanged.
            callback?.onSuccess(cachedProducts.values.toList())
        }
    }

    private fun onWishlistFetched(products: List<Product>?, callback: ServiceCallback<List<Product>>?, customerProfileNumber: String?) {

        // A null list keeps the current cache but still renews the timestamp and owner; with
        // duplicate group ids, toMap keeps the last product.
        updateCache(products?.map { it.productGroupId.toString() to it }?.toMap() ?: cachedProducts)
        lastFetchTime = System.currentTimeMillis()

        lastUserId = customerProfileNumber
        callback?.onSuccess(cachedProducts.values.toList())
    }

    private fun updateCache(map: Map<String, Product>) {
        cachedProducts = map
        liveWishlist.value = (cachedProducts.values.map { product -> toTitleItem(product) }).toList()
    }

    override fun refreshWishlist(calledFrom: String, forceRefresh: Boolean) {
        fetchWishlist(forceRefresh, calledFrom, null)
    }

    override fun isLoading(): Boolean {
        return !cachedProducts.isEmpty()
    }

    override fun addToWishlist(id: String, callback: ServiceCallback<Void?>?,
                               titleItem: TitleItem?, addedFrom: String) {
        GlobalScope.launch(Dispatchers.Main) {
                try {
                    wishlistApi.addToWishList(id).let {
                        when (it) {
                            is Result.Success -> {
                                // The caller's callback is completed only by this reload, so it
                                // reports the reload's outcome rather than just the add; the
                                // analytics below run without waiting for it.
                                fetchWishlist(true, "addToWishlist from $addedFrom", AddToWishlistCallback(callback))
                                titleItem?.let {item ->
                                    val storeId: String = storeRepository.getSelectedStore()?.profile?.location?.city ?: "NA"
                                    val storeState: String = storeRepository.getSelectedStore()?.getState() ?: "NA"

                                    AdobeAnalyticsManager.trackWishlistAdd(item.productGroupId, item.name, item.type,
                                            item.genres?.toMutableList(), storeId, storeState)
                                    // A non-numeric id throws here, after the add has succeeded,
                                    // and the catch below reports it as a failure.
                                    analyticsTracker.track(AnalyticsEventsEnum.AddToWishlist(
                                            id.toInt(),
                                            item.name,
                                            item.type ?: "",
                                            addedFrom,
                                            DisplayUtils.joinWithSemicolon(item.genres)), AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                                }
                            }
                            is Result.Error -> callback?.onFailure(it.error)
                            is Result.AccountError -> callback?.onFailure(it.error)
                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                    callback?.onFailure(e)
                } }
    }

    /**
     * Returns at once; a network fetch fills the LiveData later, while a cache hit leaves it with
     * its last value.
     */
    override fun getWishlistItems(calledFrom: String): LiveData<List<TitleItem>> {
        fetchWishlist(false, calledFrom, null)
        return liveWishlist
    }

    override fun removeFromWishlist(id: String, callback: ServiceCallback<Void?>) {
        GlobalScope.launch(Dispatchers.Main) {
                    try {
                        wishlistApi.removeFromWishList(id).let {
                            when (it) {
                                is Result.Success -> {
                                    // The cache is edited locally without a reload, so its
                                    // timestamp stays the same; the entry goes away only if id
                                    // matches the product group id string used as the key.
                                    val map = cachedProducts.toMutableMap()
                                    map.remove(id)
                                    updateCache(map)
                                    callback?.onSuccess(null)
                                    AdobeAnalyticsManager.trackWishlistRemove(id)
                                    analyticsTracker.track(AnalyticsEventsEnum.RemoveFromWishlist(id.toInt()),
                                            AnalyticsTracker.ON_DEMAND, AnalyticsTracker.SEND_ON_DEMAND)
                                }
                                is Result.Error -> callback?.onFailure(it.error)
                                is Result.AccountError -> callback?.onFailure(it.error)
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                        callback?.onFailure(e)
                    }
                } }

    /**
     * Reads only the cache, so it can lag the server by up to CACHE_DURATION.
     */
    override fun isInWishlist(id: String): Boolean = cachedProducts.containsKey(id)

    companion object {
        // 10,000 × 30 = 300,000 ms, compared against elapsed milliseconds in fetchWishlist.
        const val CACHE_DURATION = (10_000L * 30L)
    }
}
