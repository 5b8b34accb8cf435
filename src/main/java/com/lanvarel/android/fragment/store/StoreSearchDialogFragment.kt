/*
 * Store-search dialog with locating and camera refresh enabled that starts the map at the device's
 * current position. onCreate loads favorites for signed-in users and otherwise only shows loading.
 * onViewCreated connects the user, nearby, selection and removal streams, and on a fresh start
 * requests stores near the last known location.
 */
package com.lanvarel.android.fragment.store

import android.os.Bundle
import android.view.View
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail

class StoreSearchDialogFragment : StoreLocationDialogFragment() {

    override fun createAdapter() = NearbyStoreAdapter(requireContext(), locationHelper)

    override fun setupMapSettings() {
        // Leaves the map where it is if there is no location helper or no current position.
        locationHelper?.getCurrentLatLng()?.let { moveMapTo(it) }
    }

    override val isLocateEnabled: Boolean
        get() = true

    override val isStoreListMode: Boolean
        get() = false

    override val isCameraRefreshEnabled: Boolean
        get() = true

    override val titleDetail: TitleDetail?
        get() = null

    override val sourceLabel: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // load in user's favorites stores if signed in
        if (sharedPreferencesManager.isSignedIn()) {
            viewModel.loadFavoriteStores()
        } else {
            setLoading(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.userStores.observe(viewLifecycleOwner, userStoresObserver)
        viewModel.nearbyStores.observe(viewLifecycleOwner, nearbyStoresObserver)
        viewModel.storeSelectionResult.observe(viewLifecycleOwner, favoriteObserver)
        viewModel.storeRemovalResult.observe(viewLifecycleOwner, favoriteUpdateObserver)

        // The block runs only when savedInstanceState is null, so a restored view does not request
        // nearby stores again.
        savedInstanceState ?: let {
            lastNearbyLocation?.let {
                viewModel.loadNearbyStores(it, titleDetail)
            }
        }
    }
}
