/*
 * Base for full-screen dialogs that present a single offer, where each subclass supplies the offer
 * id. When the view is created, it feeds the FAQ list from the view model into the FAQ
 * RecyclerView's adapter and wires the close button. Claiming the offer branches on login state. A
 * signed-in user is checked for active plans and then eligibility off the main flow, after which
 * this dialog is popped and a follow-up dialog is opened. A signed-out user is sent to sign-in
 * instead.
 */
package com.lanvarel.android.subscriptions.starz.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFullScreenDialogFragment
import app.signin.LoginOrigin
import app.subscription.SubscriptionManager
import app.subscriptions.StarzSubscriptions
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqHeaderAdapter
import com.lanvarel.android.faq.FaqLoader
import com.lanvarel.android.faq.FaqViewModel
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.subscription.SubscriptionCheckoutFragment
import com.lanvarel.android.model.faq.FaqHeader
import com.lanvarel.android.subscriptions.dialogs.CancellationPolicyDialogFragment
import com.lanvarel.android.subscriptions.dialogs.SubscriptionOneButtonDialog
import org.koin.android.ext.android.inject

abstract class BaseOfferDialogFragment : BaseFullScreenDialogFragment() {

    /**
     * The offer id is passed with the vendor to the eligibility check, so it must match an id the
     * subscription manager recognises.
     */
    protected abstract fun getOfferId(): String

    protected val offerRepository: StarzSubscriptions by inject()

    private val subscriptionStatus: SubscriptionManager by inject()
    /**
     * Created lazily on first access in onViewCreated, with an empty Bundle and the STARZ FAQ
     * type.
     */
    private val viewModel by viewModels<FaqViewModel> {
        FaqViewModel.FaqViewModelFactory(
            this,
            Bundle(),
            FaqLoader.FaqType.STARZ_FAQ
        )
    }

    private fun setupCloseButton() {
        // Both the view and the found ImageView may be null, in which case no listener is set.
        view?.findViewById<ImageView>(R.id.dialog_close).apply {
            this?.setOnClickListener { onCloseClicked(it) }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Null lists are ignored, and the safe casts skip the update if the view, the RecyclerView or
     * a FaqHeaderAdapter is missing.
     */
    private val faqsObserver: (list: ArrayList<FaqHeader>?) -> Unit = { faq ->
        faq?.run {
            ((view?.findViewById<View>(R.id.starz_faqs_id) as? RecyclerView)
                ?.adapter as? FaqHeaderAdapter)?.setHeaders(this)
        }
    }

    private suspend fun checkEligibility(): Boolean {
        return subscriptionStatus.isEligible(
            offerRepository.getVendor(),
            getOfferId()
        )
    }

    private suspend fun isSubscribed(): Boolean {
        return offerRepository.getActiveCustomerSubscriptionPlans().isNotEmpty()
    }

    protected fun onOfferClaimed(item: SubscriptionCheckoutFragment.SubscriptionItem) {
        if (preferencesManager.isLoggedIn()) {
            // Scoped to the view lifecycle, so the suspending checks are cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // The NavController is obtained before the suspending calls.
                val action = findNavController()
                val subscribed = isSubscribed()
                // Short-circuits, so eligibility is only queried when no active plan exists. For
                // example, subscribed=false and isEligible=false gives eligible=false.
                val eligible = subscribed || checkEligibility()
                // The offer dialog is popped as the result dialog opens, once the checks are done
                // while it is still shown, so that dialog replaces it instead of stacking on top.
                action.navigateUp()
                // Checked before eligibility because subscribed users are forced to eligible=true
                // above.
                if (subscribed) {
                    action.navigate(
                        R.id.action_global_navigate_to_subscription_one_button_dialog,
                        SubscriptionOneButtonDialog.createArgs(
                            R.string.starz_already_signed_title,
                            getString(R.string.starz_already_signed_description),
                            R.string.starz_already_signed_button
                        )
                    )
                    return@launchWhenCreated
                }

                // Not eligible leads to a one-button dialog that also carries a deep-link uri.
                if (!eligible) {
                    action.navigate(
                        R.id.action_global_navigate_to_subscription_one_button_dialog,
                        SubscriptionOneButtonDialog.createArgs(
                            R.string.starz_already_not_eligible_title,
                            getString(R.string.starz_already_not_eligible_description),
                            R.string.starz_already_not_eligible_button,
                            uri = "rbapp://rb/starz/offers/STARZ_OFR_STD01"
                        )
                    )
                    return@launchWhenCreated
                }

                // else is normal case (user logged, not subscribed, eligible)
                action.navigate(
                    R.id.action_global_navigate_to_cancellation_policy_dialog_fragment,
                    CancellationPolicyDialogFragment.createArguments(
                        showInfoToast = false,
                        subscriptionItem = item
                    )
                )
            }
        } else {
            // A signed-out user skips the subscription and eligibility checks, and this dialog is
            // popped before the sign-in dialog opens with the claimed item and STARZ origin.
            findNavController().run {
                navigateUp()
                navigate(
                    R.id.action_global_navigate_to_sign_in,
                    SignInDialogFragment.createArguments(
                        "StarzSubscription",
                        item,
                        LoginOrigin.STARZ.toString()
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses viewLifecycleOwner so FAQ updates stop once the view is destroyed.
        viewModel.observableFaqList.observe(viewLifecycleOwner, faqsObserver)
        setupCloseButton()
    }
}
