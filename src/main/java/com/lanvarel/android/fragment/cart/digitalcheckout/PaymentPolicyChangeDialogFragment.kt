/*
 * Shows a dialog about a payment policy change that cannot be dismissed by back press or an
 * outside touch. The dialog closes only through its two buttons: "Got it" dismisses it, and "More
 * info" opens the terms URL from remote config in a browser and then dismisses it.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.GotItMoreInfoBinding
import app.remoteconfig.RemoteConfig
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment
import com.lanvarel.android.util.DisplayUtils

class PaymentPolicyChangeDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The flag is set before the base class builds the view, so the dialog is never cancelable
        // while it is shown.
        isCancelable = false
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getLayoutResId() = R.layout.dialog_payment_policy_change

    override fun getMessageResId() = R.string.google_billing_payment_policy_change

    override fun getTitle() = "PaymentPolicyChangeDialogFragment"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentView = contentView
        // contentView must be non-null after the base onViewCreated; otherwise the !! throws.
        val binding = GotItMoreInfoBinding.bind(contentView!!)

        binding.buttonGotIt.setOnClickListener { onCancelClick(it) }
        binding.buttonMoreInfo.setOnClickListener { onTermsClick(it) }
    }

    private fun onTermsClick(view: View) {
        DisplayUtils.openInBrowser(
            context,
            RemoteConfig.configValues.terms.paymentPolicyUrl
        )
        // This dismisses even if the fragment state has already been saved, which can happen once
        // the browser has taken the foreground.
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

}
