/*
 * Shows a web page in a full-screen dialog whose URL, title and JavaScript flag come from the
 * arguments Bundle built by createArguments. onCreateView inflates the binding, onViewCreated
 * configures the WebView and close button, and onDestroyView clears the binding, so every later
 * callback reaches views through null-safe calls. Links with the rbapp scheme close the dialog and
 * go to the deep-link handler, while only shop.example and its subdomains load inside the WebView.
 */
package com.lanvarel.android.fragment.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.base.BaseFullScreenDialogFragment
import app.binding.WebViewDialogBinding
import app.deeplink.DeepLinkHandler2
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R

class WebViewDialogFragment : BaseFullScreenDialogFragment() {

    override fun getTitle(): String = "WebViewDialogFragment"

    private var binding: WebViewDialogBinding? = null

    @Suppress("UNUSED_PARAMETER")
    private fun onNavigateUpClicked(view: View?) {
        findNavController().navigateUp()
    }

    private fun setupWebView() {
        // A missing dialogTitle argument sets the title text to null, which leaves it empty.
        binding?.webViewPageTitle?.text = arguments?.getString("dialogTitle")
        context?.let {
            binding?.webView?.setBackgroundColor(
                ContextCompat.getColor(
                    it,
                    R.color.bg_dark_mode
                )
            )
        }

        // Dark rendering of page content is forced only on WebView versions that report the
        // feature; elsewhere only the dark background colour above applies.
        if (WebViewFeature.isFeatureSupported(
                WebViewFeature.FORCE_DARK
            )
        ) {
            WebSettingsCompat.setForceDark(binding?.webView?.settings!!, WebSettingsCompat.FORCE_DARK_ON)
        }

        binding?.webView?.webViewClient = object : WebViewClient() {
            // Returning false lets the WebView load the URL itself; returning true cancels the
            // load, and nothing else opens it here.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                // For an rbapp link the dialog closes first without needing saved state, then the
                // URI is passed on only if the host activity is MainActivity; the result falls
                // through to true, so the WebView never loads it.
                if ("rbapp".equals(url.scheme, ignoreCase = true)) {
                    dismissAllowingStateLoss()
                    val act = activity
                    if (act is MainActivity) {
                        DeepLinkHandler2.handleUri(url, act)
                    }
                } else {
                    // Host matching ignores case: shop.example and m.shop.example load inline,
                    // while notshop.example fails both tests and a URL with no host is blocked.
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
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar shows only while a load is partway, so progress 0 or 100 hides it and 40
                // shows it at 40.
                if (newProgress in 1..99) {
                    binding?.webViewProgressBar?.visibility = View.VISIBLE
                    binding?.webViewProgressBar?.progress = newProgress
                } else {
                    binding?.webViewProgressBar?.visibility = View.GONE
                }
            }
        }
        // Bundle.getBoolean yields false when the key is absent, although createArguments defaults
        // the flag to true; DOM storage follows the same flag.
        val enableJavaScript = arguments?.getBoolean("enableJavaScript") ?: false
        binding?.webView?.settings?.javaScriptEnabled = enableJavaScript
        binding?.webView?.settings?.domStorageEnabled = enableJavaScript
        // The URL is loaded last, after the clients and settings are in place, so the first page
        // already uses them.
        arguments?.getString("URL")?.let { binding?.webView?.loadUrl(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = WebViewDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; later WebView callbacks then find binding
        // null and do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        binding?.closeDialog?.setOnClickListener { view1 -> onNavigateUpClicked(view1) }
    }
    companion object {

        /**
         * These keys must match the ones read in setupWebView.
         */
        fun createArguments(dialogTitle: String?, url: String, enableJavaScript : Boolean = true): Bundle {
            return bundleOf(
                "URL" to url,
                "enableJavaScript" to enableJavaScript,
                "dialogTitle" to dialogTitle
            )
        }
    }
}
