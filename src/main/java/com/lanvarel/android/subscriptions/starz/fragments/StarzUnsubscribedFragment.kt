/*
 * Shows a screen inviting the user to subscribe or resubscribe, choosing its text from a boolean
 * argument that callers build with createArguments. Once the view exists it binds the layout,
 * fills in the text and wires a throttled button. On click, a coroutine asks the offer repository
 * for an eligible plan id, closes this screen and hands an offers deep link to the main activity.
 * The binding is valid only between onViewCreated and onDestroyView.
 */
package com.lanvarel.android.subscriptions.starz.fragments

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.binding.SubscribeInfoBinding
import app.deeplink.DeepLinkHandler2
import app.subscriptions.StarzSubscriptions
import app.ui.extensions.setThrottledClickListener
import app.ui.extensions.superscriptTrademarkSymbols
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class StarzUnsubscribedFragment : BasePageFragment() {

    /**
     * Resolved through Koin when the fragment instance is constructed.
     */
    private val offerRepository: StarzSubscriptions = get()

    /**
     * Nullable because onDestroyView clears it, so the fragment never keeps a destroyed view
     * alive.
     */
    private var binding: SubscribeInfoBinding? = null

    override fun hasLogoNavigation(): Boolean = true

    override fun showsCartButton(): Boolean = false

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.STRING, R.string.starz_subscription_toolbar_title)

    override fun getLayoutResId(): Int = R.layout.fragment_starz_unsubscribed

    override fun isBottomNavVisible(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding = SubscribeInfoBinding.bind(view)
        // A missing arguments bundle or a missing key both give false, which selects the
        // never-subscribed text.
        val isResubscribe = arguments?.getBoolean(ARG_RESUBSCRIBED) ?: false
        if (isResubscribe) {
            binding?.textSubscribeInfo?.text = getString(R.string.starz_resubscribe_info)
            binding?.subscribeButton?.text = getString(R.string.starz_resubscribe)
        } else {
            binding?.textSubscribeInfo?.text = getString(R.string.starz_never_subscribed_offer)
            binding?.subscribeButton?.text = getString(R.string.view_offers)
        }

        binding?.subscribeButton?.let {
            it.setThrottledClickListener {
                // Launched in the view lifecycle scope, so the plan lookup is cancelled if the
                // view is destroyed before it returns.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Fall back to a default offer ID when none is returned
                    val offerId = offerRepository.getHighestPriorityEligiblePlanId() ?: "STARZ_OFR_STD01"
                    // For example, when the repository returns null, the link ends in
                    // /starz/offers/STARZ_OFR_STD01.
                    val uri = "rbapp://rb/starz/offers/${offerId}"
                    // This screen is popped before the link is handled, and the cast throws if the
                    // hosting activity is not a MainActivity.
                    findNavController().navigateUp()
                    DeepLinkHandler2.handleUri(Uri.parse(uri), (activity as MainActivity))
                }
            }
        }

        // Format superscript for starz
        binding?.starzLogo?.let {
            it.superscriptTrademarkSymbols()
        }
    }

    companion object {
        private const val ARG_RESUBSCRIBED = "resubscribed_fragment"

        /**
         * Builds the bundle that onViewCreated reads; pass true to get the resubscribe text and
         * button label.
         */
        fun createArguments(isResubscribed: Boolean) = bundleOf(ARG_RESUBSCRIBED to isResubscribed)
    }
}
