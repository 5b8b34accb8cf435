/*
 * Shows a three-page pager (perks, wish list, library) to a logged-in user, and otherwise sends
 * them to the sign-in/sign-up destination with the same arguments. onViewCreated binds the view,
 * attaches the adapter and page listener, links the tabs, and then jumps to a tab index from the
 * arguments. After that it may forward to the sign-in settings, payment method or on-demand
 * settings screens when their flags are set. The trackingEnabled flag is shared by onViewCreated,
 * onResume and the page listener, and decides whether a page change sends analytics. Binding is
 * cleared in onDestroyView, so every use goes through safe calls.
 */
package com.lanvarel.android.myredbox.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import app.base.BasePageFragment
import app.binding.TabsPagerBinding
import app.wishlist2.LibraryFragment
import app.wishlist2.WishlistFragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.util.AnalyticsTracker
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.NavArgumentKey
import org.koin.android.ext.android.inject
import perks3.WelsaBexFragment

class MyRedboxFragment : BasePageFragment() {

    object TabIndexValidator {
        /**
         * Indices 0, 1 and 2 pass, which matches getCount; for example 2 gives false, while 3 and
         * -1 give true.
         */
        fun isOutOfRange(tabIndex: Int): Boolean =// tabIndex must be between 0-2
            tabIndex < 0 || tabIndex in 3..Int.MAX_VALUE
    }
    private var binding: TabsPagerBinding? = null

    /**
     * Only the first page receives the fragment's arguments; the other two pages are built without
     * any.
     */
    class MyRedboxPagerAdapter(manager: FragmentManager, behavior: Int, private val arguments: Bundle?) :
            FragmentStatePagerAdapter(manager, behavior) {
        override fun getCount(): Int {
            return 3
        }

        /**
         * Each call builds a new fragment; any position other than 0 or 1 falls into the else
         * branch and gets the library page.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    WelsaBexFragment.newInstance(arguments)
                }
                1 -> {
                    WishlistFragment()
                }
                else -> {
                    LibraryFragment()
                }
            }
        }

        /**
         * setupWithViewPager reads these titles to label the tabs.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> {
                    "MY PERKS"
                }
                1 -> {
                    "WISH LIST"
                }
                else -> {
                    "LIBRARY"
                }
            }
        }
    }

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.STRING, R.string.my_redbox)

    override fun isBottomNavVisible() = true

    override fun getLayoutResId(): Int {
        return R.layout.fragment_my_redbox_new
    }

    override fun showsMessagesButton() = true
    override fun showsMyRedboxButton() = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Set to false when the view is rebuilt from saved state, so page changes during setup are not
     * tracked; onResume sets it back to true.
     */
    private var trackingEnabled = true // enabled by default.

    override fun onResume() {
        super.onResume()
        tracker.triggerInAppMessage("My Redbox")
        // Allow onPageSelected() to track events again.
        trackingEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (sharedPrefs.isLoggedIn()) {
            binding = TabsPagerBinding.bind(view)
            // The track call runs only on a first creation, because the Elvis branch is skipped
            // when saved state exists.
            savedInstanceState ?: AnalyticsTracker.track("Welsabex")
            // When savedInstanceState exists, that means user already entered this screen at some point.
            trackingEnabled = savedInstanceState == null
            // Order matters: the adapter and page listener must exist before restoreSelectedTab
            // calls setCurrentItem, so a jump to a tab fires onPageSelected.
            setupViewPager()
            setupTabLayout()
            restoreSelectedTab()

            // After restoring a selected tab, track the appropriate screen.
            savedInstanceState ?: AnalyticsTracker.track("My Redbox")

            // getBoolean returns false for a missing key, and the safe call gives null when there
            // are no arguments, so the checks below compare against true.
            val isSignInSettings = arguments?.getBoolean("signInSettings")
            val isPaymentMethod = arguments?.getBoolean("paymentMethod")

            val isOndemand = arguments?.getBoolean("onDemandSettings")

            // Each flag is removed after navigating so that a rebuilt view does not navigate
            // again. If several flags are set, the navigations run in this order.
            if (isSignInSettings == true && sharedPrefs.isLoggedIn()) {
                findNavController().navigate(R.id.action_global_navigate_to_sign_in_settings)
                arguments?.remove("signInSettings")
            }

            if (isPaymentMethod == true && sharedPrefs.isLoggedIn()) {
                findNavController().navigate(R.id.action_global_navigate_to_payment_method_fragment)
                arguments?.remove("paymentMethod")
            }

            if (isOndemand == true && sharedPrefs.isLoggedIn()) {
                findNavController().navigate(R.id.action_global_navigate_to_ondemand_settings_fragment)
                arguments?.remove("onDemandSettings")
            }
        } else {
            // No binding is made on this path, so the pager helpers are never called.
            findNavController().navigate(R.id.action_global_navigate_to_sign_in_sign_up, arguments)
        }

    }

    private val tracker: LocalyticsAnalytics by inject()

    private fun restoreSelectedTab() {
        arguments?.let {
            val tabKey = NavArgumentKey.tab.toString()
            // With no tab argument the pager stays on its default first page.
            if (!it.containsKey(tabKey)) return
            val tabIndex = it.getInt(tabKey)

            // Early return when 'tabIndex' argument is out of range.
            val isOutOfRange = MyRedboxFragment.TabIndexValidator.isOutOfRange(tabIndex)
            if (isOutOfRange) return
            binding?.viewPager?.setCurrentItem(tabIndex)
        }
    }

    private fun setupTabLayout() {
        val context = context ?: return
        DisplayUtils.setTabPadding(context, binding?.tabLayout, 20)
        // Links the tabs to the pager's pages and titles; this needs the adapter set first, which
        // setupViewPager does.
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
    }

    private fun setupViewPager() {
        val adapter = MyRedboxPagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, arguments)
        binding?.viewPager?.adapter = adapter
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // While the pager scrolls, parent views may intercept touches again, undoing the
                // request made in the touch listener below.
                binding?.viewPager?.parent?.requestDisallowInterceptTouchEvent(false)
            }

            override fun onPageSelected(position: Int) {
                if (trackingEnabled) {
                   onTabSelected(position)
                }


                // This runs on every page change, whether or not tracking is enabled.
                mainActivity?.setBottomNavHidden(true)

            }
        })
        binding?.viewPager?.setOnTouchListener { v, event ->
            // keep parent views from intercepting the pager's touch events
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false leaves the pager to handle the touch itself.
            false
        }
    }

    /**
     * Positions 0 to 2 each send one event and one screen tag, and any other position sends
     * neither. Every call ends with trackMyRedboxTab.
     */
    private fun onTabSelected(position: Int) {
        when (position) {

            0 -> {
                AnalyticsTracker.track("Welsabex")
                tracker.tagScreen("My Redbox: My Perk")
            }
            1 -> {
                AnalyticsTracker.track("Wishlist")
                tracker.tagScreen("Wishlist: All")
            }
            2 -> {
                AnalyticsTracker.track("Library")
                tracker.tagScreen("My Redbox: Library")
            }
        }
        AdobeAnalyticsManager.trackMyRedboxTab(position)
    }

}
