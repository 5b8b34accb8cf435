/*
 * Shows a non-cancelable bottom dialog offering a fallback promo whose value arrives through
 * arguments built by createArgs. Both buttons share one throttled listener. It closes the dialog
 * when resumed and posts an "applyFallbackPromo" result to the activity's fragment manager,
 * flagging whether the primary button was tapped and passing the replacement code along. The
 * binding is set in onViewCreated and cleared in onDestroyView.
 */
package com.lanvarel.android.fragment.cart

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.binding.FallbackPromoBinding
import app.ui.extensions.throttledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.BaseDialogFragment

class FallbackPromoBottomDialog : BaseDialogFragment() {

    override fun getLayoutResId(): Int = R.layout.dialog_fallback_promo

    override fun getMessageResId(): Int? = null

    private var binding: FallbackPromoBinding? = null
    private val promoValue: String by lazy {
        arguments?.getString("promoValue") ?: ""
    }

    private val replacementCode: String? by lazy {
        arguments?.getString("replacementPromoCode")
    }

    private val clickListener = throttledClickListener { view ->
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            findNavController().navigateUp()
        }
        val binding = this.binding
        // True only for the primary button; the secondary button, or a null binding after the view
        // is destroyed, yields false.
        val applyDiscount = view == binding?.primaryButton

        activity?.supportFragmentManager?.setFragmentResult(
            "applyFallbackPromo",
            bundleOf(
                "applyFallbackPromoValue" to applyDiscount,
                "replacementPromoCode" to replacementCode
            )
        )
    }

    companion object {
        fun createArgs(promoValue: String, replacementCode: String? = null): Bundle {
            return bundleOf(
                "promoValue" to promoValue.removePrefix("-"),
                "replacementPromoCode" to replacementCode
            )
        }
    }

    override fun getTitle(): String = "FallbackPromoBottomDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Blocks back and outside-tap dismissal, so closing goes through the buttons.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FallbackPromoBinding.bind(contentView!!)
        this.binding = binding

        binding.primaryButton?.text = getString(R.string.fallback_promotion_primary_button, promoValue)
        binding.fallbackPromoTitleText?.text = getString(R.string.fallback_promotion_dialog_title, promoValue)

        binding.primaryButton?.setOnClickListener(clickListener)
        binding.fallbackPromoSecondaryButton?.setOnClickListener(clickListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

}
