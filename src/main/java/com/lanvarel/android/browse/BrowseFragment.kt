/*
 * Hosts a browse page built as a ViewPager2 with tabs, whose set of tabs depends on a remote
 * config flag, and reports analytics when the page changes. onViewCreated binds the view, builds
 * the adapter and tab mediator through setupPager, then has setDeepLinkTab move to a tab index
 * stored in the activity-scoped BrowseViewModel. The trackPageChanges flag, set in onViewCreated
 * and onResume, decides whether the page-change callback sends screen, tab and collection events.
 */
package com.lanvarel.android.browse

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.base.BasePageFragment
import app.binding.TabbedPagerBinding
import app.remoteconfig.RemoteConfig
import analytics2.AnalyticsTracker
import browse3.BrowseViewModel
import browse2.HomePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Browse page
 */

class BrowseFragment : BasePageFragment() {
    private val analyticsTracker: AnalyticsTracker by inject()
    private var binding: TabbedPagerBinding? = null
    private val browseViewModel: BrowseViewModel by activityViewModels()
    /**
     * Set to true only in onViewCreated when the flag is on, and read later by setDeepLinkTab and
     * the page callback to decide whether index 3 is a real tab.
     */
    private var rbplusEnabled = false
    /**
     * Rebuilt on every setupPager call, and used for tab titles and for analytics page names.
     */
    private var pagerAdapter: HomePagerAdapter? = null

    /** Only track page changes after onResume. Other page changes are triggered by onViewCreated and setupPager. */
    private var trackPageChanges: Boolean = true

    /**
     * Applies only with more than two tabs: it switches to scrollable mode and gives each tab 40%
     * of the screen width, so a 1080 px screen gives 432 px tabs. The casts assume the first child
     * is the strip and each tab view is a LinearLayout.
     */
    private fun configureTabWidths() {
        val tabs = binding?.tabLayout ?: return
        val tabCount = tabs.tabCount

        // Special handling for 3 tabs (RBPLUS)
        if (tabCount > 2) {
            tabs.tabMode = TabLayout.MODE_SCROLLABLE
            val tabStrip = tabs.getChildAt(0) as LinearLayout
            for (i in 0 until tabCount) {
                val tab = tabStrip.getChildAt(i) as LinearLayout
                val displayMetrics = context?.resources?.displayMetrics
                displayMetrics?.let {
                    val tabWidth = (it.widthPixels * 0.4f).toInt()
                    tab.layoutParams.width = tabWidth
                }
            }
        }
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled with the view, and waits 300 ms before
     * applying the request.
     */
    private fun setDeepLinkTab() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)
            browseViewModel.selectedTab?.let { deepLinkTab ->
                val adjustedTabIndex = if (deepLinkTab == 3 && !rbplusEnabled) {
                    browseViewModel.selectedTab = null
                    return@launch
                } else if (deepLinkTab == 2 && !rbplusEnabled) {
                    1
                } else {
                    deepLinkTab
                }
                binding?.viewPager?.setCurrentItem(adjustedTabIndex, false)
            }
            // Clearing the request on every path means a deep link is applied only once.
            browseViewModel.selectedTab = null
        }
    }

    private fun setupPager(rbplusEnabled: Boolean) {
        pagerAdapter = HomePagerAdapter(rbplusEnabled, this)
        binding?.viewPager?.adapter = pagerAdapter

        // Requires binding to be set, so this may only run after bind() in onViewCreated.
        // Tabs (and setDeepLinkTab) move the pager without smooth scrolling: a page laid out during the
        // scroll would stay blank.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, true, false) { tab, position ->
            tab.text = pagerAdapter?.getPageTitle(position)
        }.attach()

        // Must run after attach(), because the mediator is what creates the tabs being resized.
        configureTabWidths()
    }

    override fun getHeaderConfig() = HeaderConfig(HeaderType.STRING, null)
    override fun getActivityFlag(): Boolean? = null
    override fun getFullscreenFlag(): Boolean? = null
    override fun isBottomNavVisible(): Boolean = true
    override fun getLayoutResId() = R.layout.fragment_browse_parent

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped with the view, and all later access goes through binding?.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Turns tracking back on, so page switches after a resume are reported even when
        // onViewCreated turned it off.
        trackPageChanges = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TabbedPagerBinding.bind(view)
        // Swiping is disabled, so pages change only through tab taps or setDeepLinkTab.
        binding?.viewPager?.isUserInputEnabled = false

        // Captured now, because the setDeepLinkTab coroutine clears the view model value later.
        val selectedTabFromViewModel = browseViewModel.selectedTab

        // Setup tabs based on RBPLUS feature flag
        if (RemoteConfig.getConfigValues().homeFlags.rbplusEnabled) {
            rbplusEnabled = true
            setupPager(true)
            setDeepLinkTab()
        } else {
            setupPager(false)
            setDeepLinkTab()
        }

        // Runs only on a fresh creation. The first page is logged here directly, because the page
        // callback is registered further down.
        if (savedInstanceState == null) {
            com.lanvarel.android.util.AnalyticsTracker.track("Browse")
            // Track movies at box tab if:
            // 1. No deep link (default launch)
            // 2. Explicitly selected movies at box tab (deep link)
            if (selectedTabFromViewModel == null || selectedTabFromViewModel == 0) {
                com.lanvarel.android.util.AnalyticsTracker.track("Browsemoviesatthebox")
                analyticsTracker.track(
                    AnalyticsEventsEnum.ScreenEvent(pagerAdapter?.getPageTitle(0)?.toString() ?: ""), AnalyticsTracker.SEND_ON_DEMAND)
            }
        }

        // A restored view with no pending deep link gets false, so restoring the pager's page does
        // not log again. A fresh view or a deep link gets true.
        trackPageChanges = savedInstanceState == null || selectedTabFromViewModel != null

        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (trackPageChanges) {
                    // Legacy event name per position. Index 3 counts only when RBPLUS is on, and
                    // any other position yields null, so no legacy event is sent.
                    val tab = when {
                        position == 0 -> {
                            "Browsemoviesatthebox"
                        }
                        position == 1 -> {
                            "Browsemoviesondemand"
                        }
                        position == 2 -> {
                            "Browsewidgetcollections"
                        }
                        position == 3 && rbplusEnabled -> {
                            "Browserbpluscollections"
                        }
                        else -> null
                    }

                    // Page 1 reports its collection only when no filters are active (checked with
                    // formatEnabled = true). Page 0 and unknown positions give a pair of nulls.
                    val (collectionId, collectionNameEnum) = when {
                        position == 0 -> {
                            null to null  // Movies at the box tab isn't a collection
                        }
                        position == 1 && !browseViewModel.hasActiveFilters(formatEnabled = true) -> {
                            RemoteConfig.getConfigValues().onDemandFlags.collectionId to "reel_collection"
                        }
                        position == 2 -> {
                            RemoteConfig.getConfigValues().widgetCollectionId to "widget_collection"
                        }
                        position == 3 && rbplusEnabled -> {
                            RemoteConfig.getConfigValues().homeFlags.rbplusCollectionId to "reel_collection"
                        }
                        else -> null to null
                    }
                    val pageName = pagerAdapter?.getPageTitle(position)?.toString() ?: ""
                    analyticsTracker.track(AnalyticsEventsEnum.ScreenEvent(pageName), AnalyticsTracker.SEND_ON_DEMAND)
                    if (tab != null) {
                        // The second argument is true when the page has no collection ID, which is
                        // the case for page 0 or a filtered page 1.
                        com.lanvarel.android.util.AnalyticsTracker.track(tab, collectionId == null)
                    }
                    // A collection event is sent only when both the ID and the name are known.
                    if (collectionId != null && collectionNameEnum != null) {
                        analyticsTracker.track(AnalyticsEventsEnum.CollectionEvent(
                            collectionNameEnum = collectionNameEnum,
                            collectionId = collectionId
                        ), AnalyticsTracker.SEND_ON_DEMAND)
                    }
                }
            }
        })
    }
}
