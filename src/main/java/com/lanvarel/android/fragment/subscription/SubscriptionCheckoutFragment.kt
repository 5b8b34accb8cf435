/*
 * Shows the checkout page for one subscription plan. It reads the plan passed in the arguments,
 * picks a payment card, shows the quote's totals and submits the order. The plan arrives as a
 * parcelable SubscriptionItem under the key used by newArgs, and onCreate must read it before the
 * view model is first touched, because the view model's parameter is the plan id. Quote results
 * from the view model fill the shared totals field and the summary views, and the pay buttons do
 * nothing until totals is set. A card chosen from the account's preferred card or from the
 * change-payment dialog goes through applyCreditCard, which stores it and passes its id to the
 * view model.
 */
package com.lanvarel.android.fragment.subscription

import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.BasePageFragment
import app.binding.CartSummaryBinding2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.paymentmethod.ChangePaymentDialogFragment
import com.lanvarel.android.model.HeaderConfig
import com.lanvarel.android.model.HeaderType
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.model.cart.BaseCard
import com.lanvarel.android.myredbox.widget.TermsAndPolicyDisclaimer
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.SubscriptionQuoteQuery
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.purchase.Totals
import com.lanvarel.android.subscriptions.fragments.SubscriptionCheckoutConfirmationFragment
import com.lanvarel.android.util.DisplayUtils
import cart.digitalcheckout.DigitalCheckoutItem
import cart.digitalcheckout.DigitalCheckoutOneItemAdapter
import org.koin.android.ext.android.getKoinScope
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.subscription.SubscriptionManager
import app.remoteconfig.RemoteConfig
import subscription.SubscriptionCheckoutViewModel

/**
 * Page fragment whose layout, header and navigation flags come from the overrides below; all view
 * access goes through the nullable binding, so callbacks that arrive after the view is gone touch
 * nothing.
 */
class SubscriptionCheckoutFragment : BasePageFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment has
     * no view; every use goes through a safe call or a null check.
     */
    private var binding: CartSummaryBinding2? = null

    /**
     * Resolved from the Koin scope on first use in onViewCreated, not when the fragment is
     * constructed.
     */
    private val localyticsAnalytics: LocalyticsAnalytics by lazy {
        getKoinScope().get<LocalyticsAnalytics>()
    }

    /**
     * Subscription Purchase Manager
     */
    private val purchaseService by lazy {
        getKoinScope().get<SubscriptionManager>()
    }

    /**
     * The Subscription Selected by the user
     */
    private var subscriptionItem: SubscriptionItem? = null

    /**
     * Totals of the current quote, used to update the UI and passed on after the purchase
     */
    private var totals: Totals? = null

    /**
     * Credit Card to be used for the purchase
     */
    private var creditCard: CreditCard? = null

    /**
     * View model created with the selected plan id as its parameter
     */
    private val viewModel: SubscriptionCheckoutViewModel by viewModel {
        // The parameter lambda reads subscriptionItem when the view model is first accessed, so
        // that access has to come after onCreate has read the arguments. Otherwise the view model
        // is built with a null plan id.
        parametersOf(subscriptionItem?.subscriptionPlanId)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_checkout_subscription
    }

    override fun hasLogoNavigation(): Boolean {
        return true
    }

    override fun isBottomNavVisible(): Boolean {
        return false
    }

    /**
     * Starz plans get the Starz checkout header, all other plans the generic checkout header
     */
    override fun getHeaderConfig(): HeaderConfig = when (subscriptionItem?.subscriptionPlanId) {
            "STARZ_OFR_STD01",
            "STARZ_OFFER_1",
            "STARZ_OFFER_2",
            "STARZ_OFFER_3",
            "STARZ_OFFER_4",
            -> HeaderConfig(HeaderType.STRING, R.string.starz_checkout)
            else -> HeaderConfig(HeaderType.STRING, R.string.checkout)
        }

    override fun showsCartButton(): Boolean {
        return false
    }

    /**
     * Reads the subscription item to check out and listens for the chosen payment method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Nothing else assigns subscriptionItem, so if the arguments lack it, the plan id,
            // header and item texts all take their null cases.
            subscriptionItem = it.getParcelable(EXTRA_SUBSCRIPTION_ITEM)
        }
        // The listener is tied to this fragment's lifecycle and registered on the activity's
        // fragment manager under the key the change-payment dialog's result is read from.
        this.activity?.supportFragmentManager?.setFragmentResultListener(
            "creditCardFragmentKey",
            this
        ) { _: String, result: Bundle ->
            val dismissedFragment =
                result.getBoolean("creditCardDismissFragmentKey")
            // A missing value or one of another type becomes null, and applyCreditCard then
            // ignores it.
            val creditCard =
                result.getSerializable("creditCardKey") as? BaseCard<*>
            // A dismissed dialog keeps the current card; navigateUp below runs in both cases.
            if (!dismissedFragment) {
                applyCreditCard(creditCard)
            }
            findNavController().navigateUp()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so dropping the binding stops
        // later callbacks from writing into dead views.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = CartSummaryBinding2.bind(view)
        binding?.paymentCardItem?.editButton?.visibility = View.VISIBLE
        binding?.paymentCardItem?.editButton?.setOnClickListener(changePaymentClickListener)
        binding?.payNowButton1?.setOnClickListener(payNowClickListener)
        binding?.payNowButton2?.setOnClickListener(payNowClickListener)
        localyticsAnalytics.tagScreen("Subscription Checkout")

        if (sharedPrefs.hasAccount()) {
            // Wrapping the preferred card in a BaseCard lets it take the same path as a dialog
            // result; with no preferred card the data is null and applyCreditCard leaves the
            // current card as it is.
            val preferredPaymentMethod = BaseCard<CreditCard>().apply { setData(sharedPrefs.account?.creditCards()?.getPreferred()) }
            applyCreditCard(preferredPaymentMethod)
        }
        // Sweepstakes and terms disclaimers are shown one set at a time, and both views of a set
        // are shown or hidden together.
        if (RemoteConfig.getConfigValues().isSweepstakesEnabled) {
            binding?.sweepstakesDisclaimer1?.visibility = View.VISIBLE
            binding?.sweepstakesDisclaimer2?.visibility = View.VISIBLE
            binding?.termsDisclaimer1?.visibility = View.GONE
            binding?.termsDisclaimer2?.visibility = View.GONE
        } else {
            binding?.sweepstakesDisclaimer1?.visibility = View.GONE
            binding?.sweepstakesDisclaimer2?.visibility = View.GONE
            binding?.termsDisclaimer1?.visibility = View.VISIBLE
            binding?.termsDisclaimer2?.visibility = View.VISIBLE
            // Only the listed plan ids get a built disclaimer, each with its own number argument;
            // any other plan gets empty text in both views.
            val disclaimer: CharSequence = when (subscriptionItem?.subscriptionPlanId) {
                "STARZ_OFR_STD01" -> TermsAndPolicyDisclaimer.SpanFactory.buildStarzDisclaimer(requireContext(), 7)
                "RBPLUS_OFFER_1", "RBPLUS_OFFER_2" -> TermsAndPolicyDisclaimer.SpanFactory.buildStarzDisclaimer(requireContext(), 10)
                "STARZ_OFFER_4" -> TermsAndPolicyDisclaimer.SpanFactory.buildStarzDisclaimer(requireContext(), 6)
                else -> ""
            }
            binding?.termsDisclaimer1?.text = disclaimer
            binding?.termsDisclaimer2?.text = disclaimer
        }

        // Started last, once the binding exists, because the observer writes into the views.
        observeQuote()
    }

    private val changePaymentClickListener = View.OnClickListener {
        if (sharedPrefs.hasAccount()) {
            // Passes the current card to the dialog; its choice comes back through the fragment
            // result listener set up in onCreate. Without an account the click does nothing.
            findNavController().navigate(R.id.action_global_navigate_to_change_payment_dialog_fragment, ChangePaymentDialogFragment.createArguments(true, this.creditCard, null))
        }
    }

    private val payNowClickListener = View.OnClickListener {
        // Totals is only set by a successful quote, so paying is blocked until the summary has
        // been filled; the buttons are then disabled so a second tap cannot start another order
        // while this one runs.
        if (totals == null) return@OnClickListener
        setButtonsEnabled(false)
        // Runs in the view's lifecycle scope, so the coroutine is cancelled if the view is
        // destroyed before the order returns.
        viewLifecycleOwner.lifecycleScope.launch {
            // Show progress
            showProgress()

            if (creditCard == null && sharedPrefs.hasAccount()) {
                // Use card on account if exists
                creditCard = sharedPrefs.account?.creditCards()?.getPreferred()
            }

            // Submit Subscription Request
            val result = purchaseService.submitSubscriptionOrder(
                priceId = creditCard?.id?.toLong() ?: 0L,
                vendorId = subscriptionItem?.subscriptionPlanId ?: "0",
            )
            // Handle Result
            if (result is Result.Success) {
                dismissProgress()

                // navigateUp leaves this page first, then the confirmation page opens with the
                // plan, totals and card used for the order.
                findNavController().navigateUp()
                findNavController().navigate(
                    R.id.action_global_navigate_to_subscription_checkout_confirmation_fragment,
                    SubscriptionCheckoutConfirmationFragment.createArguments(subscriptionItem!!, totals!!, creditCard!!),
                )

                // Sent after navigation, with the total amount as a string and the value returned
                // in result.data, or "0" when either is null.
                analytics.track(
                    AnalyticsEventsEnum.SubscriptionPurchase(
                        1,
                        totals?.totalAmount?.toString() ?: "0",
                        null,
                        null,
                        null,
                        result.data ?: "0",
                    ),
                    AnalyticsTracker.ON_DEMAND,
                )
            } else {
                // On failure the page stays, and the buttons are enabled again so the order can be
                // retried.
                Toast.makeText(context, R.string.constants_generic_error_message, Toast.LENGTH_LONG).show()
                dismissProgress()
                setButtonsEnabled(true)
            }
        }
    }

    /**
     * Updates the totals and the order summary from the quote result
     */
    private val quoteObserver = Observer<Result<SubscriptionQuoteQuery.SubscriptionQuote?>> { result ->
        dismissProgress()

        // Any result other than Success or Error only dismisses the progress indicator.
        if (result is Result.Success) {
            val gson = Gson()
            // Gson round-trip: the quote's totals are written to JSON and read back as the Totals
            // model, matching fields by name. If the quote or its totals are null, the JSON is
            // null and totals becomes null.
            totals = gson.fromJson(
                gson.toJson(result.data?.totals),
                TotalsTypeToken().type,
            )
            // Without totals the views are left untouched and the pay buttons stay inert.
            if (totals != null) {
                binding?.let {
                    // The single-item list shows the plan with its gross amount; its callback only
                    // leaves the page.
                    it.listCartItems.adapter = DigitalCheckoutOneItemAdapter(
                        Glide.with(this),
                        requireActivity(),
                        DigitalCheckoutItem(
                            subscriptionItem?.title,
                            subscriptionItem?.subtitle,
                            subscriptionItem?.offerCode, null,
                            totals?.grossAmount ?: 0.0,
                        ),
                    ) {
                        findNavController().navigateUp()
                    }
                    // Each amount falls back to 0.0; for example, a total of 9.99 is formatted
                    // once per use and placed into the pay_now format string for both pay buttons.
                    it.textSubtotal.text = DisplayUtils.formatCurrency(totals?.grossAmount ?: 0.0)
                    it.textTax.text = DisplayUtils.formatCurrency(totals?.taxAmount ?: 0.0)
                    it.textTotal.text = DisplayUtils.formatCurrency(totals?.totalAmount ?: 0.0)
                    it.payNowButton1.text = String.format(getString(R.string.pay_now), DisplayUtils.formatCurrency(totals?.totalAmount ?: 0.0))
                    it.payNowButton2.text = String.format(getString(R.string.pay_now), DisplayUtils.formatCurrency(totals?.totalAmount ?: 0.0))
                }
            }
        } else if (result is Result.Error) {
            // A failed quote shows the error message and leaves checkout, since there is nothing
            // to pay for.
            Toast.makeText(context, result.error.message, Toast.LENGTH_LONG).show()
            findNavController().navigateUp()
        }
    }

    private fun observeQuote() {
        // Progress stays up until a quote result reaches quoteObserver, which dismisses it for
        // every result type.
        showProgress()
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers a fresh one without duplicates.
        viewModel.quote.observe(viewLifecycleOwner, quoteObserver)
    }

    private fun applyCreditCard(card: BaseCard<*>?) {
        // Cards that arrive while the fragment is detached or being removed are ignored.
        if (!isDetached && !isRemoving) {
            val selectedCard = card?.getData() as? CreditCard
            if (selectedCard != null) {
                this.creditCard = selectedCard
                // The view model gets the chosen card's id as a Long, and the quote observed in
                // observeQuote comes from the same view model.
                this.viewModel.setPaymentInstrumentId(selectedCard.id.toLong())
                binding?.paymentCardItem?.detailsText?.text = selectedCard.uiDisplayText()
            }
        }
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding?.apply {
            payNowButton1.isEnabled = enabled
            payNowButton2.isEnabled = enabled
            // The edit button is locked along with the pay buttons, so the card cannot change
            // while an order is being submitted.
            paymentCardItem.editButton.isEnabled = enabled
        }
    }

    /**
     * Minimal parcelable description of a subscription plan passed to this page
     */
    class SubscriptionItem(
        val title: String,
        val subtitle: String,
        val subscriptionPlanId: String,
        val offerCode: String?,
        val vendor: VendorsEnum,
    ) : Parcelable {
        /**
         * No file descriptors are written, so the contents flag is zero.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The enum is written by name so the creator can rebuild it with valueOf; these writes
         * must stay in the order createFromParcel reads them.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(subtitle)
            out.writeString(subscriptionPlanId)
            out.writeString(offerCode)
            out.writeString(vendor.name)
        }

        class SubscriptionItemCreator : Parcelable.Creator<SubscriptionItem> {
            /**
             * Every field except offerCode is read with !!, so a parcel holding null there fails
             * here, and a vendor name matching no enum constant makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel): SubscriptionItem {
                return SubscriptionItem(
                    // Parcel order MUST be the same as writeToParcel ordering
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    subscriptionPlanId = parcel.readString()!!,
                    offerCode = parcel.readString(),
                    vendor = VendorsEnum.valueOf(parcel.readString()!!),
                )
            }

            override fun newArray(size: Int): Array<SubscriptionItem?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Creator for writing and reading the item from a Parcel
             * The body must read and write information in the same order
             */
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SubscriptionItem> = SubscriptionItemCreator()
        }
    }

    companion object {
        /**
         * The argument key of the subscription item
         */
        private const val EXTRA_SUBSCRIPTION_ITEM = "EXTRA_SUBSCRIPTION_ITEM"

        /**
         * Arguments to show the Subscription Checkout Fragment
         */
        fun newArgs(item: SubscriptionItem): Bundle {
            // Stores the item under the same key that onCreate reads it back with.
            return bundleOf(EXTRA_SUBSCRIPTION_ITEM to item)
        }
    }
}
