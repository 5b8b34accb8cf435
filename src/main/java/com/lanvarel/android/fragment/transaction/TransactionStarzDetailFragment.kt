/*
 * Shows a full-screen detail view of one subscription transaction, built from an order, an
 * optional plan, a cancelled flag and an optional display name passed in the arguments bundle.
 * createArguments packs these values under the companion keys, and onCreateView unpacks them and
 * inflates the binding. onViewCreated then fills in the order number, date, title, amounts, card
 * summary and next-billing line. The cancellation state decides whether a cancel button is wired,
 * and a remote config switch chooses between native and web maintenance. The binding exists only
 * between onCreateView and onDestroyView, so every view write goes through a null-safe call.
 */
package com.lanvarel.android.fragment.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.BaseFullScreenDialogFragment
import app.binding.TransactionDetailBinding
import app.remoteconfig.RemoteConfig
import app.ui.extensions.superscriptTrademarkSymbols
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils

@Suppress("MagicNumber")
class TransactionStarzDetailFragment: BaseFullScreenDialogFragment(){
    companion object {
        private const val PARAM_STARZ_TRANSACTION = "extra_param_starz_transaction"
        private const val PARAM_STARZ_PLAN = "extra_customer_sub_plan_displayed"
        private const val PARAM_STARZ_PLAN_CANCELLED = "extra_customer_sub_plan_cancelled"
        private const val PARAM_STARZ_DISPLAY_NAME = "extra_customer_sub_plan_display_name"

        /**
         * The keys used here must match the ones read in onCreateView. bundleOf rejects values of
         * unsupported types at runtime, so the order and plan are expected to be Parcelable, as
         * their later getParcelable reads require.
         */
        fun createArguments(
            transaction: TransactionHistory.TransactionOrder?,
            subscriptionPlan: CustomerSubscriptionPlan?,
            subscriptionPlanCancelled: Boolean,
            subscriptionDisplayName: String?
        ): Bundle {
            return bundleOf(
                PARAM_STARZ_TRANSACTION to transaction,
                PARAM_STARZ_PLAN to subscriptionPlan,
                PARAM_STARZ_PLAN_CANCELLED to subscriptionPlanCancelled,
                PARAM_STARZ_DISPLAY_NAME to subscriptionDisplayName
            )
        }
    }

    private var transactionOrder: TransactionHistory.TransactionOrder? = null
    private var subscriptionPlan: CustomerSubscriptionPlan? = null
    private var displayName: String? = null
    private var binding: TransactionDetailBinding? = null
    /**
     * Both this default and the getBoolean default treat a missing flag as cancelled. With no
     * arguments at all, the field becomes null, so neither the == true nor the == false checks
     * match: the cancel button gets no listener and the next-billing line is skipped.
     */
    private var subscriptionCancelled: Boolean? = true

    override fun getTitle(): String  = TransactionStarzDetailFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read each time the view is created, so a recreated view rebinds from the
        // same bundle.
        transactionOrder = arguments?.getParcelable(PARAM_STARZ_TRANSACTION)
        subscriptionPlan = arguments?.getParcelable(PARAM_STARZ_PLAN)
        subscriptionCancelled = arguments?.getBoolean(PARAM_STARZ_PLAN_CANCELLED, true)
        displayName = arguments?.getString(PARAM_STARZ_DISPLAY_NAME)
        binding = TransactionDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCancellationState()
        binding?.backButton?.setOnClickListener (::dismissOnClick)
        binding?.transactionNumberTextView?.text = transactionOrder?.orderNumber
        context?.let {
            binding?.transactionStatusTextView?.text = it.getString(R.string.complete)
        }

        binding?.transactionDateSummary?.text =  DateFormatter.formatDate(transactionOrder?.orderDate, "MM/dd/yy")

        binding?.title?.apply {
            // The title falls back from the passed display name to the first item's description,
            // then to an empty string. Trademark symbols are superscripted after the text is set.
            text = displayName ?: transactionOrder?.items?.firstOrNull()?.description ?: ""
            superscriptTrademarkSymbols()
        }

        // Total and subtotal both show grossAmount, while the order-total, charges and paid rows
        // show totalAmount. A missing order or missing totals formats as 0.
        binding?.totalAmount?.text = DisplayUtils.formatPrice(transactionOrder?.totals?.grossAmount ?: 0f)
        binding?.subtotalAmount?.text = DisplayUtils.formatPrice(transactionOrder?.totals?.grossAmount ?: 0f)
        binding?.taxAmount?.text = DisplayUtils.formatPrice(transactionOrder?.totals?.taxAmount ?: 0f)
        binding?.totalOrderAmount?.text = DisplayUtils.formatPrice(transactionOrder?.totals?.totalAmount ?: 0f)


        val creditCardType = transactionOrder?.creditCard?.type
        val lastFourDigits = transactionOrder?.creditCard?.lastFourNumber

        // The card line is set only when both the type and the last four digits are present;
        // otherwise the layout's own text stays.
        if (creditCardType != null && lastFourDigits != null) {
            binding?.cardContainer?.cardDetailTextView?.text =
                String.format(getString(R.string.card_detail), creditCardType, lastFourDigits)
        }

        binding?.totalChargesAmount?.text = DisplayUtils.formatPrice(transactionOrder?.totals?.totalAmount ?: 0f)
        binding?.totalPaidAmount?.text = DisplayUtils.formatPrice(transactionOrder?.totals?.totalAmount ?: 0f)

        // The next-billing line appears only for a plan explicitly marked active (false, not null)
        // that has both a date and a price. It uses a four-digit year, unlike the two-digit
        // summary date.
        if (subscriptionCancelled == false && subscriptionPlan?.nextBillingDate != null && subscriptionPlan?.nextBillingPrice != null) {
            binding?.description?.text = resources.getString(
                R.string.transaction_history_details_next_billing_date, DateFormatter.formatDate(subscriptionPlan?.nextBillingDate, "MM/dd/yyyy"), subscriptionPlan?.nextBillingPrice?.toString()
            )
        }

    }

    // A cancelled plan shows its end date; an active one offers the cancel button.
    private fun bindCancellationState() {
        if (subscriptionCancelled == true) {
            binding?.cancelSubscriptionButton?.visibility = View.GONE
            binding?.layoutSubscriptionIsCanceled?.visibility = View.VISIBLE
            val endDate = subscriptionPlan?.endDate
            // Without an end date, a separate message is shown that carries no date.
            if ( endDate != null) {
                binding?.endEffectiveDate?.text = String.format(getString(R.string.starz_subscription_cancelled,
                    DateFormatter.formatDate(endDate,"MM/dd/yyyy"))
                )
            } else {
                binding?.endEffectiveDate?.text = String.format(getString(R.string.starz_subscription_cancelled_unknown_date))
            }
        } else {
            // Only a plan not flagged as cancelled gets a working cancel button.
            binding?.cancelSubscriptionButton?.setOnClickListener(::navigateToMaintenance)
        }
    }


    private fun navigateToMaintenance(view: View?) {
        // When the native maintenance switch is on, the STARZ vendor and this plan are passed to
        // the maintenance screen. Otherwise the web maintenance destination opens with no
        // arguments.
        if (RemoteConfig.getConfigValues().getSubscriptionConfig().isNativeSubscriptionMaintenanceEnabled()) {
            findNavController().navigate(
                R.id.action_global_navigate_to_subscription_maintenance,
                SubscriptionMaintenanceFragment.createArguments(
                    VendorsEnum.STARZ,
                    openEditButton = true,
                    planToCancel = subscriptionPlan
                )
            )
        } else {
            findNavController().navigate(R.id.action_global_navigate_to_starz_web_maintenance)
        }

    }

    private fun dismissOnClick(view : View?) {
        // dismissAllowingStateLoss lets the back tap close the dialog even after state has been
        // saved, where a plain dismiss would throw.
        dismissAllowingStateLoss()
    }

}
