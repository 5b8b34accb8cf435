/*
 * Shows a maintenance page with a support button, a supported-devices button and a list of FAQ
 * headers. The FAQ view model is created lazily with a factory for the STARZ FAQ type. Its
 * observable list is watched with the view lifecycle owner and passed into the recycler's adapter
 * through onFaqHeaders. Both URLs are read from remote config when a button is clicked: the
 * support link opens in a browser, and the devices page opens in a web view dialog through
 * navigation. The binding is set in onViewCreated and cleared in onDestroyView, so callbacks read
 * it nullably.
 */
package com.lanvarel.android.subscriptions.starz.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BasePageFragment
import app.binding.SubscribeBinding2
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader.FaqType
import com.lanvarel.android.faq.FaqViewModel
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.faq.FaqHeader
import com.lanvarel.android.util.DisplayUtils

class StarzWebMaintenanceFragment : BasePageFragment() {

    private var binding : SubscribeBinding2? = null
    /**
     * Scoped to this fragment by viewModels; the factory receives this fragment, an empty Bundle
     * and the STARZ FAQ type.
     */
    private val viewModel : FaqViewModel by viewModels {
        FaqViewModel.FaqViewModelFactory(this, Bundle(), FaqType.STARZ_FAQ)
    }

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.STRING, R.string.starz_subscription_toolbar_title)

    override fun hasLogoNavigation(): Boolean = true

    override fun showsCartButton(): Boolean = false

    override fun getLayoutResId(): Int = R.layout.fragment_starz_web_maintenance

    override fun isBottomNavVisible(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = SubscribeBinding2.bind(view)
        binding?.let {
            it.subscribeButton.setOnClickListener { button ->  openSupportLink(button) }

            // Startup FAQ recycler and data binding.
            it.faqsRecycler.layoutManager = LinearLayoutManager(context)
            it.faqsRecycler.adapter = FaqHeaderAdapter(centered = true, faqType = FaqType.STARZ_FAQ)
            // Observing with viewLifecycleOwner stops delivery after onDestroyView, when binding
            // has become null.
            viewModel.observableFaqList.observe(viewLifecycleOwner, onFaqHeaders)

            it.supportedDevicesButton.setOnClickListener {  button -> openSupportedDevicesDialog(button)  }
        }
    }

    private fun openSupportLink(button: View) {
        // The URL is read from remote config on each click, so a newer config value applies
        // without recreating the screen.
        DisplayUtils.openInBrowser(context, RemoteConfig.getConfigValues().support.url)
    }

    private fun openSupportedDevicesDialog(button: View) {
        // Uses a global action id, so it works from any destination in the graph that contains the
        // action; the arguments carry the dialog title and the URL.
        findNavController().navigate(
            R.id.action_global_navigate_to_web_view_dialog,
            WebViewDialogFragment.createArguments(
                resources.getString(R.string.supported_devices),
                RemoteConfig.getConfigValues().terms.supportedDevicesUrl
            )
        )
    }

    /**
     * A null list is ignored, and the adapter type check skips the update when the binding is gone
     * or the recycler holds another adapter.
     */
    private val onFaqHeaders : (ArrayList<FaqHeader>?) -> Unit = { faqHeaders ->
        faqHeaders?.let {
            val adapter = binding?.faqsRecycler?.adapter
            if (adapter is FaqHeaderAdapter) {
                adapter.setHeaders(it)
            }
        }
    }
}
