/*
 * Contract for loading promo codes and points history, which report back through a ServiceCallback
 * instead of a return value, plus a synchronous read of a stored token.
 */
package app.welsabex

import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Perks
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksTransactionHistory
import com.lanvarel.android.service.util.ServiceCallback

interface PerksRepo {
    suspend fun getPromoCodes(callback: ServiceCallback<Perks?>)
    suspend fun getPerksPointsHistory(callback: ServiceCallback<List<PerksTransactionHistory>?>)
    fun getStoredToken(): String

    /**
     * onOffers receives a nullable list whose entries may also be null; onEmpty is a separate
     * signal.
     */
    interface OffersCallback {
        fun onOffers(offers: List<Offer?>?)
        fun onEmpty()
    }

    interface Done {
        fun done()
    }
}
