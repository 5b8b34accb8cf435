/*
 * Keeps the currently selected store and a local map of saved stores, and wraps StoreManager calls
 * so that each result reaches the caller through a ServiceCallback. fetchUserStores rebuilds the
 * map from the server's favorites. saveStore adds one entry and updateStore removes one, each only
 * after its server call succeeds. isStoreSaved reads that map without any network call, so it is
 * only as current as the last of those calls. fetchStoreById replaces the selection with the
 * fetched store, or with null on any failure.
 */
package store.repository

import app.store.StoreManager
import com.google.android.gms.maps.model.LatLng
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.graphql.store.NearbyStore
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.sdk.networking.model.graphql.store.UserStore
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoreRepositoryImpl: StoreRepository, KoinComponent {
    /**
     * StoreManager is resolved from Koin only on first access through storeApiInterface.
     */
    private val storeApi: Lazy<StoreManager> = inject()
    /**
     * Keys are store ids as strings, matching the storeId argument that isStoreSaved looks up.
     */
    private val storesById = HashMap<String, Store?>()
    private var selectedStore: Store? = null
    private val storeApiInterface: StoreManager
        get() = storeApi.value

    override fun setSelectedStore(store: Store?) {
        selectedStore = store
    }

    override fun getSelectedStore(): Store? {
        return selectedStore
    }

    override fun clearSelectedStore() {
        setSelectedStore(null)
        // This also empties the saved-store map, so isStoreSaved returns false for every id until
        // fetchUserStores or saveStore runs again.
        storesById.clear()
    }

    /**
     * This removes the store on the server through removeStore. The outcome is always passed to
     * onSuccess as true or false, never to onFailure. A null id is sent as 0.
     */
    override suspend fun updateStore(store: Store, callback: ServiceCallback<Boolean?>) {
        when (val stores =
            storeApiInterface.removeStore(store?.id?.toInt() ?: 0)) {
            is Result.Success -> {
                storesById.remove(store?.id)
                callback.onSuccess(true)
            }
            is Result.Error -> {
                callback.onSuccess(false)
            }
            is Result.AccountError -> {
                callback.onSuccess(false)
            }

            else -> callback.onSuccess(false)
        }
    }

    override suspend fun fetchNearbyStores(
        geoLocation: LatLng?,
        loyaltyId: String?,
        callback: ServiceCallback<List<NearbyStore>>
    ) {
        // A missing location falls back to latitude and longitude 0.0, and a null loyaltyId
        // becomes an empty code. Both coordinates are narrowed to Float for the API.
        val latLng = geoLocation ?: LatLng(0.0, 0.0)
        val locationCode = loyaltyId.orEmpty()
        when (val stores =
            storeApiInterface.getNearbyStores(latLng.latitude.toFloat(), latLng.longitude.toFloat(), locationCode)) {
            is Result.Success -> {
                callback.onSuccess(stores.data?.nearbyStores)
            }
            is Result.Error -> {
                callback.onFailure(stores.error.cause)
            }

            else -> callback.onFailure(stores.errorOrNull?.cause)
        }
    }

    override suspend fun fetchUserStores(refresh: Boolean, callback: ServiceCallback<List<UserStore>>) {
        when (val stores = storeApiInterface.getFavoriteStores(refresh)) {
            is Result.Success -> {
                // Clearing before refilling drops stores that are no longer in the favorites list.
                // If the server returns a null item list, the map stays empty.
                storesById.clear()
                stores.data?.items?.let { storeList ->
                    storeList.forEach { store ->
                        storesById[store.store?.id.toString()] = store.store
                    }
                }
                callback.onSuccess(stores.data?.items)
            }
            is Result.Error -> {
                callback.onFailure(stores.error.cause)
            }

            else -> callback.onFailure(stores.errorOrNull?.cause)
        }
    }

    override suspend fun saveStore(store: Store, callback: ServiceCallback<Boolean?>) {
        when (val stores =
            storeApiInterface.addStore(store?.id?.toInt() ?: 0)) {
            is Result.Success -> {
                // The store is cached only after the server accepts it, so isStoreSaved reflects
                // only confirmed saves.
                storesById[store?.id.toString()] = store
                callback.onSuccess(true)
            }
            is Result.Error -> {
                callback.onSuccess(false)
            }

            is Result.AccountError -> {
                callback.onSuccess(false)
            }

            else -> callback.onSuccess(false)
        }
    }

    override suspend fun fetchStoreById(storeId: String, callback: ServiceCallback<Store>) {
        when (val stores =
            storeApiInterface.getStoreById(storeId)) {
            is Result.Success -> {
                setSelectedStore(stores.data)
                callback.onSuccess(stores.data)
            }
            is Result.Error -> {
                // A failed fetch resets the selection, so hasSelectedStore no longer reports the
                // previous store.
                setSelectedStore(null)
                callback.onFailure(stores.error.cause)
            }

            else -> {
                setSelectedStore(null)
                callback.onFailure(stores.errorOrNull?.cause)
            }
        }
    }

    override fun hasSelectedStore(): Boolean {
        return selectedStore != null
    }

    override fun isStoreSaved(storeId: String): Boolean {
        return storesById.containsKey(storeId)
    }
}
