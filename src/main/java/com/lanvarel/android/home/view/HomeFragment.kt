/*
 * Runs the home screen: a paged vertical list of reels, a storefront slideshow and an optional
 * banner ad below the hero area. The adapter is created once per fragment instance in onCreate and
 * outlives each view. onViewCreated binds the layout, wires scrolling and pull-to-refresh, streams
 * paging data into the adapter and maps the refresh load state to showing either the list or the
 * retry layout. The banner depends on a remote config flag: when it is off, the placeholder lookup
 * yields null and the pause, resume and destroy helpers receive null. The view model is shared
 * with the host activity, so its flags and data survive view recreation.
 */
package com.lanvarel.android.home.view

import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePageFragment
import app.binding.HomeFragmentBinding
import app.home.HomeViewModel
import app.reel2.ReelAdapter
import app.remoteconfig.RemoteConfig
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.client.factory.GoogleAdsFactory
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.ReelImpressionTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class HomeFragment : BasePageFragment() {

    /**
     * Valid only between onViewCreated and onDestroyView, which sets it back to null, so every
     * access goes through a null-safe call.
     */
    private var binding: HomeFragmentBinding? = null

    private val analyticsTracker: LocalyticsAnalytics by inject()

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.LOGO, null)

    override fun isBottomNavVisible(): Boolean = true

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_home

    override fun getFullscreenFlag(): Boolean? = true

    /**
     * Scoped to the activity, so isEnabled and the paging data persist when this fragment's view
     * is recreated.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Built in onCreate rather than per view, so it is detached from the RecyclerView in
     * onDestroyView.
     */
    private var adapter: ReelAdapter? = null

    private val scrollTracker = ReelImpressionTracker()

    override fun showsMessagesButton(): Boolean = true

    private fun hideAdPlaceholder() {
        DisplayUtils.destroyAds(findAdPlaceholder())
    }

    /**
     * Returns null whenever the ad unit is disabled, even if the layout contains the placeholder.
     */
    private fun findAdPlaceholder(): ViewGroup? {
        return if (RemoteConfig.configValues.adConfig.adUnit.isAdUnitEnabled) {
            view?.findViewById(R.id.ad_placeholder_below_hero)
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Storefront ads are requested only on a fresh start, not when the fragment is restored
        // from saved state.
        if (savedInstanceState == null) {
            viewModel.loadStoreFrontAds()
        }

        val requestManager = Glide.with(this)
        adapter = ReelAdapter(requestManager, "Home")
    }

    override fun onDestroyView() {
        hideAdPlaceholder()
        // The adapter lives longer than the view, so it is unhooked from the old RecyclerView
        // before the binding is dropped.
        binding?.reelsRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        DisplayUtils.pauseAds(findAdPlaceholder())
        hideCastButton()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        AdobeAnalyticsManager.trackHome()
        analyticsTracker.tagScreen("Home")
        analyticsTracker.triggerInAppMessage("Home")

        analytics.track(
            AnalyticsEventsEnum.CollectionEvent(
                "reel_collection",
                collectionId = RemoteConfig.configValues.reelConfig.collectionId
            ),
            analytics2.AnalyticsTracker.SEND_ON_DEMAND
        )

        DisplayUtils.resumeAds(findAdPlaceholder())
        setupCastAndTint()
    }

    private fun setupViews(view: View) {
        // Captures the scroll view's bounds once into the tracker's rect, which it later checks
        // when tracking impressions on scroll.
        binding?.nestedScrollView?.getHitRect(scrollTracker.visibleRect)
        binding?.nestedScrollView?.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val activity = (activity as? MainActivity)
            // Passes true when scrolling up, for example scrollY 250 after oldScrollY 300.
            activity?.onLocationExpandedChanged(scrollY < oldScrollY)
            DisplayUtils.updateMainActivityFlag(activity, scrollY, oldScrollY)
            scrollTracker.trackImpressions("Home", binding?.reelsRecyclerView?.layoutManager)
        }
        binding?.reelsRecyclerView?.adapter = adapter
        // The list sits inside the NestedScrollView, so the outer view does the scrolling.
        binding?.reelsRecyclerView?.isNestedScrollingEnabled = false
        binding?.reelsRecyclerView?.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

        binding?.refreshLayout?.setColorSchemeResources(R.color.colorAccent)
        binding?.refreshLayout?.setOnRefreshListener {
            // The spinner is stopped by the load state collector once the refresh reaches
            // NotLoading or Error.
            adapter?.refresh()
        }
    }

    private fun setupAdBelowHero() {
        val adUnit = RemoteConfig.configValues.adConfig.adUnit
        if (adUnit.isAdUnitEnabled) {
            findAdPlaceholder()?.let { placeholder ->
                placeholder.visibility = View.GONE
                val listener = object : AdListener() {
                    private fun setPlaceholderVisibility(visibility: Int) {
                        activity?.runOnUiThread {
                            placeholder.visibility = visibility
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        activity?.runOnUiThread {
                            setPlaceholderVisibility(View.GONE)
                        }
                    }

                    override fun onAdLoaded() {
                        activity?.runOnUiThread {
                            setPlaceholderVisibility(View.VISIBLE)
                        }
                    }
                }
                // Skips creating the ad view when one with this id is already in the placeholder.
                if (placeholder.findViewById<AdManagerAdView>(R.id.homeAdBelowHero) == null) {
                    val adView = context?.let { ctx ->
                        AdManagerAdView(ctx).apply {
                            id = R.id.homeAdBelowHero
                            setAdSizes(AdSize.BANNER)
                            adUnitId = adUnit.adUnitId
                            adListener = listener
                        }
                    }
                    placeholder.addView(adView)
                }
            }
            // Runs even if no placeholder was found; then the lookup finds no ad view and nothing
            // is loaded.
            loadAdIfEnabled()
        }
    }

    private fun loadAdIfEnabled() {
        if (RemoteConfig.configValues.adConfig.adUnit.isAdUnitEnabled) {
            // The view is looked up now, but the load request is posted to the main looper and
            // runs later.
            val adView = view?.findViewById<AdManagerAdView>(R.id.homeAdBelowHero)
            Handler(Looper.getMainLooper()).post {
                adView?.loadAd(GoogleAdsFactory.createHomeRequest())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = HomeFragmentBinding.bind(view)

        setupViews(view)

        viewLifecycleOwner.lifecycleScope.launch {
            // Placeholders appear only while isEnabled is true, and the first successful refresh
            // sets it to false, so later view recreations skip them.
            if (viewModel.isEnabled) adapter?.showPlaceholders()
            // collectLatest cancels a pending submitData when newer PagingData arrives.
            viewModel.pagingData.collectLatest {
                adapter?.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Refresh state drives visibility: Loading and NotLoading show the list and hide the
            // retry layout, while Error does the reverse.
            adapter?.loadStateFlow?.collectLatest { loadStates ->
                binding?.let { binding ->
                    when (loadStates.refresh) {
                        is LoadState.Loading -> {
                            binding.pullToRefreshLayout.layout.visibility = View.GONE
                            binding.reelsRecyclerView.visibility = View.VISIBLE
                        }

                        is LoadState.NotLoading -> {
                            binding.reelsRecyclerView.visibility = View.VISIBLE
                            binding.pullToRefreshLayout.layout.visibility = View.GONE
                            binding.refreshLayout.isRefreshing = false
                            // Recorded on the shared view model so the placeholder step in the
                            // first collector is skipped next time.
                            viewModel.isEnabled = false
                        }

                        is LoadState.Error -> {
                            binding.reelsRecyclerView.visibility = View.GONE
                            binding.pullToRefreshLayout.layout.visibility = View.VISIBLE
                            binding.refreshLayout.isRefreshing = false
                        }
                    }
                }
            }
        }

        // Must run after the binding is set, because the placeholder is found through the
        // fragment's view.
        setupAdBelowHero()

        this.binding?.homeSlideShow?.initialize(viewLifecycleOwner.lifecycleScope, Glide.with(this))
        // Observing with the view lifecycle owner stops updates when the view is destroyed.
        viewModel.getStoreFrontAds().observe(viewLifecycleOwner) { ads ->
            this.binding?.homeSlideShow?.setStoreFrontAdsData(ads)
        }

        // Screen analytics fire only on a fresh start, not on restoration from saved state.
        if (savedInstanceState == null) {
            AnalyticsTracker.track("Home", false)
            analytics.track(
                AnalyticsEventsEnum.ScreenEvent(screenName = "Home"),
                analytics2.AnalyticsTracker.SEND_ON_DEMAND
            )
        }

        // Outline focus states
        this.binding?.homeSlideShow?.setOnFocusChangeListener { _, hasFocus ->
            this.binding?.focusOutlineHomeSlideShow?.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
        }
        // Same outline pattern as the slideshow: the outline is shown only while the ad
        // placeholder holds focus.
        this.binding?.adPlaceholderBelowHero?.setOnFocusChangeListener { _, hasFocus ->
            this.binding?.focusOutlineAdPlaceholder?.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
        }
    }
}
