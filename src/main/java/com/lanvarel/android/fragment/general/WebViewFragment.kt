/*
 * Hosts a full-page WebView inside the app's page framework, with a logo header and no bottom
 * navigation. onViewCreated finds the WebView and attaches its client, onStart loads the url
 * argument, and the client sends rbapp links to the deep-link handler after navigating up, letting
 * only shop.example pages load in place.
 */
package com.lanvarel.android.fragment.general

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.deeplink.DeepLinkHandler2
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.util.AnalyticsTracker

open class WebViewFragment : BasePageFragment() {

    override fun getHeaderConfig(): HeaderConfig = HeaderConfig(HeaderType.LOGO, null)
    override fun isBottomNavVisible(): Boolean = false

    private var webView: WebView? = null

    @LayoutRes
    override fun getLayoutResId() = R.layout.fragment_more_web_view

    override fun hasLogoNavigation() = true

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back to this page reloads the url argument from the
        // beginning.
        arguments?.getString("url")?.let { webView?.loadUrl(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        webView = view.findViewById(R.id.moreFragmentWebViewWebView)
        webView?.webViewClient = webViewClient
        webView?.settings?.javaScriptEnabled = true

        // Tracking only when there is no saved state counts the first showing, not re-creation
        // after rotation.
        if (savedInstanceState == null) {
            AnalyticsTracker.track("WebView")
        }
    }

    /**
     * Created with the fragment, so it exists before onViewCreated assigns it; returning true
     * cancels a load, false lets the WebView load the URL.
     */
    private val webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url
            if ("rbapp".equals(url.scheme, ignoreCase = true)) {
                // Navigates up first, then hands the URI to the handler only when hosted by
                // MainActivity; the rbapp URL itself is never loaded.
                findNavController().navigateUp()
                val act = activity
                if (act is MainActivity) {
                    DeepLinkHandler2.handleUri(url, act)
                }
            } else {
                val host = url.host
                return if (host != null && (host.equals("shop.example", ignoreCase = true) ||
                        host.endsWith(".shop.example", ignoreCase = true))
                ) {
                    // make sure the site's own pages are loaded in web view
                    false
                } else {
                    true
                };
            }
            return true
        }
    }

    companion object {

        /**
         * The url key must match the one read in onStart; a null url makes onStart load nothing.
         */
        fun createArguments(url: String?): Bundle = bundleOf("url" to url)

    }
}
