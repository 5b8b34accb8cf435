/*
 * Hosts a two-tab pager whose page at index 1 is a LiveTvFragment, wiring the pager to its tab
 * strip and sending screen and category analytics. The view binding is created in onViewCreated
 * and dropped in onDestroyView, so every access goes through a nullable binding. A page-change
 * listener tells the Live TV page when it is selected or left, and the firstVisit flag decides
 * whether a selection also reports analytics. Once the listener is registered, an optional tab
 * argument picks the starting page.
 */
package com.lanvarel.android.watchfree

import android.os.Bundle
import android.view.View
import app.base.BasePageFragment
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.NavArgumentKey
import app.binding.WatchFreeBinding
import app.livetv2.LiveTvFragment
import app.ui.pager.SessionPagerAdapter
import app.remoteconfig.RemoteConfig
import app.di2.MonetizationModel

class WatchFreeFragment : BasePageFragment() {
    companion object

    private var binding: WatchFreeBinding? = null
    /**
     * True for a view built without saved state, and reset to true on every resume; the page
     * listener reads it to decide whether a tab change also reports analytics.
     */
    private var firstVisit = true

    override fun getLayoutResId(): Int = R.layout.fragment_watch_free

    override fun isBottomNavVisible(): Boolean = true

    override fun getHeaderConfig(): HeaderConfig? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the old view hierarchy while
        // it has no view.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        firstVisit = true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding = WatchFreeBinding.bind(view)

        // Screen analytics fire only when the view is built without saved state, so recreating the
        // view from saved state does not report the screen again.
        firstVisit = savedInstanceState == null
        if (firstVisit) {
            analytics.track(AnalyticsEventsEnum.ScreenEvent("Free On Demand"))
            AnalyticsTracker.track("LanlaDor")
        }

        // Initialize the PagerAdapter
        val adapter = SessionPagerAdapter(context, childFragmentManager)
        binding?.watchFreeViewPager?.adapter = adapter

        // Setup ViewPager with TabLayout
        binding?.watchFreeTabLayout?.setupWithViewPager(binding?.watchFreeViewPager)

        // Handle page changes and notify the LiveTvFragment about tab selection
        binding?.watchFreeViewPager?.addOnPageChangeListener(
            object : TabLayout.TabLayoutOnPageChangeListener(binding?.watchFreeTabLayout) {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Retrieve the Live TV fragment at position 1
                    val adapter = binding?.watchFreeViewPager?.adapter as? SessionPagerAdapter
                    // The Live TV page is looked up on every selection, whichever page was chosen,
                    // so both branches can tell it whether it is shown; if index 1 is not a
                    // LiveTvFragment, the cast yields null and the calls are skipped.
                    val fragment = adapter?.instantiateItem(binding!!.watchFreeViewPager, 1) as? LiveTvFragment
                    when (position) {
                        1 -> {
                            // Assuming "Live TV" is at position 1
                            if (firstVisit) {
                                analytics.track(AnalyticsEventsEnum.CategoryEvent(MonetizationModel.FLTV.toString()))
                                AnalyticsTracker.track("LiveTV")
                            }
                            fragment?.onTabSelected()
                        }

                        0 -> {
                            // Choosing index 0 first tells the Live TV page it was left, then
                            // sends the analytics.
                            fragment?.onTabDeselected()
                            if (firstVisit) {
                                analytics.track(AnalyticsEventsEnum.ScreenEvent("Free On Demand"))
                                AnalyticsTracker.track("LanlaDor", false)
                                analytics.track(
                                    AnalyticsEventsEnum.CollectionEvent(
                                        "reel_collection",
                                        contentCount = RemoteConfig.configValues.watchFreeConfig().contentCount()
                                    )
                                )
                            }
                        }
                    }
                }
            },
        )
        // Runs after the listener is attached, so a restored tab that differs from the current
        // page goes through onPageSelected; for example, a tab of 1 makes the Live TV page receive
        // onTabSelected.
        restoreSelectedTab()
    }

    /**
     * Accepts only 0 and 1: 0.coerceAtMost(1) is 0 and 0.coerceAtLeast(1) is 1, so a value such as
     * 2 or -1 is rejected.
     */
    private fun isOutOfTabRange(position: Int) = position < 0.coerceAtMost(1) || position > 0.coerceAtLeast(1)

    private fun restoreSelectedTab() {
        arguments?.let { arguments ->
            val keyTab = NavArgumentKey.tab.toString()
            // Without the key the pager is left alone, instead of acting on the 0 that getInt
            // returns by default.
            if (!arguments.containsKey(keyTab)) return
            val selectedTab = arguments.getInt(keyTab)
            if (isOutOfTabRange(selectedTab)) return
            binding?.watchFreeViewPager?.setCurrentItem(selectedTab)
        }
    }
}
