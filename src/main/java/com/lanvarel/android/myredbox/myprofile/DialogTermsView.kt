/*
 * Inflates the terms dialog layout into this RelativeLayout and wires its terms of use and privacy
 * policy links to open a web view dialog through navigation. Each link passes a title and URL
 * taken from the legal section of RemoteConfig.
 */
package com.lanvarel.android.myredbox.myprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import app.binding.TermsDialogBinding
import ui.extensions.navigateFromView
import app.remoteconfig.RemoteConfig
import app.ui.extensions.setThrottledClickListener

class DialogTermsView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val binding: TermsDialogBinding

    init {
        binding = TermsDialogBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // The config values are read inside the click handler, so the title and URL are the
            // ones current when the link is tapped, not when the view was inflated.
            termsOfUse.setThrottledClickListener {
                it.navigateFromView(
                    R.id.action_global_navigate_to_web_view_dialog, WebViewDialogFragment.createArguments(
                        RemoteConfig.configValues.legal.termsTitle,
                        RemoteConfig.configValues.legal.termsUrl
                    )
                )
            }
            // Uses the same navigation action as the terms link; only the title and URL differ.
            privacyPolicy.setThrottledClickListener {
                it.navigateFromView(
                    R.id.action_global_navigate_to_web_view_dialog, WebViewDialogFragment.createArguments(
                        RemoteConfig.configValues.legal.privacyTitle,
                        RemoteConfig.configValues.legal.privacyUrl
                    )
                )
            }
        }
    }

}
