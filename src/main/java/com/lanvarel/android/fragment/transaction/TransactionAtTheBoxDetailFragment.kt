/*
 * Shows the details of one at-the-box transaction in a full-screen dialog. A caller builds the
 * arguments with createArguments, passing a status and a list of invoice items. On first creation,
 * onCreate asks the view model to fetch the detail for the first item's invoiceId. onViewCreated
 * then observes the view model's detail and error data on the view lifecycle. A non-null detail
 * fills the totals, dates, location, tax, card and payment text, then the payment and item lists;
 * a null detail or an error hides the detail layout and shows the error layout.
 */
package com.lanvarel.android.fragment.transaction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFullScreenDialogFragment
import app.binding.AtTheBoxTransactionDetailsBinding
import app.remoteconfig.RemoteConfig
import app.transactionhistory.InvoiceAdapter
import app.transactionhistory.PaymentAdapter
import app.ui.extensions.putEnumString
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical.PhysicalTransaction
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical.TransactionHistoryItem
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import java.text.Format
import java.text.NumberFormat
import java.util.Locale
import transactionhistory.viewmodel.TransactionHistoryViewModel

class TransactionAtTheBoxDetailFragment : BaseFullScreenDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every bind method uses safe calls and
     * does nothing while no view exists.
     */
    private var binding: AtTheBoxTransactionDetailsBinding? = null
    private val viewModel : TransactionHistoryViewModel by viewModels()

    private val transactionObserver = Observer { transaction: PhysicalTransaction? ->
        bindTransactionDetail(transaction)
    }

    /**
     * Passes dataVerification as false, so the error layout keeps its own text instead of the
     * invoice-not-available message.
     */
    private val errorObserver = Observer { error: Throwable? ->
        bindTransactionDetailFailed(error, false)
    }

    companion object {
        /**
         * The status is read back in transactionStatus with getString and valueOf, so whatever
         * putEnumString leaves under "transactionStatus" must be the enum's name.
         */
        fun createArguments(transactionStatus: PhysicalTransactionStatusEnum, invoiceItems: List<TransactionHistoryItem>?): Bundle = bundleOf("transactionStatus" to transactionStatus, "invoiceItems" to invoiceItems).apply { putEnumString("transactionStatus", transactionStatus) }
    }

    /**
     * Evaluated on first access. It is null only when there are no arguments; if arguments exist
     * but hold no status string, the !! throws a NullPointerException.
     */
    private val transactionStatus: PhysicalTransactionStatusEnum? by lazy { if(arguments != null) PhysicalTransactionStatusEnum.valueOf(arguments?.getString("transactionStatus")!!) else null }
    /**
     * Null without arguments; onCreate then falls back to invoice id 0 and bindTotals skips all
     * item-based dates.
     */
    private val invoiceItems: ArrayList<TransactionHistoryItem>? by lazy { arguments?.getParcelableArrayList<TransactionHistoryItem>("invoiceItems") }

    private fun bindTransactionDetail(transaction: PhysicalTransaction?) {
        // The progress bar is hidden in both the success and the null branch.
        binding?.progressBar?.visibility = View.GONE
        if (transaction != null) {

            binding?.invoiceDetailLayout?.visibility = View.VISIBLE
            bindTotals(transaction)
        } else {
            bindTransactionDetailFailed(null, true)
        }
    }

    private fun bindTransactionDetailFailed(e: Throwable?, dataVerification: Boolean) {
        // Skips binding once the fragment is detached, because the error text below is read
        // through context.
        if (context == null || !isAdded)
            return

        binding?.let { binding->
            binding.progressBar.visibility = View.GONE
            binding.invoiceDetailLayout.visibility = View.GONE
            binding.errorLayout.root.visibility = View.VISIBLE
            if (dataVerification) {
                binding.errorLayout.errorTextDescription.text = context?.getText(R.string.invoice_not_available)
            }
        }

    }

    private fun bindTotals(transaction: PhysicalTransaction?) {

        // Uses the US currency format whatever the device locale, so 12.5 shows as "$12.50".
        val numberFormat: Format = NumberFormat.getCurrencyInstance(Locale.US)
        numberFormat.format(transaction?.transactionTotals?.charges)

        binding?.apply {
            invoiceTotalCharges.text = numberFormat.format(transaction?.transactionTotals?.charges)
            invoiceTotalPaid.text = numberFormat.format(transaction?.transactionTotals?.totalPaid)
            invoiceBalance.text = numberFormat.format(transaction?.transactionTotals?.balance)
            transactionNumberText.text = transaction?.id
            transactionStatusText.text = transaction?.status

            val firstTransactionItem = invoiceItems?.firstOrNull()

            // Purchased and returned statuses hide the reserved-date row. Any other status,
            // including a null transactionStatus, shows the first item's dateRented.
            if(listOf(PhysicalTransactionStatusEnum.PURCHASED, PhysicalTransactionStatusEnum.RETURNED, PhysicalTransactionStatusEnum.RETURNEDAFTERPURCHASE).contains(transactionStatus)){
                reservedDateContainer.visibility = View.GONE
            } else {
                reservedDateText.text = DateFormatter.formatDate(firstTransactionItem?.dateRented, "MM/dd h:mm a")
            }

            // The return-by row appears only when the status text starts with "open" in any letter
            // case, for example "Open" or "OPEN".
            if(transaction?.status?.startsWith("open", ignoreCase = true) == true) {
                returnByContainer.visibility = View.VISIBLE

                // With a null invoiceItems, both flags are false and the else branch does nothing.
                val dueReturnSingleItem = invoiceItems?.size == 1
                val dueReturnSameDateItems = invoiceItems?.all{ it.date == firstTransactionItem?.date } ?: false

                if (dueReturnSingleItem || dueReturnSameDateItems) {
                    // Null prices count as 0 when the minimum is chosen. For items priced 1.5 and
                    // 2.0, the minimum is 1.5 and the prices differ, so the text gets "+".
                    val minExtraNightPrice = invoiceItems?.minBy { it.extraNightPrice ?: 0f }
                        ?.extraNightPrice ?: 0f
                    val extraNightPricesAreTheSame = invoiceItems?.all { it.extraNightPrice == minExtraNightPrice } ?: false

                    // A "+" marks that some items cost more per extra night than the one shown
                    returnByText.text = context?.getString(R.string.return_by_details, DateFormatter.formatDate(firstTransactionItem?.date, "MM/dd h:mm a"),
                        "${DisplayUtils.formatPrice(minExtraNightPrice)}${if(extraNightPricesAreTheSame) "" else "+"}")
                } else {

                    // Items with a null date are dropped and the rest are sorted ascending. For
                    // dates A<B<C, the loop builds "A,B, and C"; for two dates, it builds "A, and
                    // B".
                    invoiceItems?.distinctBy { it.date }?.mapNotNull { it.date }?.sorted()?.let { distinctDates ->
                        var dateString = ""
                        distinctDates.forEachIndexed { index, date ->
                            dateString += if (index < distinctDates.size - 1)
                                "${DateFormatter.formatDate(date, "MM/dd h:mm a")},"
                            else
                                " and ${DateFormatter.formatDate(date, "MM/dd h:mm a")}"
                        }
                        returnByText.text = context?.getString(
                            R.string.return_by_multiple,
                            dateString
                        )
                    }
                }
            }

            // Left null when the store has no profile. The indoor or outdoor label becomes an
            // empty string if the fragment has no context.
            locationText.text = transaction?.store?.profile?.let {
                val isIndoor = transaction?.store?.profile?.location?.isIndoor == true
                val indoorBit = (if(isIndoor) context?.getString(R.string.indoor) else context?.getString(R.string.outdoor)) ?: ""
                it.fullAddressWithIndoorInfo(indoorBit)
            }

            subtotalValue.text = numberFormat.format(transaction?.transactionTotals?.subtotal)
            // Tax shows only when hideTax is exactly false; a null store or null flag hides it.
            // The false check also lets transaction be used without safe calls on the next line.
            if (transaction?.store?.hideTax == false) {
                taxValue.text = numberFormat.format(transaction.transactionTotals.tax)
                taxText.visibility = View.VISIBLE
                taxValue.visibility = View.VISIBLE
            } else {
                taxText.visibility = View.GONE
                taxValue.visibility = View.GONE
            }
            val creditCardLastFour = transaction?.creditCard?.lastFourNumber
            // The card row is hidden when the last four digits are null.
            if(creditCardLastFour != null){
                creditCardInfo.text = context?.getString(R.string.credit_card_ending_in, creditCardLastFour)
            } else {
                creditCardInfo.visibility = View.GONE
            }
            // Only the first payment's description is shown; when it is absent, the view keeps its
            // layout visibility.
            transaction?.payments?.firstOrNull()?.description?.let { descriptionText ->
                textPaymentDescription.apply {
                    visibility = View.VISIBLE
                    text = descriptionText
                }
            }

            amountOwedValue.text = numberFormat.format(transaction?.transactionTotals?.amountOwed)
            textViewReservationsHelp.setOnClickListener { onSupportClick() }
        }

        // The lists are bound after the summary fields, each inside its own null-or-empty check.
        bindPayments(transaction)
        bindItems(transaction)
    }

    private fun onSupportClick() {

        DisplayUtils.openInBrowser(activity, RemoteConfig.configValues.helpUrl)
    }

    private fun bindItems(transaction: PhysicalTransaction?) {

        // A null transaction or a null item list counts as zero items.
        val itemCount = transaction?.items?.size ?: 0

        // With no items, both the list and view11 are hidden rather than given an empty adapter.
        if(itemCount > 0){
            binding?.invoiceItemList?.layoutManager = LinearLayoutManager(activity)

            val adapter = InvoiceAdapter(context)
            adapter.setItems(transaction?.items)
            binding?.invoiceItemList?.adapter = adapter
        } else {
            binding?.invoiceItemList?.visibility = View.GONE
            binding?.view11?.visibility = View.GONE
        }
    }

    private fun bindPayments(transaction: PhysicalTransaction?) {

        val paymentsCount = transaction?.payments?.size ?: 0

        if(paymentsCount > 0) {
            binding?.invoicePaymentList?.layoutManager = LinearLayoutManager(activity)

            val adapter = PaymentAdapter(context)
            adapter.setPayments(transaction?.payments)
            binding?.invoicePaymentList?.adapter = adapter
            // Turns off nested scrolling for the payment list only; the item list keeps the
            // default.
            binding?.invoicePaymentList?.isNestedScrollingEnabled = false
        } else {
            binding?.invoicePaymentList?.visibility = View.GONE
        }
    }

    private fun onCloseClick() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the first invoice item's id is used for the request. With no items, the id is 0.
        val invoiceId = invoiceItems?.firstOrNull()?.invoiceId ?: 0L
        // A saved state means the fragment is being recreated, so no second request is made. The
        // observers attached in onViewCreated receive the last value the view model already holds.
        if(null == savedInstanceState){
            viewModel.fetchAtTheBoxTransactionDetail(invoiceId.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AtTheBoxTransactionDetailsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The back button is reached with a safe call, so the click listener is set only when
            // the layout contains it.
            invoiceBackButton?.setOnClickListener { onCloseClick() }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, matching
        // the point where binding becomes null.
        viewModel.getTransactionDetailData().observe(viewLifecycleOwner, transactionObserver)
        viewModel.getTransactionDetailErrorData().observe(viewLifecycleOwner, errorObserver)
    }

    override fun getTitle(): String = "TransactionAtTheBoxDetailFragment"
}
