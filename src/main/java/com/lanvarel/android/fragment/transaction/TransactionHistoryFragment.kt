/*
 * Shows transaction history as a full-screen dialog with tabs and a swipeable pager, where a
 * TabLayoutMediator links each pager page to a tab title chosen by position. The adapter starts
 * with the saved redboxPlusEnabled flag, and an extra page is switched on once the view model
 * reports a non-empty plan list. The selected page index travels through selectedTabPosition:
 * onSaveInstanceState stores it, onViewStateRestored reads it back, and onResume moves the pager
 * there. Each page change reports the current tab to both analytics services by matching its title
 * text.
 */
package com.lanvarel.android.fragment.transaction

import analytics.adobe.AdobeAnalyticsManager
import analytics.LocalyticsAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFullScreenDialogFragment
import app.binding.TransactionHistoryBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lanvarel.android.activity.R
import org.koin.android.ext.android.inject
import app.subscriptions.RbPlusSubscriptions
import app.remoteconfig.RemoteConfig
import subscriptions.SubscriptionMaintenanceViewModel
import analytics2.AnalyticsTracker
import app.transactionhistory.RentalPagerAdapter

class TransactionHistoryFragment : BaseFullScreenDialogFragment() {

    /**
     * Whether the adapter includes the extra page; this code only ever sets it to true, from saved
     * state or from the plan observer.
     */
    private var redboxPlusEnabled = false

    private var pagerAdapter: RentalPagerAdapter? = null

    private var binding: TransactionHistoryBinding? = null

    override fun getTitle(): String {
        return "TransactionHistory"
    }

    private val analytics: LocalyticsAnalytics by inject()

    private val subscriptionService: RbPlusSubscriptions by inject()

    private val tracker: AnalyticsTracker by inject()

    private val viewModel: SubscriptionMaintenanceViewModel by viewModels()

    /**
     * Nullable because currentItem read through a null binding yields null, which onResume treats
     * as page 0.
     */
    private var selectedTabPosition: Int? = 0

    /**
     * This method adjusts the width of each tab, in the case where there are too many tabs to fit the screen
     * and the tab layout needs to change to scrollable
     */
    private fun adjustTabWidths() {
        // Number of tabs
        val tabCount = binding?.transactionTabLayout?.tabCount ?: 0

        // With more than two tabs, each tab view gets 40% of the screen width, so on a 1080-pixel
        // screen three tabs take 432 pixels each, 1296 in all, and the strip scrolls.
        if (tabCount > 2) {
            binding?.transactionTabLayout?.tabMode = TabLayout.MODE_SCROLLABLE

            // The first child of the TabLayout is treated as the strip that holds the tab views;
            // if the casts fail, the widths stay as they are.
            val slidingTabStrip = binding?.transactionTabLayout?.getChildAt(0) as? LinearLayout

            for (i in 0 until tabCount) {
                val tabView = slidingTabStrip?.getChildAt(i) as? LinearLayout
                val displayMetrics = context?.resources?.displayMetrics
                displayMetrics?.let { metrics ->
                    tabView?.layoutParams?.width = (metrics.widthPixels * 0.4f).toInt()
                }
            }
        }
    }

    /**
     * registers a callback that tracks the selected tab whenever the page changes
     */
    private fun registerPageChangeCallback() {
        binding?.transactionViewPager?.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Remembered so that onResume and onSaveInstanceState can return to this page.
                selectedTabPosition = position
                trackSelectedTab()
            }
        })
    }

    /**
     * tracks the selected tab (logic -> compares the selected tab position with text)
     */
    private fun trackSelectedTab() {
        // Reads the title of the tab layout's selected tab, not the callback position; a missing
        // tab gives the text "null", which matches no branch, so nothing is tracked.
        val tab = binding?.transactionTabLayout?.getTabAt(binding?.transactionTabLayout?.selectedTabPosition ?: 0)?.text.toString()
        // Titles are compared ignoring case, and the position-2 title depends on remote config, so
        // that page is tracked under whichever title it shows.
        if (tab.equals(getString(R.string.at_the_kiosk_title), ignoreCase = true)) {
            AdobeAnalyticsManager.trackPage("Transaction History: At the Box", "Profile", "Transaction History")
            analytics.tagScreen("Transaction History: At the Box")
        } else if (tab.equals(getString(R.string.on_demand), ignoreCase = true)) {
            AdobeAnalyticsManager.trackPage("Transaction History: OnDemand", "Profile", "Transaction History")
            analytics.tagScreen("Transaction History: OnDemand")
        } else if (tab.equals(getString(R.string.starz), ignoreCase = true)) {
            AdobeAnalyticsManager.trackPage("Transaction History: Starz", "Profile", "Transaction History")
            analytics.tagScreen("Transaction History: Starz")
        } else if (tab.equals(getString(R.string.redbox_plus), ignoreCase = true)) {
            AdobeAnalyticsManager.trackPage("Transaction History: Redbox+", "Profile", "Transaction History")
            analytics.tagScreen("Transaction History: Redbox+")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On a fresh start there is no bundle, so the flag defaults to false.
        redboxPlusEnabled = savedInstanceState?.getBoolean(IS_REDBOX_PLUS_ENABLED) ?: false
        // The account is set only on first creation with the feature enabled, not again after a
        // state restore.
        if (RemoteConfig.getConfigValues().getFeatures().isEnabled && savedInstanceState == null)
            viewModel.setAccount(subscriptionService)

        binding = TransactionHistoryBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later calls through binding?. become no-ops once the view is gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding?.transactionViewPager?.setCurrentItem(selectedTabPosition ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val tabSelected = binding?.transactionViewPager?.currentItem ?: 0
        // Read back under the same key in onViewStateRestored.
        outState.putInt("transactionType", tabSelected)
        outState.putBoolean(IS_REDBOX_PLUS_ENABLED, redboxPlusEnabled)

        selectedTabPosition = binding?.transactionViewPager?.currentItem
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.transactionHistoryBackBtn?.setOnClickListener {
            this.dismiss()
        }
        // Built with the current flag, so after a restore the extra page exists before the
        // observer delivers anything.
        pagerAdapter = RentalPagerAdapter(context, childFragmentManager, lifecycle, redboxPlusEnabled)

        /**
         * This block checks to see if a redbox plus subscription exists, then tells the pager adapter
         * to include the extra page for it.
         */
        val redboxSubscriptionsResponse = viewModel.observeRedboxPlans()
        redboxSubscriptionsResponse.observe(viewLifecycleOwner) {
            // A null response or an empty plan list leaves the flag unchanged, so the extra page
            // is never removed here.
            val isRedboxSubscriptionActive = it?.subscriptionPlans?.isNotEmpty() == true
            if (isRedboxSubscriptionActive) {
                redboxPlusEnabled = true
                pagerAdapter?.setIncludeExtra(redboxPlusEnabled)
            }
        }

        binding?.transactionViewPager?.adapter = pagerAdapter

        val tabLayout = binding?.transactionTabLayout
        val viewPager = binding?.transactionViewPager

        // The assertions rely on onCreateView having set the binding before onViewCreated runs.
        // Positions 0 and 1 have fixed titles, position 2 picks one of two by remote config, and
        // any higher position gets the extra page title.
        TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = context?.getString(R.string.at_the_kiosk_title)
                }
                1 -> {
                    tab.text = context?.getString(R.string.on_demand)
                }
                2 -> {
                    tab.text = if (RemoteConfig.getConfigValues().getSubscriptions().isStarzEnabled()) context?.getString(R.string.starz) else context?.getString(R.string.redbox_plus)
                }
                else -> {
                    tab.text = context?.getString(R.string.redbox_plus)
                }
            }
        }.attach()
        // Runs after attach so that the tabs exist to be counted.
        adjustTabWidths()
        registerPageChangeCallback()

        //track only on a fresh start, not after a state restore
        if (savedInstanceState == null) {
            trackSelectedTab()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onViewCreated and before onResume, which then selects the restored page.
        savedInstanceState?.getInt("transactionType")?.let {
            selectedTabPosition = it
        }
    }

    companion object {
        private const val IS_REDBOX_PLUS_ENABLED = "isRedboxPlusEnabled"
    }
}
