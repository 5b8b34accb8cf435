/*
 * Declares the contract for keeping track of the user's selected store and for loading and saving
 * store data. The plain methods read or change the selected store directly. The suspend fetch,
 * save and update methods hand their results to a ServiceCallback instead of returning them.
 */
package com.lanvarel.android.fragment.store.repository

import com.google.android.gms.maps.model.LatLng
import com.lanvarel.android.sdk.networking.model.graphql.store.NearbyStore
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.sdk.networking.model.graphql.store.UserStore
import com.lanvarel.android.service.util.ServiceCallback

interface StoreRepository {

    fun getSelectedStore(): Store?

    fun isStoreSaved(storeId: String): Boolean

    fun hasSelectedStore(): Boolean

    fun setSelectedStore(store: Store?)

    fun clearSelectedStore()

    /**
     * Both geoLocation and loyaltyId are nullable, so an implementation has to accept calls made
     * without a location or a loyalty id.
     */
    suspend fun fetchNearbyStores(
        geoLocation: LatLng?,
        loyaltyId: String?,
        callback: ServiceCallback<List<NearbyStore>>
    )

    suspend fun fetchUserStores(
        refresh: Boolean,
        callback: ServiceCallback<List<UserStore>>
    )

    suspend fun fetchStoreById(storeId: String, callback: ServiceCallback<Store>)

    suspend fun saveStore(store: Store, callback: ServiceCallback<Boolean?>)

    suspend fun updateStore(store: Store, callback: ServiceCallback<Boolean?>)

}
