/*
 * Security dialog that asks for a card CVV and hands it to a CvvEntryListener. onCreate binds the
 * layout, caps the field at maxLength characters and records an analytics page view. Apply passes
 * the trimmed value on and then dismisses. Cancel dismisses without calling the listener.
 */
package com.lanvarel.android.fragment.cart

import analytics.adobe.AdobeAnalyticsManager
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.widget.Toast
import app.binding.CvcInputBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils
import app.ui.dialog.BaseDialog

class CvvDialog(
    context: Context,
    private val maxLength: Int,
    private val listener: CvvEntryListener
) : BaseDialog(context, false) {
    interface CvvEntryListener {
        fun onCvvEntered(cvv: String)
    }

    private lateinit var binding: CvcInputBinding

    override fun getTitleResource() = R.string.for_your_security

    override fun getLayoutResource() = R.layout.dialog_cvv

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // dialogView is expected to exist once super.onCreate has run with layoutResource.
        binding = CvcInputBinding.bind(dialogView!!)

        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.applyButton.setOnClickListener {
            val cvv = DisplayUtils.trimmedText(binding.cvcNumberEditText)

            // The trimmed text must exist and have at least 3 characters. For example, with
            // maxLength 4, " 12 " trims to "12" and shows the toast, while "123" is accepted.
            if (cvv != null && cvv.length >= 3) {
                listener.onCvvEntered(cvv)
                dismiss()
            } else {
                Toast.makeText(context, "Please enter valid CVV number.", Toast.LENGTH_LONG).show()
            }
        }

        // The input filter blocks typing past maxLength, so the only bound checked on Apply is the
        // minimum of 3.
        binding.cvcNumberEditText.filters = arrayOf(InputFilter.LengthFilter(maxLength))

        AdobeAnalyticsManager.instance.trackPage(
            "CVC Security",
            "Checkout",
            "Checkout"
        )
    }
}
