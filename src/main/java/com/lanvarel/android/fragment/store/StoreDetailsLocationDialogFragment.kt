/*
 * Store-location dialog in list mode that shows the details of the store already selected in
 * storeRepository, with locating and camera refresh off and no title. Both map setup and view
 * restoration open that store's details, wrapped as a FavoriteNearByStore, and skip it when no
 * store is selected.
 */
package com.lanvarel.android.fragment.store

import android.os.Bundle
import android.view.View
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import com.lanvarel.android.sdk.networking.model.graphql.store.FavoriteNearByStore

class StoreDetailsLocationDialogFragment : StoreLocationDialogFragment() {

    override fun createAdapter() = NearbyStoreAdapter(requireContext(), locationHelper)

    override fun setupMapSettings() {
        if (storeRepository.hasSelectedStore()) {
            showStoreDetails(FavoriteNearByStore(storeRepository.getSelectedStore()), true)
        }
    }

    override val isLocateEnabled: Boolean
        get() = false

    override val isStoreListMode: Boolean
        get() = true

    override val isCameraRefreshEnabled: Boolean
        get() = false

    override val titleDetail: TitleDetail?
        get() = null

    override val sourceLabel: String
        get() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only a view recreated from saved state reopens the details here; a first start relies on
        // setupMapSettings.
        savedInstanceState?.let {
            if (storeRepository.hasSelectedStore()) {
                showStoreDetails(FavoriteNearByStore(storeRepository.getSelectedStore()), true)
            }
        }
    }
}
