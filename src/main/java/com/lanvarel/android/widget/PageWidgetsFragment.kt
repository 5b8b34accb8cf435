/*
 * Shows a storefront page as a paged list of widgets, configured by the argument bundle that
 * createBundle builds. onViewCreated picks one of two scrolling layouts depending on whether the
 * device reports low memory and attaches a WidgetPagingAdapter to it. loadWidgetsForStorefront
 * feeds that adapter either the widgets passed as arguments or pages fetched from the
 * activity-scoped WidgetViewModel. The adapter's refresh load state decides which of the list, the
 * progress bar and the pull-to-refresh error layouts is visible, and onResume refreshes the
 * adapter when a stored preference flag asks for it.
 */
package com.lanvarel.android.widget

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePageFragment
import app.binding.HomeBinding
import app.remoteconfig.RemoteConfig
import app.widget.adapter.WidgetPagingAdapter
import app.widget.adapter.WidgetViewModel
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.util.DisplayUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import session.prefs.PrefsStore

class PageWidgetsFragment : BasePageFragment() {

    /**
     * Scoped to the activity, so every page fragment in the same activity shares one
     * WidgetViewModel and its refresh flags.
     */
    private val viewModel : WidgetViewModel by activityViewModels()
    private val service: PrefsStore by inject()

    /**
     * Set only between onViewCreated and onDestroyView; view access uses safe calls, so callbacks
     * that arrive after the view is gone do nothing.
     */
    private var binding: HomeBinding? = null
    /**
     * A missing bundle or a missing key both give false.
     */
    private val deeplinkedFlag by lazy {
        arguments?.getBoolean(ARG_DEEPLINKED_PAGE) ?: false
    }
    private var storefrontId: String? = null
    /**
     * Kept in a field so the swipe-refresh listener, the load-state collector and onResume use the
     * current adapter; cleared in onDestroyView.
     */
    private var adapter: WidgetPagingAdapter? = null
    /**
     * Read once when the fragment is constructed, so the layout choice stays fixed for this
     * instance.
     */
    private val isLowMemory = DisplayUtils.isLowMemory()
    /**
     * Drops elements that are not Widget and is null when no array was passed.
     */
    private val widgetsArgument by lazy {
        arguments?.getParcelableArray(ARG_WIDGETS)?.filterIsInstance<Widget>()?.toTypedArray()
    }
    /**
     * Falls back to the default store id from remote config, so a fragment created with an empty
     * bundle shows the default storefront.
     */
    private val storeFrontIdArgument by lazy {
        arguments?.getString(ARG_STOREFRONT_ID) ?: RemoteConfig.getConfigValues().getDefaultStore().getId()
    }
    /**
     * Read once on first use, like the lazy arguments above.
     */
    private val isUsedWithinPager2 by lazy {
        arguments?.getBoolean(ARG_USED_WITH_VIEWPAGER2) ?: false
    }
    /**
     * Stores the observed storefront name, which getHeaderConfig uses as the header text of a
     * deeplinked page, before the header is applied.
     */
    private val storeFrontListener = { name: String ->
        if (name != storefrontId) {
            storefrontId = name
            applyHeaderConfig(getHeaderConfig())
        }
        applyHeaderConfig(getHeaderConfig())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_page_widgets_toolbar

    override fun showsCartButton() = !isDeeplinkedPage()

    override fun isBottomNavVisible() = !isDeeplinkedPage()

    override fun showsMessagesButton() = !isDeeplinkedPage()

    override fun hasLogoNavigation() = isDeeplinkedPage()

    /**
     * True only for the default storefront opened without widgets and not through a deeplink, for
     * example a bundle from createBundle() with no arguments.
     */
    override fun getFullscreenFlag() = isDefaultStorefrontWithoutWidgets() && !isDeeplinkedPage()

    override fun getHeaderConfig() = if (isDeeplinkedPage()) {
        HeaderConfig(HeaderType.STRING, storefrontId)
    } else {
        HeaderConfig(HeaderType.LOGO, null)
    }

    private fun isDeeplinkedPage(): Boolean {
        return deeplinkedFlag
    }

    private fun getStoreFrontId(): String {
        return storeFrontIdArgument
    }

    /**
     * Passing widgets, even for the default store id, makes this false.
     */
    private fun isDefaultStorefrontWithoutWidgets(): Boolean {
        return widgetsArgument == null && storeFrontIdArgument == RemoteConfig.getConfigValues().getDefaultStore().getId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = HomeBinding.bind(view)
        // Turning off parent-hierarchy animation on both containers keeps layout transitions
        // inside the page from animating the enclosing pager.
        if (isUsedWithinPager2) {
            binding?.homeFragmentLinearLayout?.layoutTransition?.setAnimateParentHierarchy(false)
            binding?.homeFragmentLinearLayoutLowEnd?.layoutTransition?.setAnimateParentHierarchy(false)
        }
        when {
            // Only pages that are neither the default storefront nor deeplinked lose their
            // toolbar, because deeplinked pages need it for the storefront name.
            !isDefaultStorefrontWithoutWidgets() && !isDeeplinkedPage() -> hideHeader()
        }
        if (!isDefaultStorefrontWithoutWidgets()) {
            binding?.fbConfigMessageBanner?.visibility = GONE
        }

        super.onViewCreated(view, savedInstanceState)

        val listenFullScreenEvents = getFullscreenFlag() == true || isBottomNavVisible()
        // Holds the RecyclerView that receives the adapter: recyclerNested inside the
        // NestedScrollView on normal devices, and recyclerLowEnd otherwise.
        val nestedScrollView = if (!isLowMemory) {
            binding?.nestedScrollView?.visibility = VISIBLE
            if (listenFullScreenEvents) {
                // When scrollY is below oldScrollY the user is scrolling up, and the location bar
                // expands.
                binding?.nestedScrollView?.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                    if (getFullscreenFlag() == true) {
                        (activity as? MainActivity)?.onLocationExpandedChanged(scrollY < oldScrollY)
                    }
                    if (isBottomNavVisible()) {
                        DisplayUtils.updateMainActivityFlag(activity as? MainActivity, scrollY, oldScrollY)
                    }
                }
            }

            binding?.recyclerNested
        } else {
            binding?.homeFragmentLinearLayoutLowEnd?.visibility = VISIBLE
            if (listenFullScreenEvents) {
                binding?.recyclerLowEnd?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
                    // A RecyclerView reports only deltas, so dy < 0 means scrolling up, and dy is
                    // passed with 0 where the nested path passes absolute offsets.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (getFullscreenFlag() == true) {
                            (activity as? MainActivity)?.onLocationExpandedChanged(dy < 0)
                        }
                        if (isBottomNavVisible()) {
                            DisplayUtils.updateMainActivityFlag(activity as? MainActivity, dy, 0)
                        }
                    }
                })
            }

            binding?.recyclerLowEnd
        }


        val adapter = WidgetPagingAdapter(this)
        this.adapter = adapter
        nestedScrollView?.adapter = adapter
        // Runs after the adapter is stored in the field, because loading submits data through that
        // field.
        loadWidgetsForStorefront()
        val storeFrontName = viewModel.observeStoreFrontName(getStoreFrontId()!!)
        storeFrontName.observe(viewLifecycleOwner, storeFrontListener)

        // collectLatest drops work on a stale load state when a newer one arrives, and the
        // collector stops with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            this@PageWidgetsFragment.adapter?.loadStateFlow?.collectLatest {
                binding?.let { binding ->
                    when (it.refresh) {
                        is LoadState.Loading -> {
                            binding.layoutPullToRefresh.layout.visibility = GONE
                            binding.layoutPullToRefresh2.layout.visibility = GONE
                            nestedScrollView?.visibility = VISIBLE
                            binding.progressBar.visibility = VISIBLE
                        }
                        is LoadState.NotLoading -> {
                            nestedScrollView?.visibility = VISIBLE
                            binding.layoutPullToRefresh.layout.visibility = GONE
                            binding.layoutPullToRefresh2.layout.visibility = GONE
                            binding.swipeRefresh.isRefreshing = false
                            binding.progressBar.visibility = GONE
                        }
                        is LoadState.Error -> {
                            // A failed refresh hides the list and shows both pull-to-refresh
                            // layouts so the user can swipe to retry.
                            nestedScrollView?.visibility = GONE
                            binding.layoutPullToRefresh.layout.visibility = VISIBLE
                            binding.layoutPullToRefresh2.layout.visibility = VISIBLE
                            binding.swipeRefresh.isRefreshing = false
                            binding.progressBar.visibility = GONE
                        }
                    }
                }
            }
        }

        binding?.swipeRefresh?.let {
            it.setColorSchemeResources(R.color.colorAccent)
            // The refresh reloads from the paging source, and the resulting load states update the
            // views through the collector above.
            it.setOnRefreshListener {
                this@PageWidgetsFragment.adapter?.refresh()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    @Suppress("DEPRECATION")
    override fun onPause() {
        super.onPause()
        // The cast button is hidden on pause and set up again on resume only on the default
        // storefront page.
        if (isDefaultStorefrontWithoutWidgets()) {
            hideCastButton()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDefaultStorefrontWithoutWidgets()) {
            setupCastAndTint()
        }
        // The flag is consumed only while a view exists; otherwise it stays set for a later
        // resume. Clearing it after markAllStale lets just this page handle it, and the page
        // refreshes only if the view model still reports it stale.
        if (service.movieWatchedRefreshCachedPages) {
            if (view != null) {
                viewModel.markAllStale()
                service.movieWatchedRefreshCachedPages = false
                val storefrontId = getStoreFrontId()
                if (storefrontId.isNotBlank()) {
                    if (viewModel.needsRefresh(storefrontId)) {
                        viewModel.setRefreshFlag(storefrontId, false)
                        adapter?.refresh()
                    }
                }
            }
        }
    }

    /**  ARGS related */
    companion object {
        private const val ARG_USED_WITH_VIEWPAGER2 = "isUsedWithinPager2"
        private const val ARG_DEEPLINKED_PAGE = "deeplinkedPage"
        private const val ARG_WIDGETS = "widgets"
        private const val ARG_STOREFRONT_ID = "storeFrontId"

        /**
         * Every parameter is optional, and a call with none gives the default storefront, not
         * deeplinked and outside a ViewPager2.
         */
        fun createBundle(
            widgets: Array<Widget>? = null,
            storeFrontId: String? = null,
            deeplinkedPage: Boolean = false,
            usedWithViewPager2 : Boolean = false
        ) = bundleOf(
            ARG_STOREFRONT_ID to storeFrontId,
            ARG_WIDGETS to widgets,
            ARG_DEEPLINKED_PAGE to deeplinkedPage,
            ARG_USED_WITH_VIEWPAGER2 to usedWithViewPager2
        )
    }

    private fun loadWidgetsForStorefront() {
        // viewLifecycleOwner throws when there is no view, so loading is skipped in that case.
        if (view != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                when {
                    // Passed widgets take priority and are shown as one static page; an empty
                    // array falls through to fetching by storefront id.
                    widgetsArgument?.isNotEmpty() == true -> {
                        adapter?.submitData(PagingData.from(widgetsArgument!!.toList()))
                    }
                    // A blank id loads nothing. The second argument is false only for the default
                    // storefront without widgets, and a null result from getWidgetPages collects
                    // nothing.
                    getStoreFrontId().isNotBlank() -> {
                        viewModel.getWidgetPages(
                            getStoreFrontId(),
                            !isDefaultStorefrontWithoutWidgets()
                        )?.collectLatest {
                            adapter?.submitData(it)
                        }
                    }
                }
            }
        }
    }

    private fun hideHeader() {
        binding?.toolbar?.toolbar?.visibility = GONE
        mainActivity?.hideMessageBanner()
    }
}
