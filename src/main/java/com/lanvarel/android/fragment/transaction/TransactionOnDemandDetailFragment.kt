/*
 * Shows a full-screen detail view for one on-demand purchase order that is passed in through the
 * fragment arguments. newArguments puts the order into a Bundle, and onCreateView reads it back
 * from that same key before it inflates the binding. onViewCreated then fills the views from the
 * order, and onDestroyView drops the binding. For orders paid with the two store payment methods,
 * the amount, tax and summary sections are hidden and a fixed explanatory string is shown instead.
 * For any other method, the amounts are formatted from the order totals, and missing values count
 * as zero.
 */
package com.lanvarel.android.fragment.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFullScreenDialogFragment
import app.binding.OnDemandTransactionDetailBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.PaymentMethod
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory.TransactionOrder
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils

class TransactionOnDemandDetailFragment: BaseFullScreenDialogFragment() {

    companion object {
        fun newArguments(transactionOrder: TransactionOrder?) = Bundle().apply {
            putParcelable("extra_param_transaction_order", transactionOrder)
        }
    }

    private var binding: OnDemandTransactionDetailBinding? = null
    private var transactionOrder: TransactionOrder? = null

    /**
     * Maps the four known plan labels to localized strings. Any other value, including null or
     * empty, is returned unchanged. The context check is needed because resources throws when the
     * fragment is not attached, so a detached fragment falls back to the raw label.
     */
    private fun localizePlanName(planName: String?): String? {
        return if (context != null) {
            when (planName) {
                "Rent HD" -> resources.getString(R.string.RentHD)
                "Rent SD" -> resources.getString(R.string.RentSD)
                "Buy HD" -> resources.getString(R.string.BuyHD)
                "Buy SD" -> resources.getString(R.string.BuySD)
                else -> planName
            }
        } else {
            planName
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The key must match the one written in newArguments, or the order stays null and every
        // field falls back to its default.
        transactionOrder = arguments?.getParcelable("extra_param_transaction_order")
        binding = OnDemandTransactionDetailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not retained. The
        // binding?.run in onViewCreated then simply does nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {

            // dismissAllowingStateLoss still dismisses if the click arrives after the state has
            // been saved.
            ondemandDetailBackBtn.setOnClickListener { dismissAllowingStateLoss() }
            context?.let {
                ondemandOrderStatus.text = it.getString(R.string.complete)
            }
            ondemandOrderDateItem.text = DateFormatter.formatDate(transactionOrder?.orderDate, "MM/dd/yy")
            orderNumber.text = transactionOrder?.orderNumber

            // Only the first line item is shown. An order with no items gives an empty product
            // name.
            ondemandProductName.text = transactionOrder?.items?.firstOrNull()?.description ?: ""
            // A null plan becomes an empty string before localization, so it matches no case and
            // shows as empty.
            pricePlanName.text = localizePlanName(transactionOrder?.items?.firstOrNull()?.pricingPlan ?: "")

            // A null order or payment method falls through to the else branch and shows zero
            // amounts.
            when (transactionOrder?.paymentMethod) {
                PaymentMethod.ROKUPAY -> {
                    itemAmountText.visibility = View.GONE
                    taxContainer.visibility = View.GONE
                    paymentSummaryContainer.visibility = View.GONE
                    googleTransactionDetailsText.visibility = View.VISIBLE
                    googleTransactionDetailsText.text = context?.getString(R.string.roku_pay_transaction_details)
                }
                PaymentMethod.GOOGLEPLAY -> {
                    itemAmountText.visibility = View.GONE
                    taxContainer.visibility = View.GONE
                    paymentSummaryContainer.visibility = View.GONE
                    googleTransactionDetailsText.visibility = View.VISIBLE
                    googleTransactionDetailsText.text = context?.getString(R.string.google_play_transaction_details)
                }
                else -> {
                    // The gross amount is used both for the item amount and for the total charges
                    // line.
                    val selectedTransactionSubTotalAmount = transactionOrder?.totals?.grossAmount ?: 0.0f
                    itemAmountText.text = DisplayUtils.formatPrice(selectedTransactionSubTotalAmount)
                    taxValueTextView.text = DisplayUtils.formatPrice(transactionOrder?.totals?.taxAmount ?: 0.0f)
                    ondemandInvoiceTotalCharges.text = DisplayUtils.formatPrice(selectedTransactionSubTotalAmount)

                    val disAmount = transactionOrder?.totals?.discountAmount ?: 0.0f
                    // The discount is shown negated, so a discount of 2.0 is passed to formatPrice
                    // as -2.0.
                    ondemandDiscountPriceTextView.text = DisplayUtils.formatPrice(-disAmount)
                    // Amount paid is gross minus discount minus adjustments. For example, gross
                    // 10.0, discount 2.0 and adjustments 1.0 give 7.0.
                    val takePayments = (selectedTransactionSubTotalAmount - disAmount) - (transactionOrder?.totals?.adjustmentsAmount ?: 0.0f)
                    totalPaidAmountTextView.text = DisplayUtils.formatPrice(takePayments)
                }
            }
        }
    }

    override fun getTitle(): String {
        return "TransactionOnDemandDetailFragment"
    }
}
