/*
 * Shows a plan's cancellation terms and requires an agreement checkbox before checkout. onCreate
 * reads the arguments built by createArguments and picks an offer repository by vendor.
 * onViewCreated builds the text with its two clickable links and wires the buttons. When the
 * dialog is opened from sign-in or sign-up, it also checks for existing plans and eligibility, and
 * leaves for a one-button dialog if either check fails. Continue goes straight to checkout when
 * the stored account has cards, otherwise to the add-card dialog, whose fragment result later
 * calls navigateToCheckout. A main-thread handler delays the success popup and is cleared in
 * onDestroy.
 */
package com.lanvarel.android.subscriptions.dialogs

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BaseFullScreenDialogFragment
import app.binding.CancellationPolicyBinding
import app.di2.NoticeSeverity
import app.notification.popup.NotificationPopup
import app.subscription.SubscriptionManager
import app.subscriptions.BaseSubscriptions
import app.subscriptions.RbPlusSubscriptions
import app.subscriptions.StarzSubscriptions
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.fragment.general.WebViewDialogFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.MontserratTypefaces
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

class CancellationPolicyDialogFragment : BaseFullScreenDialogFragment() {

    companion object {
        /**
         * The keys must match the strings read back in onCreate and onViewCreated.
         * fromSignInSignUpFLow defaults to false, so callers outside that flow skip the subscribed
         * and eligibility checks.
         */
        fun createArguments(
            showInfoToast: Boolean,
            subscriptionItem: SubscriptionCheckoutFragment.SubscriptionItem,
            fromSignInSignUpFLow: Boolean = false
        ): Bundle = bundleOf(
            "show_info_toast" to showInfoToast,
            "subscription_item" to subscriptionItem,
            "from_signInSignUpFlow" to fromSignInSignUpFLow
        )
    }

    private val subscriptionRepository: SubscriptionManager by inject()
    /**
     * Set only in onCreate. The subscription_item argument is a precondition: without it, onCreate
     * returns early and the first read in onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionItem: SubscriptionCheckoutFragment.SubscriptionItem
    /**
     * Chosen per vendor in onCreate. It stays null only after the early return, and then
     * checkBoxText and isSubscribed both see null.
     */
    private var offerRepository: BaseSubscriptions? = null
    /**
     * A one-shot flag. onResume clears it as it schedules the popup, so later resumes of the same
     * instance show nothing.
     */
    private var showInfoToast: Boolean = false
    /**
     * Bound to the main looper so the delayed popup runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var successPopup: NotificationPopup? = null
    private var warningPopup: NotificationPopup? = null
    private var vendor: VendorsEnum? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every view access uses ?. so late
     * callbacks do nothing instead of touching a dead view.
     */
    private var binding: CancellationPolicyBinding? = null

    override fun getTitle(): String = "CancellationPolicyDF"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showInfoToast = arguments?.getBoolean("show_info_toast") ?: false
        // A missing parcelable returns here, before the repository choice and the card-result
        // listener are set up.
        subscriptionItem =
            arguments?.getParcelable("subscription_item")
                ?: return

        vendor = subscriptionItem.vendor
        // Any vendor other than the two named cases, including null, falls back to the same
        // repository as the second case.
        offerRepository = when (vendor) {
            VendorsEnum.STARZ -> {
                getKoin().get(StarzSubscriptions::class)
            }

            VendorsEnum.REDBOX -> {
                getKoin().get(RbPlusSubscriptions::class)
            }

            else -> {
                getKoin().get(RbPlusSubscriptions::class)
            }
        }

        // Registered on the activity's fragment manager with this fragment as lifecycle owner.
        // When the add-card dialog posts a result under this key, checkout opens and the result
        // payload is ignored.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "addEditCreditCardFragmentResultKey",
            this@CancellationPolicyDialogFragment
        ) { _, _ ->
            navigateToCheckout()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Both popups need a context, so they are built here and rebuilt each time the view is
        // recreated.
        successPopup =
            NotificationPopup(requireContext(),
                getString(R.string.starz_created_redbox_account), NoticeSeverity.SUCCESS)
        warningPopup =
            NotificationPopup(requireContext(),
                getString(R.string.click_on_disabled_button), NoticeSeverity.WARNING)

        binding = CancellationPolicyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending delayed post so showSuccessPopupDelayed cannot fire after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // For example, with show_info_toast true, the first onResume sets the flag to false and
        // posts the popup 300 ms later; a later resume finds false and skips it.
        if (showInfoToast) {
            showInfoToast = false
            handler.postDelayed({ showSuccessPopupDelayed() }, 300L)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null result comes from a missing repository, a missing plan entry or missing text. In
        // that case the toast and dismissal at the end of this method follow.
        val checkBoxText =
            offerRepository?.getAdditionalOfferInfoMap()?.get(subscriptionItem.subscriptionPlanId)?.checkBoxText
        binding?.agreementCheckBox?.text = checkBoxText

        val montserratBoldTypeface =
            MontserratTypefaces.getBoldTypeface(context, 1)
        // Both flags are false for any other vendor. The terms link then uses the second set of
        // config values and the FAQ link does nothing.
        val isStarz = vendor == VendorsEnum.STARZ
        val isRedboxPlus = vendor == VendorsEnum.REDBOX

        val termsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val configValues = RemoteConfig.getConfigValues()
                findNavController().navigate(
                    R.id.action_global_navigate_to_web_view_dialog,
                    WebViewDialogFragment.createArguments(
                        url = (if (isStarz) configValues.legal.starzTermsUrl() else configValues.redboxPlus.url).orEmpty(),
                        dialogTitle = if (isStarz) configValues.legal.starzTermsTitle() else configValues.redboxPlus.text))
            }

            // Replaces the default link look: no underline, fake bold and white text, so the link
            // does not take the theme's link colour.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setFakeBoldText(true)
                ds.color = Color.WHITE
            }
        }
        val redboxPartnerTermsTitle =
            resources.getString(if (isStarz) R.string.starz_redbox_partner_terms else R.string.redbox_plus_terms)
        // Both format strings embed redboxPartnerTermsTitle, so its position can be found in the
        // result below.
        val cancellationTerms = if (isRedboxPlus) {
            resources.getString(
                R.string.redbox_plus_cancellation_policy_i_also_agree,
                redboxPartnerTermsTitle)
        } else {
            resources.getString(
                R.string.cancellation_policy_i_also_agree,
                redboxPartnerTermsTitle)
        }
        // The title must appear in the formatted text, or indexOf returns -1 and setSpan rejects
        // the negative start. For example, a 12-character title found at index 30 gives both spans
        // the range 30 to 42, end exclusive.
        val indexTermsTitle = cancellationTerms.indexOf(redboxPartnerTermsTitle)
        val cancellationPolicy = SpannableString(cancellationTerms)
        cancellationPolicy.setSpan(
            termsClickableSpan,
            indexTermsTitle, indexTermsTitle + redboxPartnerTermsTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A second span over the same range applies the bold Montserrat typeface; the clickable
        // span sets only the paint flags and colour.
        cancellationPolicy.setSpan(TypefaceColorSpan(montserratBoldTypeface),
            indexTermsTitle, indexTermsTitle + redboxPartnerTermsTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val faqClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The two checks are independent ifs, but the vendor flags cannot both be true, so
                // at most one navigation happens.
                if (isRedboxPlus) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_faq_dialog_fragment,
                        FaqDialogFragment.createArguments(faqType = FaqLoader.FaqType.REDBOX_PLUS_FAQ))
                }
                if (isStarz) {
                    findNavController().navigate(
                        R.id.action_global_navigate_to_faq_dialog_fragment,
                        FaqDialogFragment.createArguments(faqType = FaqLoader.FaqType.STARZ_FAQ))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setFakeBoldText(true)
                ds.color = Color.WHITE
            }
        }
        // The FAQ title is searched in the same formatted text and has the same must-be-present
        // rule as the terms title.
        val faqTitle = resources.getString(R.string.starz_faq_title)
        val index = cancellationTerms.indexOf(faqTitle)
        cancellationPolicy.setSpan(faqClickableSpan, index, index + faqTitle.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        cancellationPolicy.setSpan(TypefaceColorSpan(montserratBoldTypeface), index,
            index + faqTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding?.agreementText?.text = cancellationPolicy
        // Without LinkMovementMethod, taps on the TextView would never reach the ClickableSpan
        // onClick handlers.
        binding?.agreementText?.movementMethod = LinkMovementMethod.getInstance()

        // Continuing without accepting the policy shows a warning instead
        binding?.continueButton?.setThrottledClickListener {
            // The button stays clickable when the box is unchecked. It then hides the success
            // popup and shows the warning, but only if the warning is not already showing, so
            // repeated taps do not stack it.
            if (binding?.agreementCheckBox?.isChecked == false) {
                hideSuccessPopup()
                if (warningPopup?.isShowing == false) warningPopup?.show(binding?.anchorView)
            } else {
                continueOrAddCard()
            }
        }

        binding?.let {
            it.closeButton.setThrottledClickListener { dismiss() }

            // The listener only restyles the continue button; the agreement itself is checked
            // again at click time.
            it.agreementCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
                onAgreementToggled(compoundButton, isChecked)
            }
        }

        // Coming from sign-in/sign-up: leave when the user is already subscribed or not eligible
        if (arguments?.getBoolean("from_signInSignUpFlow") == true) {
            // Runs in the view lifecycle scope, so the suspend calls are cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                // Any active plan from the chosen repository counts as subscribed. The explanatory
                // dialog's text and deep link depend on the vendor.
                if (isSubscribed()) {
                    val subReason: Bundle = if (isRedboxPlus) {
                        SubscriptionOneButtonDialog.createArgs(
                            R.string.redbox_plus_offers_you_already_have_a_plan,
                            getString(R.string.redbox_plus_offers_keep_track),
                            R.string.redbox_plus_offers_view_benefits,
                            uri = "rbapp://rb/redbox-plus/offers/RBPLUS_BENEFITS"
                        )
                    } else {
                        SubscriptionOneButtonDialog.createArgs(
                            R.string.starz_already_signed_title,
                            getString(R.string.starz_already_signed_description),
                            R.string.starz_already_signed_button)
                    }
                    findNavController().apply {
                        // navigateUp pops this dialog first, so the one-button dialog replaces it
                        // instead of stacking above it.
                        navigateUp()
                        navigate(R.id.action_global_navigate_to_subscription_one_button_dialog,
                            subReason)
                    }
                    // Leaving here skips the eligibility query, since an existing plan already
                    // decided the outcome.
                    return@launch
                }

                // Asks the subscription manager about this vendor and plan id. A false result
                // sends the user to the not-eligible dialog, with the same pop-then-open order.
                val canSubscribe = fetchSubscriptionStatus()
                if (!canSubscribe) {
                    val subReason = SubscriptionOneButtonDialog.createArgs(
                        R.string.starz_already_not_eligible_title,
                        getString(R.string.starz_already_not_eligible_description),
                        R.string.starz_already_not_eligible_button,
                        uri = "rbapp://rb/starz/offers/STARZ_OFR_STD01")
                    findNavController().apply {
                        navigateUp()
                        navigate(R.id.action_global_navigate_to_subscription_one_button_dialog,
                            subReason)
                    }
                }
            }
        }

        // An unresolved plan ends the dialog after a long toast. dismissAllowingStateLoss still
        // dismisses if the state has already been saved.
        if (checkBoxText == null) {
            Toast.makeText(
                context,
                resources.getString(R.string.failed_to_resolve_the_plan),
                Toast.LENGTH_LONG
            ).show()
            dismissAllowingStateLoss()
        }

        if (isRedboxPlus) {
            // Only one vendor overrides the header; all others keep the text from the layout.
            binding?.headerText?.text = resources.getString(R.string.cancellation_policy_header)
        }
    }

    private fun continueOrAddCard() {
        // A missing account or an account without cards goes to the add-card dialog. That dialog's
        // result is caught by the listener set up in onCreate, which then opens checkout.
        if (getKoin().get<SharedPreferencesManager>().getAccount()?.creditCards()?.hasCards() == true) {
            navigateToCheckout()
        } else {
            findNavController().navigate(R.id.action_global_navigate_to_add_edit_credit_card_dialog,
                AddEditCreditCardDialogFragment.bundleFor(null, "Checkout", 4))
        }
    }

    private fun hideWarningPopup() {
        if (warningPopup?.isShowing == true) warningPopup?.dismiss()
    }

    private fun hideSuccessPopup() {
        if (successPopup?.isShowing == true) successPopup?.dismiss()
    }

    private suspend fun fetchSubscriptionStatus() =
        subscriptionRepository.isEligible(subscriptionItem.vendor, subscriptionItem.subscriptionPlanId)

    /**
     * A null repository or an empty plan list both return false, which means not subscribed.
     */
    private suspend fun isSubscribed(): Boolean {
        val plans = offerRepository?.getActiveCustomerSubscriptionPlans()
        return !plans.isNullOrEmpty()
    }

    private fun navigateToCheckout() {
        // Navigates first and dismisses afterwards, so the checkout destination is pushed while
        // this dialog is still on the stack.
        findNavController().navigate(
            resId = R.id.action_global_navigate_to_subscription_checkout_fragment,
            args = SubscriptionCheckoutFragment.newArgs(subscriptionItem))
        dismissAllowingStateLoss()
    }

    private fun showSuccessPopupDelayed() {
        successPopup?.show(binding?.anchorView, 8000)
    }

    /**
     * Keeps the button's text and activated look in step with the checkbox. Checking the box also
     * hides any visible warning.
     */
    private fun onAgreementToggled(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        if (isChecked) {
            hideWarningPopup()
            binding?.continueButton?.text = getString(R.string.starz_accept_continue)
            binding?.continueButton?.isActivated = true
        } else {
            binding?.continueButton?.text = getString(R.string.starz_check_to_continue)
            binding?.continueButton?.isActivated = false
        }
    }
}
