/*
 * Shows the detail of a subscription billing transaction together with the current state of the
 * subscription plan. newArguments bundles the order, the title, the plan and a cancelled flag
 * under keys that onCreateView reads back before it inflates the binding. onViewCreated first
 * calls bindPlanStatus, which needs both the binding and the flag to be set already, and then
 * fills in the order number, date, amounts and card details. A cancelled plan hides the cancel
 * button and shows the end date. Otherwise the cancel button opens subscription maintenance for
 * the displayed plan, and a next-billing line is written.
 */
package com.lanvarel.android.fragment.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.base.BaseFullScreenDialogFragment
import app.binding.TransactionDetailBinding2
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory.TransactionOrder
import com.lanvarel.android.subscriptions.fragments.SubscriptionMaintenanceFragment
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils

class TransactionRedboxPlusDetailFragment: BaseFullScreenDialogFragment() {

    companion object {
        fun newArguments(transactionOrder: TransactionOrder?,
                         planTitleName: String?,
                         subscriptionPlan: CustomerSubscriptionPlan?,
                         isPlanCancelled: Boolean) = bundleOf(
            "extra_param_redbox_plus_transaction" to transactionOrder,
            "extra_plan_title_name" to planTitleName,
            "extra_customer_sub_plan_displayed" to subscriptionPlan,
            "extra_customer_sub_plan_cancelled" to isPlanCancelled)
    }

    private var binding: TransactionDetailBinding2? = null
    private var transactionOrder: TransactionOrder? = null
    private var planTitle: String? = null
    private var subscriptionPlan: CustomerSubscriptionPlan? = null
    /**
     * The flag is nullable: it becomes null when the fragment has no arguments. A missing key
     * yields false, because Bundle.getBoolean defaults to false.
     */
    private var planCancelled: Boolean? = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        transactionOrder = arguments?.getParcelable("extra_param_redbox_plus_transaction")
        planTitle = arguments?.getString("extra_plan_title_name")
        subscriptionPlan = arguments?.getParcelable("extra_customer_sub_plan_displayed")
        // The plan and the cancelled flag must be read here, before onViewCreated, because
        // bindPlanStatus and the description line depend on them.
        planCancelled = arguments?.getBoolean("extra_customer_sub_plan_cancelled")
        binding = TransactionDetailBinding2.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after onCreateView, so the binding and planCancelled are already populated.
        bindPlanStatus()

        binding?.backButton?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding?.run {
            transactionNumberTextView.text = transactionOrder?.orderNumber
            context?.let {
                transactionStatusTextView.text = it.getString(R.string.complete)
            }
            transactionDateSummary.text = DateFormatter.formatDate(transactionOrder?.orderDate, "MM/dd/yy")
            title.text = planTitle

            // The gross amount fills both the total and subtotal fields. totalOrderAmount,
            // totalChargesAmount and totalPaidAmount use totalAmount instead. For example, gross
            // 9.99 with tax 0.80 and total 10.79 shows 9.99 twice and 10.79 three times.
            val amount = DisplayUtils.formatPrice(transactionOrder?.totals?.grossAmount ?: 0.0f)
            totalAmount.text = amount
            subtotalAmount.text = amount
            taxAmount.text = DisplayUtils.formatPrice(transactionOrder?.totals?.taxAmount ?: 0.0f)
            totalOrderAmount.text = DisplayUtils.formatPrice(transactionOrder?.totals?.totalAmount ?: 0.0f)

            // The card line is set only when both the card type and the last four digits are
            // present. Otherwise the view keeps whatever the layout provides.
            with (transactionOrder?.creditCard) {
                val cardType = this?.type
                val cardLastFour = this?.lastFourNumber
                if (cardType != null && cardLastFour != null) {
                    cardContainer?.cardDetailTextView?.text = String.format(getString(R.string.card_detail), cardType, cardLastFour)
                }
            }

            totalChargesAmount.text = DisplayUtils.formatPrice(transactionOrder?.totals?.totalAmount ?: 0.0f)
            totalPaidAmount.text = DisplayUtils.formatPrice(transactionOrder?.totals?.totalAmount ?: 0.0f)
            // The comparison is with false explicitly, so a null flag writes no next-billing
            // description, even though bindPlanStatus treats null like an active plan.
            if (planCancelled == false) {
                description?.text = resources.getString(R.string.transaction_history_details_next_billing_date,
                    DateFormatter.formatDate(subscriptionPlan?.nextBillingDate, "MM/dd/yyyy"), subscriptionPlan?.nextBillingPrice?.toString())
            }
        }
    }

    /**
     * Chooses between the cancelled and the active presentation. Only true counts as cancelled, so
     * false and null both wire up the cancel button.
     */
    private fun bindPlanStatus() {
        if (planCancelled == true) {
            binding?.cancelSubscriptionButton?.visibility = View.GONE
            binding?.layoutSubscriptionIsCanceled?.visibility = View.VISIBLE
            // A null end date is passed to DateFormatter.formatDate as is, and whatever it returns
            // fills the cancelled message.
            val endDate = subscriptionPlan?.endDate
            binding?.endEffectiveDate?.text = String.format(
                getString(
                    R.string.redbox_plus_plan_cancelled,
                    DateFormatter.formatDate(endDate, "MM/dd/yyyy")
                )
            )
        } else {
            binding?.cancelSubscriptionButton?.setOnClickListener {
                // Navigates through the global action, passing the displayed plan and REDBOX as
                // the vendor into the maintenance arguments.
                findNavController().navigate(
                    R.id.action_global_navigate_to_subscription_maintenance,
                    SubscriptionMaintenanceFragment.createArguments(
                        VendorsEnum.REDBOX,
                        false,
                        false,
                        true,
                        subscriptionPlan
                    )
                )
            }
        }
    }

    override fun getTitle(): String {
        return "TransactionRedboxPlusDetailFragment"
    }
}
