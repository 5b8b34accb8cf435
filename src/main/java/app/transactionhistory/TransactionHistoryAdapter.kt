/*
 * Shows a list of physical transactions, one row each. A row shows the date, a localized status
 * label, the name and the type. Tapping a row opens one of two screens and logs the page view to
 * two analytics services. `setItems` replaces the adapter's own list and redraws every row. Each
 * view holder reads that list by position when it binds and again when its row is tapped, so the
 * list must match what is on screen.
 */
package app.transactionhistory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import analytics.LocalyticsAnalytics
import analytics.adobe.AdobeAnalyticsManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.transaction.TransactionAtTheBoxDetailFragment
import com.lanvarel.android.fragment.transaction.TransactionAtTheBoxPickupFragment
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical
import com.lanvarel.android.util.DateFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateFromView
import java.util.Date

/**
 * Transaction history adapter
 *
 */
class TransactionHistoryAdapter : RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder>(), KoinComponent {
    /**
     * Injected lazily through Koin, so it is resolved the first time a row is tapped, not when the
     * adapter is built.
     */
    private val localyticsAnalytics: LocalyticsAnalytics by inject()
    /**
     * This is the adapter's own copy; changing a list passed to `setItems` later does not alter
     * what is displayed.
     */
    private val items = ArrayList<TransactionHistoryPhysical.TransactionHistoryItem>()

    /**
     * The holder reads `items` itself, so binding only needs the position.
     */
    override fun onBindViewHolder(
        holder: TransactionViewHolder,
        position: Int,
    ) {
        holder.bind(position)
    }

    /**
     * `attachToRoot` is false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TransactionViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.transaction_item,
                parent,
                false,
            )

        return TransactionViewHolder(view)
    }

    /**
     * A null argument keeps the current rows, while an empty list clears them; either way
     * `notifyDataSetChanged` redraws the whole list without item animations.
     */
    fun setItems(newItems: ArrayList<TransactionHistoryPhysical.TransactionHistoryItem>?) {
        if (newItems != null) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Transaction view holder
     * @property dateView
     * @property priceView
     * @property titleView
     * @property typeView
     * @property itemLayout
     * @constructor
     */
    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup can return null if the layout lacks that id, so every view is nullable and
         * only set through safe calls.
         */
        private val dateView: TextView? = itemView.findViewById(R.id.transaction_date)
        private val priceView: TextView? = itemView.findViewById(R.id.transaction_price)
        private val titleView: TextView? = itemView.findViewById(R.id.transaction_title)
        private val typeView: TextView? = itemView.findViewById(R.id.transaction_type)
        private val itemLayout: ConstraintLayout? = itemView.findViewById(R.id.transaction_item_layout)

        /**
         * Transaction date, falling back to the rental date
         *
         * @param transaction
         */
        private fun transactionDate(transaction: TransactionHistoryPhysical.TransactionHistoryItem?): Date? {
            // Uses `dateRented` only when `date` is null; when both are null the result is null
            // and goes on to `DateFormatter.formatDate` as is.
            return when (transaction?.date == null) {
                true -> transaction?.dateRented
                false -> transaction?.date
            }
        }

        /**
         * Transaction status
         *
         * @param view
         * @param status
         */
        private fun transactionStatus(
            view: TextView?,
            status: PhysicalTransactionStatusEnum?,
        ): String? {
            // Chooses the label from the view's resources, so it follows the device locale; the
            // `else` branch catches every enum value not listed, such as `UNKNOWN__`.
            if (view != null) {
                return when (status) {
                    PhysicalTransactionStatusEnum.RESERVATIONANDEXPIRED ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_reservation_and_expired,
                        )

                    PhysicalTransactionStatusEnum.ATKIOSK ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_at_kiosk,
                        )

                    PhysicalTransactionStatusEnum.DIDNOTRETURN ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_did_not_return,
                        )

                    PhysicalTransactionStatusEnum.PARTIALRETURN ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_partial_return,
                        )

                    PhysicalTransactionStatusEnum.PURCHASED ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_purchased,
                        )

                    PhysicalTransactionStatusEnum.RENTALNOTRETURNED ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_rental_not_returned,
                        )

                    PhysicalTransactionStatusEnum.RENTING ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_renting,
                        )

                    PhysicalTransactionStatusEnum.RESERVATION ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_reservation,
                        )

                    PhysicalTransactionStatusEnum.RETURNED ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_returned,
                        )

                    PhysicalTransactionStatusEnum.RETURNEDAFTERPURCHASE ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_returned_after_purchase,
                        )

                    PhysicalTransactionStatusEnum.UNDEFINED ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_undefined,
                        )

                    else ->
                        view.resources?.getString(
                            R.string.physical_transaction_history_enum_unknown,
                        )
                }
            }

            // Reached only when the view is null, so a row with no status view gets an empty
            // string.
            return ""
        }

        /**
         * Bind
         * @param position
         */
        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val transaction = items[position]
            // For example, a row with no `date` but a `dateRented` shows its rental date,
            // formatted like "Mar 04, 2021".
            val date = DateFormatter.formatDate(transactionDate(transaction), "MMM dd, yyyy")
            val dateReturned =
                DateFormatter.formatDate(transaction?.dateRented, "MMM dd, yyyy")

            dateView?.text = date
            // This view holds the status label, not a price.
            priceView?.text = transactionStatus(priceView, transaction?.status)
            titleView?.text = transaction?.name
            var type = transaction?.type

            // Only RETURNED rows get the suffix: two spaces, a bullet, then "Returned" and the
            // formatted `dateReturned`, all added after the type text.
            if (transaction?.status == PhysicalTransactionStatusEnum.RETURNED) {
                type = "$type  •  Returned $dateReturned"
            }

            typeView?.text = type

            // The listener is set again on every bind, so it always uses the transaction bound to
            // this row at that moment.
            itemLayout?.setThrottledClickListener {
                // A reservation opens the pickup screen with this single transaction.
                if (transaction?.status == PhysicalTransactionStatusEnum.RESERVATION) {
                    it.navigateFromView(
                        R.id.action_global_navigate_to_at_the_box_transaction_pickup,
                        TransactionAtTheBoxPickupFragment.createArguments(transaction),
                    )
                } else {
                    // Collects every row whose `invoiceId` matches this one, including this row.
                    // For example, if three rows share an invoice, tapping any of them passes all
                    // three to the detail screen.
                    val orderItems =
                        items.filterNotNull().filterTo(ArrayList<TransactionHistoryPhysical.TransactionHistoryItem>()) {
                            it.invoiceId == transaction?.invoiceId
                        }
                    it.navigateFromView(
                        R.id.action_global_navigate_to_at_the_box_transaction_details,
                        TransactionAtTheBoxDetailFragment.createArguments(
                            transaction?.status ?: PhysicalTransactionStatusEnum.UNKNOWN__,
                            orderItems,
                        ),
                    )
                }
                // Runs after either navigation branch, so both screens log the same page name to
                // Adobe and Localytics.
                AdobeAnalyticsManager.instance.trackPage("Transaction History Detail", "Profile", "Transaction History")
                localyticsAnalytics.tagScreen("Transaction History Detail")
            }
        }
    }
}
