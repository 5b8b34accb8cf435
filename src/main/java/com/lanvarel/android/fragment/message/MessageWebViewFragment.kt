/*
 * Shows one inbox campaign's web content in a full-screen WebView and reports whether the user
 * followed a link from it. Callers build the arguments with createArgs. The client tags the
 * impression as handled on a link navigation, and onDestroyView tags it as not handled when no
 * link was followed. Links with the rbapp scheme close this dialog and any listening message list
 * before going to the deep-link handler.
 */
package com.lanvarel.android.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import analytics.LocalyticsAnalytics
import androidx.core.os.bundleOf
import app.base.BaseFullScreenDialogFragment
import app.binding.MessageWebviewBinding
import app.deeplink.DeepLinkHandler2
import com.localytics.androidx.InboxCampaign
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.util.DisplayUtils
import org.koin.android.ext.android.inject

class MessageWebViewFragment : BaseFullScreenDialogFragment() {

    private var binding: MessageWebviewBinding? = null

    private var campaign: InboxCampaign? = null
    /**
     * Set by any navigation the client intercepts, including ones loaded in place, and read in
     * onDestroyView to skip the not-handled tag.
     */
    private var urlHandled = false

    private val messageRepository: LocalyticsAnalytics by inject()

    companion object ArgsFactory {
        fun createArgs(
            url: String,
            inboxCampaign: InboxCampaign,
        ): Bundle = bundleOf(
            "url" to url,
            "inboxCampaign" to inboxCampaign,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MessageWebviewBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        if (!urlHandled) {
            campaign?.let { inboxCampaign ->
                messageRepository.tagInboxImpression(inboxCampaign, false)
            }
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a url nothing loads and campaign stays null, so no impression is tagged on
        // close.
        val url = arguments?.getString("url") ?: return
        campaign = arguments?.getParcelable("inboxCampaign")
        binding?.messageWebview?.webViewClient = urlClient
        binding?.messageWebview?.settings?.javaScriptEnabled = true
        binding?.messageWebview?.settings?.allowFileAccess = true
        binding?.messageWebview?.loadUrl(url)
        binding?.backImage?.setOnClickListener { dismiss() }
    }

    private val urlClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            urlHandled = true

            campaign?.let {
                messageRepository.tagInboxImpression(it, true)
            }

            val uri = request.url
            // Returning true from the first two branches stops the WebView from loading the link
            // itself.
            if ("rbapp".equals(uri.scheme, true)) {
                activity?.supportFragmentManager?.setFragmentResult("requestKeyDismiss", Bundle())
                if (activity is MainActivity) {
                    DeepLinkHandler2.handleUri(
                        uri,
                        activity as MainActivity
                    )
                }
            } else if (uri.toString().contains("ampExternalOpen=true") || uri.host != null && !uri.host!!.endsWith("rentalkiosk.example", true)) {
                DisplayUtils.openInBrowser(context, uri.toString())
            } else {
                return false
            }
            return true
        }
    }

    override fun getTitle(): String = "MessageWebViewFragment"
}
