/*
 * Shows a full-screen dialog that describes a subscription plan, with its wording chosen from a
 * plan id passed in the arguments. Callers build those arguments with createArgs. The view then
 * goes through three steps: onCreateView inflates the binding, onViewCreated styles the benefit
 * texts and fills in the plan-specific labels, and the back image is wired to dismiss the dialog.
 * The binding exists only between onCreateView and onDestroyView, so every access to it goes
 * through a null-safe call.
 */
package com.lanvarel.android.subscriptions.dialogs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import app.base.BaseFullScreenDialogFragment
import app.binding.SubscriptionRedboxPlusBinding
import app.ui.alert.TypefaceColorSpan

import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.subscription.BenefitsFragment
import com.lanvarel.android.util.MontserratTypefaces

class SubscriptionFaqDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view hierarchy is not
     * kept alive by this fragment.
     */
    private var binding: SubscriptionRedboxPlusBinding? = null

    companion object {
        /**
         * A null planId is stored as is, and updatePlanContent then treats it like any
         * non-matching plan.
         */
        fun createArgs(
            planId: String?,
        ) = bundleOf("SUBSCRIPTION_PLAN_ID" to planId)
    }

    private fun updatePlanContent() {
        val planId = arguments?.getString("SUBSCRIPTION_PLAN_ID")
        // Only this exact id selects the first branch. Any other id, or missing arguments, takes
        // the else branch. For example, "ABC" shows 24 free rentals and both disclaimers.
        val isRbPlus = planId == "RBPLUS_OFFER_1"

        binding?.toolbar?.pageTitle?.visibility = View.VISIBLE
        if (isRbPlus) {
            binding?.priceLabel?.setText(R.string.plan_9_99)
            binding?.freeRentalLabel?.text = getString(R.string.up_to_x_free_rentals, 12)
            binding?.freeRentalDesc?.setText(R.string.choose_from_eligible_movies_once_month)
            // This view is found by id through the root, not through a generated binding field.
            binding?.root?.findViewById<TextView>(R.id.one_per_transaction)?.visibility = View.GONE
            binding?.extraNightLabel?.visibility = View.GONE
            binding?.extraNightDesc?.visibility = View.GONE
            binding?.toolbar?.pageTitle?.text = getString(R.string.redbox_plus_title_details_see_more_plan_nine)
            binding?.disclaimerOne?.visibility =View.VISIBLE
            binding?.disclaimerOne?.text = getString(R.string.charges_apply_for_addl_days)
            binding?.disclaimerTwo?.visibility = View.GONE
        } else {
            binding?.freeRentalLabel?.text = getString(R.string.up_to_x_free_rentals, 24)
            binding?.toolbar?.pageTitle?.text = getString(R.string.redbox_plus_title_details_see_more_plan_nineteen)
            binding?.disclaimerOne?.visibility =View.VISIBLE
            binding?.disclaimerTwo?.visibility =View.VISIBLE
            binding?.disclaimerOne?.text = getString(R.string.codes_expire_at_the_end_of_your_1_year_membership)
            binding?.disclaimerTwo?.text = getString(R.string.only_applies_to_paid_first_night_transactions)
        }
    }

    // Applies the spans to the first occurrence of highlightString; returns its index or -1 if not found.
    private fun setHighlightedText(textView: TextView?, @StringRes stringId: Int, highlightString: String, vararg spans: CharacterStyle): Int {
        var s = SpannableString(getString(stringId))
        var index = s.indexOf(highlightString)
        // When the phrase is absent, the TextView keeps whatever text the layout gave it.
        if (index >= 0) {
            spans.forEach {
                // Each span covers the phrase only. For example, in "Get a FREE night" the phrase
                // "FREE" starts at index 6, so the span covers indices 6 to 10.
                s.setSpan(it, index, index + highlightString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView?.text = s
        }
        return index
    }

    private fun setupBenefitsText() {
        val typeface = MontserratTypefaces.getBoldTypeface(context)
        // The same span object is passed to both texts below.
        val typefaceColorSpan = TypefaceColorSpan(typeface, ContextCompat.getColor(requireContext(), R.color.white))
        setHighlightedText(binding?.extraNightDesc, R.string.extra_night_desc, "FREE", typefaceColorSpan)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                findNavController().navigate(R.id.action_global_navigate_to_benefits, BenefitsFragment.ArgsFactory.toBundle())
            }

            // The empty override stops the default link drawing (underline and link color), so
            // only the typeface and color span shows.
            override fun updateDrawState(ds: TextPaint) {}
        }
        val redboxBenefitsText = getString(R.string.redbox_plus_benefits)
        setHighlightedText(binding?.viewRedboxBenefits, R.string.view_redbox_benefits_to_track, redboxBenefitsText, clickableSpan, typefaceColorSpan)
        // Without a LinkMovementMethod, taps never reach the ClickableSpan.
        binding?.viewRedboxBenefits?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SubscriptionRedboxPlusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before updatePlanContent, which may hide extraNightDesc after its text is
        // set here.
        setupBenefitsText()
        updatePlanContent()
        
        val backImage = binding?.toolbar?.backImage
        backImage?.visibility = View.VISIBLE
        backImage?.setOnClickListener {
            dismissOnClick(this, it)
        }
    }

    /**
     * The clicked view is not used. The state-loss variant lets the dismiss go through even after
     * state is saved.
     */
    private fun dismissOnClick(dialog: SubscriptionFaqDialogFragment, v: View) {
        dialog.dismissAllowingStateLoss()
    }

    override fun getTitle(): String = "SubscriptionFaqDialog"
}
