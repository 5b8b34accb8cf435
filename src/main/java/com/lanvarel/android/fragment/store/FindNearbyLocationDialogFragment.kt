/*
 * Store-location dialog that shows stores near the last known location for one title, optionally
 * within a purchase flow. createArguments packs the title and the purchase flag, and onCreate
 * unpacks them and marks loading before any view exists. onViewCreated connects the view model's
 * nearby-store and favorite streams to the base-class observers, requests nearby stores for the
 * title, and turns on favorites-only mode, which onDestroyView turns off again.
 */
package com.lanvarel.android.fragment.store

import android.os.Bundle
import android.view.View
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail

class FindNearbyLocationDialogFragment : StoreLocationDialogFragment() {

    /**
     * Assigned only in onCreate, so the adapter and sourceLabel read it after arguments are
     * unpacked.
     */
    override var titleDetail: TitleDetail? = null
        private set
    private var purchase: Boolean? = null

    /**
     * A null or non-numeric title id becomes a null Int.
     */
    override fun createAdapter() = NearbyStoreAdapter(
        requireContext(),
        locationHelper,
        purchase,
        titleDetail?.redboxTitleId?.toIntOrNull()
    )

    override fun setupMapSettings() = zoomToDefault()

    override fun resetLoadingState() {
        // Does nothing until a last nearby location is known.
        lastNearbyLocation?.let { viewModel.loadNearbyStores(it, titleDetail) }
    }

    override val isLocateEnabled: Boolean
        get() = false

    override val isStoreListMode: Boolean
        get() = false

    override val isCameraRefreshEnabled: Boolean
        get() = true

    /**
     * Empty when there is no title or no title id.
     */
    override val sourceLabel: String
        get() = titleDetail?.redboxTitleId.orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleDetail = arguments?.getParcelable<TitleDetail>("titleDetails")
        // getBoolean returns false for a missing key, so purchase is null only when there are no
        // arguments.
        purchase = arguments?.getBoolean("purchase")
        setLoading(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setFavoritesOnly(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.locationsFragmentNoResultsTextView?.setText(R.string.locationsFragmentGeocodeTryDifferentArea)

        viewModel.nearbyStores.observe(viewLifecycleOwner, nearbyStoresObserver)
        viewModel.storeSelectionResult.observe(viewLifecycleOwner, favoriteObserver)
        viewModel.storeRemovalResult.observe(viewLifecycleOwner, favoriteUpdateObserver)

        lastNearbyLocation?.let {
            viewModel.loadNearbyStores(it, titleDetail)
        }

        // Enabled after the observers and the load request are in place, and reverted in
        // onDestroyView so the flag does not outlast this view.
        viewModel.setFavoritesOnly(true)
    }

    companion object {

        /**  Creates a bundle that can be used as the arguments for creating a [FindNearbyLocationDialogFragment] */
        fun createArguments(title: TitleDetail?, isPurchaseFlow: Boolean): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("titleDetails", title)
            bundle.putBoolean("purchase", isPurchaseFlow)
            return bundle
        }
    }
}
