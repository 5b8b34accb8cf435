/*
 * Shows a Redbox+ page to a user who is not subscribed. It hides the bottom navigation and cart
 * button and takes the header title from a string resource. When the view is created it binds the
 * layout and superscripts trademark symbols in the logo text. It also makes the subscribe button
 * pop this page and then open the Redbox+ offer. The binding is valid only from onViewCreated
 * until onDestroyView.
 */
package com.lanvarel.android.subscriptions.redboxplus.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.binding.SubscribeBinding
import app.ui.extensions.setThrottledClickListener
import app.ui.extensions.superscriptTrademarkSymbols
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import kotlinx.coroutines.launch

class RedboxPlusUnsubscribedFragment : BasePageFragment() {

    private var binding: SubscribeBinding? = null

    override fun getLayoutResId(): Int = R.layout.fragment_redbox_plus_unsubscribed

    override fun isBottomNavVisible(): Boolean = false

    override fun hasLogoNavigation(): Boolean = true

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(
        headerType = HeaderType.STRING,
        pageTitleId = R.string.redbox_plus_subscription_toolbar_title
    )

    override fun showsCartButton(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SubscribeBinding.bind(view)

        binding?.subscribeButton?.setThrottledClickListener {
            // The coroutine runs in the view lifecycle scope, so it is cancelled along with the
            // view.
            viewLifecycleOwner.lifecycleScope.launch {
                // Leave this screen, then open the Redbox+ offer
                val navController = findNavController()
                // Popping before navigating means Back from the offer goes past this page instead
                // of returning to it.
                navController.navigateUp()
                navController
                    .navigate(R.id.action_global_navigate_to_redbox_plus_offer)
            }
        }
        binding?.plusLogoText?.let { textView ->
            textView.superscriptTrademarkSymbols()
        }
    }
}
