package app.store.viewmodel

import analytics2.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import com.lanvarel.android.sdk.networking.model.graphql.store.NearbyStore
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.sdk.networking.model.graphql.store.UserStore
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * ViewModel for managing store-related state and operations.
 * Handles fetching, adding, removing, and selecting stores based on location and user actions.
 */
class StoreViewModel : ViewModel(), KoinComponent {
    private val repository: StoreRepository by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Only stored and returned by isFavoritesOnly(). loadFavoriteStores takes its own argument and
     * does not read this flag.
     */
    private var isFavoritesFilterEnabled = false
    private val storesLiveData = MutableLiveData<List<UserStore>?>()
    private var regionalStoresLiveData = MutableLiveData<List<NearbyStore>?>()
    private val userSelectedStoreLiveData = MutableLiveData<Store?>()
    private val pickedStoreLiveData = MutableLiveData<Store?>()
    private val userSelectedStoreResult = MutableLiveData<Pair<Store?, Boolean>?>()
    private val userRemovedStoreResult = MutableLiveData<Pair<Store?, Boolean>?>()
    private var userSelectedStore: Store? = null

    /**
     * Tracks the store selection event for analytics purposes.
     */
    private fun trackStoreSelection(region: LatLng, selectedTitle: TitleDetail?, totalStoreItem: Int?) {
        // Analytics fires only when redboxTitleId parses as an Int. A null title or a non-numeric
        // id sends nothing, and a null store count is sent as 0.
        selectedTitle?.redboxTitleId?.toIntOrNull()?.let { titleId ->
            analyticsTracker.track(
                AnalyticsEventsEnum.StoreSelected(
                    titleId,
                    selectedTitle.getTitleDisplayName().orEmpty(),
                    region.toString(),
                    selectedTitle.mediumType,
                    totalStoreItem ?: 0
                ),
                AnalyticsTracker.FIREBASE,
                AnalyticsTracker.ON_DEMAND
            )
        }
    }

    /**
     * # User Settable User Selected Store
     * Need to be set outside of view model
     */
    fun setSelectedStore(store: Store?) {
        // Only sets the local field. It does not touch userSelectedStoreLiveData or the
        // repository.
        userSelectedStore = store
    }

    /**
     * # User Settable Favorites Only filter
     * Need to be set outside of view model
     */
    fun setFavoritesOnly(isFavoritesOnly: Boolean) {
        isFavoritesFilterEnabled = isFavoritesOnly
    }

    /**
     * Adds a store to the repository and updates the corresponding LiveData.
     * @param store The store to be added.
     */
    fun addStore(store: Store) {
        viewModelScope.launch(Dispatchers.Main) {
            // The catch covers exceptions thrown while the repository call runs. Both that path
            // and onFailure publish (null, false), so a null store in the pair marks a failed
            // call.
            try {
                repository.saveStore(store, object : ServiceCallback<Boolean?> {
                    override fun onSuccess(result: Boolean?) {
                        // A non-null store paired with false means the repository answered but
                        // reported no update.
                        userSelectedStoreResult.value = Pair(store, result == true)
                    }

                    override fun onFailure(error: Throwable) {
                        userSelectedStoreResult.value = Pair(null, false)
                    }
                })
            } catch (e: Exception) {
                userSelectedStoreResult.value = Pair(null, false)
            }
        }
    }

    /**
     * Clears the list of regional stores by resetting the LiveData.
     */
    fun clearRegionalStore() {
        // Swaps in a new LiveData instead of posting null to the current one. Observers taken
        // earlier from nearbyStores stay on the old instance and get no later values, so
        // callers must read nearbyStores again and re-observe. This is why the field is a
        // var.
        regionalStoresLiveData = MutableLiveData<List<NearbyStore>?>()
    }

    /**
     * Clears the selected user store by resetting the corresponding LiveData.
     */
    fun clearSelectedStore() {
        userSelectedStoreLiveData.value = null
        // Also clears the repository's selection. userSelectedStore is not reset, so
        // getSelectedStore() keeps returning the last value passed to setSelectedStore.
        repository.setSelectedStore(null)
    }

    /**
     * Clears all LiveData objects and resets them to null.
     */
    fun clearAllStoreData() {
        // Posts null on the existing instances so current observers see the reset. The repository,
        // userSelectedStore and the favorites flag are left unchanged.
        userSelectedStoreLiveData.value = null
        regionalStoresLiveData.value = null
        storesLiveData.value = null
        userSelectedStoreResult.value = null
        userRemovedStoreResult.value = null
    }

    /**
     * Returns the current selected store.
     */
    fun getSelectedStore(): Store? = userSelectedStore

    /**
     * Fetches stores associated with the user and updates the stores LiveData.
     * @param isFavoritesOnly A boolean indicating whether to fetch only favorite stores.
     */
    fun loadFavoriteStores(isFavoritesOnly: Boolean = true) {
        // Defaults to favorites only, whatever setFavoritesOnly was given.
        viewModelScope.launch(Dispatchers.Main) {
            try {
                repository.fetchUserStores(
                    isFavoritesOnly,
                    object : ServiceCallback<List<UserStore>> {
                        override fun onSuccess(stores: List<UserStore>?) {
                            storesLiveData.value = stores
                        }

                        override fun onFailure(error: Throwable) {
                            storesLiveData.value = null
                        }
                    })
            } catch (e: Exception) {
                storesLiveData.value = null
            }
        }
    }

    /**
     * Returns whether the favorites-only filter is enabled.
     */
    fun isFavoritesOnly(): Boolean = isFavoritesFilterEnabled

    /**
     * Fetches stores within a geographic region based on the provided selected title.
     * @param latLng The geographic region to search for stores.
     * @param selectedTitle The title details to use for store search.
     */
    fun loadNearbyStores(latLng: LatLng, selectedTitle: TitleDetail?) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Null when no title is given, so the search is not narrowed by title.
                val productTypeId = selectedTitle?.redboxTitleId
                repository.fetchNearbyStores(latLng, productTypeId, object : ServiceCallback<List<NearbyStore>> {
                    override fun onSuccess(nearbyStores: List<NearbyStore>?) {
                        // analytics events
                        trackStoreSelection(latLng, selectedTitle, nearbyStores?.size)
                        regionalStoresLiveData.value = nearbyStores
                    }

                    override fun onFailure(error: Throwable) {
                        regionalStoresLiveData.value = null
                    }
                })
            } catch (e: Exception) {
                regionalStoresLiveData.value = null
            }
        }
    }

    /**
     * Returns the result of adding a store, if available.
     * @return A Pair containing the added Store and a success flag.
     */
    val storeSelectionResult: LiveData<Pair<Store?, Boolean>?> get() = userSelectedStoreResult

    /**
     * Returns the LiveData containing a list of user stores.
     * @return LiveData containing a list of user stores.
     */
    val userStores: LiveData<List<UserStore>?> get() = storesLiveData

    /**
     * Returns the LiveData containing a list of nearby stores.
     * @return LiveData containing a list of nearby stores.
     */
    val nearbyStores: LiveData<List<NearbyStore>?> get() = regionalStoresLiveData

    /**
     * Returns the result of removing a store, if available.
     * @return A Pair containing the removed Store and a success flag.
     */
    val storeRemovalResult: LiveData<Pair<Store?, Boolean>?> get() = userRemovedStoreResult

    /**
     * Returns the LiveData containing a selected user's store.
     * @return LiveData containing a selected store.
     */
    val selectedStoreResult: LiveData<Store?> get() = userSelectedStoreLiveData

    /**
     * The kiosk the user picks in a store list, handed only to the observers there at the pick:
     * unlike selectedStoreResult, a new observer is not given the kiosk selected before.
     */
    val storeSelectionLiveData: LiveData<Store?> get() = pickedStoreLiveData

    /** Whether kiosks near a title are listed, the list that a pick for that title comes from. */
    fun hasPlans(): Boolean = !regionalStoresLiveData.value.isNullOrEmpty()

    /**
     * Fetches the store details by its ID and sets it as the selected store.
     * @param storeId The unique identifier of the store to fetch.
     * @param callback The callback to be called upon success or failure of the fetch operation.
     */
    fun loadStoreAndSelect(storeId: String?, callback: ServiceCallback<Store>) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                repository.fetchStoreById(storeId.orEmpty(), object : ServiceCallback<Store> {
                    override fun onSuccess(store: Store?) {
                        // The LiveData is set before the caller's callback, so the callback
                        // already sees the new value.
                        repository.setSelectedStore(store)
                        userSelectedStoreLiveData.value = store
                        // Handed on to the observers of the pick, then no pick is left to replay.
                        pickedStoreLiveData.value = store
                        pickedStoreLiveData.value = null
                        callback.onSuccess(store)
                    }

                    override fun onFailure(error: Throwable) {
                        userSelectedStoreLiveData.value = null
                        callback.onFailure(error)
                    }
                })

            } catch (e: Exception) {
                // Unlike onFailure, this path leaves userSelectedStoreLiveData as it was.
                callback.onFailure(e)
            }
        }
    }

    /**
     * Removes a store from the repository and updates the corresponding LiveData.
     * @param store The store to be removed.
     */
    fun removeStore(store: Store) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                // Removal goes through updateStore. The outcome goes to userRemovedStoreResult and
                // follows the same (null, false) failure rule as addStore.
                repository.updateStore(store, object : ServiceCallback<Boolean?> {
                    override fun onSuccess(result: Boolean?) {
                        userRemovedStoreResult.value = Pair(store, result == true)
                    }

                    override fun onFailure(error: Throwable) {
                        userRemovedStoreResult.value = Pair(null, false)
                    }
                })
            } catch (e: Exception) {
                userRemovedStoreResult.value = Pair(null, false)
            }
        }
    }
}
