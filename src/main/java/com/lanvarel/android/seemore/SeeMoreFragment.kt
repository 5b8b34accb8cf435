/*
 * Shows a grid of titles taken from one of three sources picked from the fragment's arguments: a
 * paged reel loaded by id through the view model, a fixed title list, or widget items shown with
 * their own adapter. createBundle writes the argument keys that the lazy properties read back. A
 * load-state collector stops the shimmer, sets the header from the first loaded item's reel name
 * when none was passed, and on a refresh error falls back to the fixed list or shows a not-found
 * message. The title grid adapter lives as long as the fragment, while the view binding is cleared
 * with each view.
 */
package com.lanvarel.android.seemore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.DisplayUtils
import app.base.BasePageFragment
import app.titlegrid.TitleGridAdapter
import app.widget.adapter.WidgetItemAdapter
import app.binding.ShimmerToolbarBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import reel.TitleListViewModel

class SeeMoreFragment : BasePageFragment() {
    /**
     * Each key read here must match the key written in createBundle; the reel id is stored as
     * "reel_id", not "reelId".
     */
    private val reelId: String? by lazy {
        arguments?.getString("reel_id")
    }

    private val titleList: ArrayList<TitleItem>? by lazy {
        arguments?.getParcelableArrayList("titleList")
    }

    private val widgetItems: ArrayList<WidgetItem>? by lazy {
        arguments?.getParcelableArrayList("widgetItems")
    }

    /**
     * A missing arguments bundle or missing key gives false.
     */
    private val isWishListSupported: Boolean by lazy {
        arguments?.getBoolean("isWishListSupported") ?: false
    }
    private val avodPathFirst: Boolean by lazy {
        arguments?.getBoolean("avodPathFirst") ?: false
    }
    /**
     * While the reel name is still unknown the header shows an empty string; it is applied again
     * once loading fills the name in.
     */
    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(
            HeaderType.STRING,
            reelName ?: ""
        )

    override fun isBottomNavVisible() = false

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_see_more

    override fun showsCartButton(): Boolean = false

    private val viewModel by viewModels<TitleListViewModel>()

    private var adapter: TitleGridAdapter? = null

    private var binding: ShimmerToolbarBinding? = null

    /**
     * The name is read from and written to the arguments bundle itself, so a name found after
     * loading lasts as long as the arguments do; with no arguments the getter returns null and the
     * setter does nothing.
     */
    private var reelName: String?
        get() = this.arguments?.getString("reelName")
        set(value: String?) {
            this.arguments?.putString("reelName", value)
        }

    override fun hasLogoNavigation() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment instance, before any view exists, and the same
        // one is attached again when the view is recreated; its wish-list and browse flags are
        // fixed at this point.
        adapter = TitleGridAdapter(
            glide = Glide.with(this),
            wishListEnabled = isWishListSupported,
            browseEnabled = avodPathFirst
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ShimmerToolbarBinding.bind(view)
        // This column count sets both the grid layout and the widget adapter, so both paths lay
        // out the same number of columns.
        val columns = DisplayUtils.getColumnCount(resources)
        binding?.recyclerView?.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.HORIZONTAL
            ).apply {
                // The !! throws if the divider drawable cannot be resolved.
                setDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.horizontal_vertical_grid_divider,
                        null
                    )!!
                )
            }
        )
        binding?.recyclerView?.layoutManager =
            GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, false)
        binding?.recyclerView?.adapter = adapter

        // A null saved state means this is a fresh creation rather than a restore, so the
        // collection view is tracked only once and not on rotation.
        if (savedInstanceState == null) {
            AnalyticsTracker.track("SeeMore", false)
            analytics.track(
                AnalyticsEventsEnum.CollectionEvent(
                    collectionName = "SeeMore",
                    collectionType = reelName
                ),
                analytics2.AnalyticsTracker.SEND_ON_DEMAND
            )
        }

        when {
            // Only the first non-empty source runs, in this order: reel id, then title list, then
            // widget items. With both a reel id and a title list, paging is used and the list
            // serves only as the fallback on error.
            !reelId.isNullOrEmpty() -> {
                reelId?.let { id ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Placeholders show only until the first load finishes, because
                        // loadEnabled is set to false when the refresh reaches NotLoading.
                        if (viewModel.loadEnabled) {
                            adapter?.submitPlaceholders()
                        }
                        // collectLatest cancels an earlier submitData when a new PagingData
                        // arrives; a null flow means nothing is collected and the shimmer keeps
                        // running.
                        viewModel.pagedTitles(id)?.collectLatest {
                            adapter?.submitData(it)
                        }
                    }
                }
            }

            !titleList.isNullOrEmpty() -> {
                titleList?.let { list ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // The fixed list is sent as a single page, and its refresh then reaches
                        // NotLoading, which runs the header logic below.
                        adapter?.submitData(PagingData.from(list))
                    }
                }
            }

            !widgetItems.isNullOrEmpty() -> {
                viewLifecycleOwner.lifecycleScope.launch {

                    val analyticsEvents = AnalyticsEventsEnum.ClickEvent(
                        "Store Front",
                        "url_tile"
                    )

                    // This local adapter hides the field and replaces it on the grid, so the
                    // load-state collector below never sees these items; that is why the shimmer
                    // is stopped directly here.
                    val adapter = WidgetItemAdapter(
                        Glide.with(this@SeeMoreFragment),
                        LayoutInflater.from(requireContext()),
                        analyticsEvents,
                        columns,
                    )
                    adapter.setItems(widgetItems)
                    binding?.recyclerView?.adapter = adapter
                    binding?.shimmerLayout?.stopShimmer()
                    binding?.shimmerLayout?.setShimmer(null)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter?.loadStateFlow?.collectLatest {
                when (it.refresh) {
                    is LoadState.NotLoading -> {
                        binding?.shimmerLayout?.stopShimmer()
                        binding?.shimmerLayout?.setShimmer(null)
                        viewModel.loadEnabled = false

                        // A reel name passed in the arguments is never replaced; otherwise the
                        // first item's reel name is stored, but only when at least one item
                        // loaded.
                        if (reelName == null) {
                            if ((adapter?.itemCount ?: 0) > 0) {
                                reelName = adapter?.peek(0)?.reelName
                            }
                        }
                        applyHeaderConfig(getHeaderConfig())
                    }
                    is LoadState.Error -> {
                        binding?.shimmerLayout?.stopShimmer()
                        binding?.shimmerLayout?.setShimmer(null)
                        // Falls back to the static title list when paging fails
                        if (!titleList.isNullOrEmpty()) {
                            // The fallback runs in its own coroutine so that collectLatest, on
                            // moving to the next load state, does not cancel the submission that
                            // this fallback itself causes.
                            viewLifecycleOwner.lifecycleScope.launch {
                                adapter?.submitData(PagingData.from(titleList!!))
                            }
                        } else {
                            // With no list to fall back on, the not-found text goes in the toolbar
                            // title and the empty grid is hidden.
                            binding?.toolbar?.pageTitle?.visibility = View.VISIBLE
                            binding?.toolbar?.pageTitle?.text =
                                resources.getString(R.string.reel_not_found)
                            binding?.recyclerView?.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * The lists are copied into ArrayList so they are stored as parcelable array lists, which
         * the lazy properties read back; sources left null are absent and are skipped by the when
         * in onViewCreated.
         */
        fun createBundle(
            titleList: List<TitleItem>? = null,
            widgetItems: List<WidgetItem>? = null,
            widgetId: String? = null,
            widgetType: WidgetType? = null,
            reelName: String? = null,
            reelId: String? = null,
            isWishListSupported: Boolean = false,
            avodPathFirst: Boolean = false
        ): Bundle {
            return bundleOf(
                "titleList" to titleList?.let { ArrayList(it) },
                "widgetItems" to widgetItems?.let { ArrayList(it) },
                "widgetId" to widgetId,
                "widgetType" to widgetType,
                "reelName" to reelName,
                "reel_id" to reelId,
                "isWishListSupported" to isWishListSupported,
                "avodPathFirst" to avodPathFirst
            )
        }
    }
}
