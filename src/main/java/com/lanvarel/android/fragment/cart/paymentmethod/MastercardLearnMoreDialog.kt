/*
 * Shows a fixed informational dialog with a close button, giving BaseDialogFragment its layout,
 * message resource and title.
 */
package com.lanvarel.android.fragment.cart.paymentmethod

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment

class MastercardLearnMoreDialog : BaseDialogFragment() {
    override fun getLayoutResId(): Int = R.layout.dialog_mastercard_learnmore

    override fun getMessageResId(): Int? {
        return R.string.click_to_pay
    }

    override fun getTitle(): String {
        return "MastercardLearnMoreDialog"
    }

    private fun onCloseClicked(view: View) {
        // Unlike dismiss, dismissAllowingStateLoss does not throw when state has already been
        // saved; the dialog still closes.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeDialog = view?.findViewById<ImageButton>(R.id.close_dialog)
        closeDialog?.setOnClickListener { onCloseClicked(it) }
    }
}
