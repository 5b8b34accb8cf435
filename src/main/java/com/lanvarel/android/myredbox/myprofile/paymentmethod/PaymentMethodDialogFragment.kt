/*
 * Runs a full-screen dialog for managing payment methods. It lists the stored account's credit
 * cards, shows the primary gift card's balance, and opens the add credit card and add gift card
 * flows. The card list and the balance both load in onViewCreated and reload later: the cards when
 * the add/edit fragment result arrives, the balance when a gift card is added. The view binding
 * exists only between onCreateView and onDestroyView, so every view access goes through null-safe
 * calls, and an add flow is not opened while either of the two dialogs is already showing.
 */
package com.lanvarel.android.myredbox.myprofile.paymentmethod

import analytics.LocalyticsAnalytics
import app.base.BaseFullScreenDialogFragment
import app.binding.ManagePaymentMethodsFragmentBinding
import ui.extensions.showIfResumed
import app.account.AddGiftCardDialog
import account.service.GeocoderDefaults
import analytics.adobe.AdobeAnalyticsManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.GiftCardBalance
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.myredbox.myprofile.PaymentCardsAdapter
import com.lanvarel.android.service.util.ServiceCallback

import org.koin.android.ext.android.inject

class PaymentMethodDialogFragment : BaseFullScreenDialogFragment() {
    private val tracker: LocalyticsAnalytics by inject()
    private var binding: ManagePaymentMethodsFragmentBinding? = null
    private var paymentMethodAdapter: PaymentCardsAdapter? = null
    private var addEditDialog: AddEditCreditCardDialogFragment? = null
    private var giftCardDialog: AddGiftCardDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener sits on the activity's fragment manager under this key and is tied to this
        // fragment's lifecycle. Each result reloads the card list whatever the bundle contains.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "addEditCreditCardFragmentResultKey", this
        ) { requestKey: String, result: Bundle -> onCreditCardSaved(this, requestKey, result) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = ManagePaymentMethodsFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so later callbacks touch no views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.imgBtnPaymentBack?.setOnClickListener { onCloseClick(this, it) }
        binding?.btnAddACard?.setOnClickListener { onAddCreditCardClick(this, it) }
        binding?.btnAddGiftCard?.setOnClickListener { onAddGiftCardClick(this, it) }
        paymentMethodAdapter = PaymentCardsAdapter().also {
            binding?.listViewPaymentCards?.adapter = it
        }
        loadGiftCardBalance()
        loadCreditCards()
        // Page tracking runs only on a fresh creation, not when the fragment is rebuilt from saved
        // state.
        if (savedInstanceState == null) {
            AdobeAnalyticsManager.trackPage("Payment Methods", "Profile", "Payment")
            tracker.tagScreen("Payment Methods")
        }
    }

    /**
     * Loads credit cards into the payment card list.
     */
    private fun loadCreditCards() {
        // When signed out, the list is left as it was. When the account has no cards, an empty
        // list is passed.
        if (preferencesManager.isLoggedIn()) {
            paymentMethodAdapter?.updateCards(
                preferencesManager.getAccount()?.creditCards()?.get() ?: ArrayList(),
                false,
                true,
                null
            )
        }
    }

    /**
     * Checks the user's gift card and displays its balance if present.
     */
    private fun loadGiftCardBalance() {
        if (preferencesManager.isLoggedIn()) {
            val account = preferencesManager.getAccount()
            if (account?.giftCards()?.hasPrimary() == true) {
                // The balance arrives asynchronously. A failure, a null result or a null balance
                // all show 0.
                GeocoderDefaults.getGiftCardBalance(object : ServiceCallback<GiftCardBalance> {
                    override fun onSuccess(result: GiftCardBalance?) {
                        showGiftCardBalance(this@PaymentMethodDialogFragment, result?.giftCardBalance ?: 0f)
                    }

                    override fun onFailure(error: Throwable) {
                        showGiftCardBalance(this@PaymentMethodDialogFragment, 0F)
                    }
                })

                // The container and the last-four detail line are shown right away, before the
                // balance request completes.
                binding?.giftCardBalanceContainer?.visibility = View.VISIBLE
                binding?.textGiftCardDetail?.text = context?.getString(
                    R.string.balance_for_gift_card,
                    account.giftCards()?.get()?.lastFour.orEmpty()
                )
            }
        }
    }

    private val giftCardListener = object : AddGiftCardDialog.AddCardListener {
        override fun onCardAdded() {
            onGiftCardAdded(this@PaymentMethodDialogFragment)
        }
    }

    private fun isDialogShowing(): Boolean {
        // Returns true if either add dialog is up; both click handlers use this to allow only one
        // add flow at a time.
        return addEditDialog?.isVisible == true || giftCardDialog?.isShowing == true
    }

    private fun updateGiftCardBalance(giftcardBalance: Float) {
        // Skips the update when the fragment is not visible, for example when the balance callback
        // returns after the dialog was dismissed.
        if (isVisible) {
            binding?.textGiftCardBalance?.text =
                getString(R.string.gift_card_balance, giftcardBalance)
            binding?.textGiftCardBalance?.run {
                // The balance text shows only if the user is still signed in and the account still
                // has a primary gift card at the time the result arrives.
                visibility = if (preferencesManager.isLoggedIn()
                    && preferencesManager.getAccount()?.giftCards()?.hasPrimary() == true
                ) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getTitle(): String = "PaymentMethodDialogFragment"

    private companion object {
        fun onGiftCardAdded(fragment: PaymentMethodDialogFragment) {
            fragment.loadGiftCardBalance()
        }

        fun showGiftCardBalance(
            fragment: PaymentMethodDialogFragment,
            giftCardBalance: Float
        ) {
            fragment.updateGiftCardBalance(giftCardBalance)
        }

        fun onCreditCardSaved(
            fragment: PaymentMethodDialogFragment,
            requestKey: String,
            result: Bundle
        ) {
            fragment.loadCreditCards()
        }

        fun onCloseClick(
            fragment: PaymentMethodDialogFragment,
            view: View?
        ) {
            fragment.dismiss()
        }

        fun onAddCreditCardClick(fragment: PaymentMethodDialogFragment, view: View?) {
            if (fragment.isDialogShowing()) {
                return
            }
            // No credit card is passed, so the dialog opens in add mode, with "Profile" as the
            // second argument. Tracking below runs only after the guard passes.
            fragment.findNavController().navigate(
                R.id.action_global_navigate_to_add_edit_credit_card_dialog,
                AddEditCreditCardDialogFragment.bundleFor(
                    null,
                    "Profile"
                )
            )
            AdobeAnalyticsManager.trackPage("Add Credit Card", "Profile", "Payment")
            fragment.tracker.tagScreen("Add Credit Card")
        }

        fun onAddGiftCardClick(fragment: PaymentMethodDialogFragment, view: View?) {
            if (fragment.isDialogShowing()) {
                return
            }
            // Without a context, no dialog is created and nothing is tracked. Adding a card
            // through this dialog later reloads the gift card balance via giftCardListener.
            fragment.context?.let {
                fragment.giftCardDialog = AddGiftCardDialog(it, fragment.giftCardListener)
                fragment.giftCardDialog?.showIfResumed()
                AdobeAnalyticsManager.trackPage("Add Gift Card", "Profile", "Payment")
                fragment.tracker.tagScreen("Add Gift Card")
            }
        }
    }
}
