/*
 * Shows a list of terms and policy links whose titles and URLs come from remote configuration, and
 * opens the chosen link in the in-app web view. The item list is built once, when the fragment
 * instance is constructed, so it reflects the config values present at that moment. onViewCreated
 * gives that list to a TermsAdapter and records an analytics event.
 */
package com.lanvarel.android.fragment.termsandpolicies

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BasePageFragment
import app.remoteconfig.RemoteConfig
import app.terms.TermsAdapter
import app.terms.TermsAndPoliciesAdapterItem
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.util.AnalyticsTracker

class TermsAndPoliciesFragment : BasePageFragment() {

    // Each entry opens its link in the in-app web view when tapped.
    private val items = ArrayList<TermsAndPoliciesAdapterItem>().apply {
        // Only the terms group is cached in a local; the ccpa and redboxPlus lambdas read
        // RemoteConfig.configValues again each time an item is tapped.
        val terms = RemoteConfig.configValues.terms
        add(TermsAndPoliciesAdapterItem(terms.privacyPolicyTitle) { navigateToWebView(terms.privacyPolicyUrl) })
        add(TermsAndPoliciesAdapterItem(RemoteConfig.configValues.ccpa.doNotSellText) {
            navigateToWebView(RemoteConfig.configValues.ccpa.doNotSellUrl)
        })
        add(TermsAndPoliciesAdapterItem(RemoteConfig.configValues.ccpa.californiaText, RemoteConfig.configValues.ccpa.californiaDescription) {
            navigateToWebView(RemoteConfig.configValues.ccpa.californiaUrl)
        })
        add(TermsAndPoliciesAdapterItem(RemoteConfig.configValues.ccpa.cookieText, RemoteConfig.configValues.ccpa.cookieText) {
            navigateToWebView(RemoteConfig.configValues.ccpa.cookieUrl)
        })
        add(TermsAndPoliciesAdapterItem(terms.termsOfUseTitle) { navigateToWebView(terms.termsOfUseUrl) })
        add(TermsAndPoliciesAdapterItem(terms.rewardsTermsTitle) { navigateToWebView(terms.rewardsTermsUrl) })
        add(TermsAndPoliciesAdapterItem(terms.referFriendTermsTitle) { navigateToWebView(terms.referFriendTermsUrl) })
        add(TermsAndPoliciesAdapterItem(terms.rentalTermsTitle) { navigateToWebView(terms.rentalTermsUrl) })
        add(TermsAndPoliciesAdapterItem(terms.onDemandTermsTitle) { navigateToWebView(terms.onDemandTermsUrl) })
        // The redboxPlus flag is checked only while the list is built, so a later change to it
        // leaves the list as it was.
        if (RemoteConfig.configValues.redboxPlus.isEnabled) {
            add(TermsAndPoliciesAdapterItem(RemoteConfig.configValues.redboxPlus.text) {
                navigateToWebView(RemoteConfig.configValues.redboxPlus.url)
            })
        }
        add(TermsAndPoliciesAdapterItem(terms.redboxPartnerSubscriptionTerms) {
            navigateToWebView(terms.redboxPartnerSubscriptionTermsUrl)
        })
    }

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_terms_and_policies

    override fun getHeaderConfig() = HeaderConfig(HeaderType.STRING, R.string.moreFragmentOptionItemTermsAndPolicies)

    override fun hasLogoNavigation() = true

    override fun isBottomNavVisible() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView(view)

        // savedInstanceState is null only on a fresh creation, so restoring the view after
        // rotation or process recreation does not log the screen again.
        if (null == savedInstanceState) {
            AnalyticsTracker.track("Termsandpolicies")
        }
    }

    private fun setupRecyclerView(view: View) {
        val rvMenuItems = view.findViewById<RecyclerView>(R.id.recyclerView)
        // If the layout has no view with this id, the safe calls skip both the layout manager and
        // the adapter setup instead of throwing.
        rvMenuItems?.layoutManager = LinearLayoutManager(activity)
        val menuAdapter = TermsAdapter()
        menuAdapter.submitItems(items)
        rvMenuItems?.adapter = menuAdapter
    }

    /**
     * Called from the item lambdas at tap time, so it relies on the fragment still being attached
     * to a navigation host; a null url is passed through to createArguments unchanged.
     */
    private fun navigateToWebView(url: String?) {
        findNavController().navigate(R.id.action_global_navigate_to_web_view, WebViewFragment.createArguments(url))
    }
}
