/*
 * Shows the rows of a physical rental invoice in a RecyclerView. setItems copies a list of renting
 * items, some of which may be null, and each InvoiceViewHolder reads its row back from that shared
 * list by position when it is bound. Binding fills the date, description, amount and a type label,
 * and adds a partial-return or charge note for multi-disc titles. A null item, or one missing its
 * date or description, is shown as a blank row with the type label hidden.
 */
package app.transactionhistory

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical.TitleRentingItem
import com.lanvarel.android.util.DateFormatter
import java.text.NumberFormat
import java.util.Locale

class InvoiceAdapter(private val context: Context?) : RecyclerView.Adapter<InvoiceAdapter.InvoiceViewHolder>() {

    /**
     * Null entries are kept so that positions match the list passed to setItems; bind blanks the
     * row for them.
     */
    private val items = mutableListOf<TitleRentingItem?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvoiceViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.invoice_item, parent, false)
        return InvoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvoiceViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears them. The whole list
     * is redrawn after the copy.
     */
    fun setItems(items: List<TitleRentingItem?>?) {
        if (items != null) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Position 0 reports type 0 and every other row reports type 1, so RecyclerView keeps the
     * first row's holder in its own recycling pool.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    inner class InvoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateView: TextView?
        private val descriptionView: TextView?
        private val amountView: TextView?
        private val typeView: TextView?
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)

        init {
            dateView = itemView.findViewById(R.id.invoice_item_date)
            descriptionView = itemView.findViewById(R.id.invoice_item_description)
            amountView = itemView.findViewById(R.id.invoice_item_amount)
            typeView = itemView.findViewById(R.id.invoice_item_type)
        }

        @SuppressLint("SetTextI18n")
        fun bind(position: Int) {
            val titleRentingItem = items[position]
            val description = titleRentingItem?.description

            // If the item, its date or its description is null, the row's text is cleared.
            if (titleRentingItem != null && titleRentingItem.date != null && description != null) {
                // The date pattern gives a two-digit month and day with a four-digit year.
                dateView?.text = DateFormatter.formatDate(titleRentingItem.date, "MM/dd/yyyy")

                if (titleRentingItem.isMultiDisc == true) {
                    val returnedCount = titleRentingItem.returnedCount
                    val totalCount = titleRentingItem.totalCount

                    context?.let {
                        // The plural form is chosen by totalCount, with 2 used when it is null,
                        // and returnedCount and totalCount fill the text.
                        val returnDiscsInfo =
                            it.resources.getQuantityString(
                                R.plurals.return_discs_info,
                                titleRentingItem.totalCount?.toInt() ?: 2, returnedCount, titleRentingItem.totalCount
                            )
                        // A partial return means fewer discs came back than were sent. For
                        // example, returnedCount 1 of totalCount 3 shows the description, the
                        // partial-return label and the disc count on three lines.
                        if (returnedCount != null && totalCount != null && returnedCount.toInt() < totalCount.toInt()) {
                            descriptionView?.text = description + "\n" + it.getString(R.string.physical_transaction_history_enum_partial_return) + "\n" + returnDiscsInfo
                        } else {
                            val nights = titleRentingItem.nights
                            val orderBy = titleRentingItem.orderBy
                            // The charge note needs all three conditions: exactly one night, a
                            // type equal to "Rental" with matching case, and orderBy 0.
                            if (nights != null && nights.toInt() == 1 && titleRentingItem.type != null && titleRentingItem.type == "Rental" && orderBy != null && orderBy.toInt() == 0) {
                                descriptionView?.text = description + "\n" + it.getString(R.string.mdv_charge_info)
                            } else {
                                descriptionView?.text = description
                            }
                        }
                    }
                } else {
                    descriptionView?.text = description
                }

                // The US locale formats the amount in dollars, so 3.99 is shown as $3.99.
                amountView?.text = currencyFormat.format(titleRentingItem.amount)

                var typeText: String? = null
                // equals on the nullable type is false for null, so a missing type falls to the
                // last branch and leaves typeText null.
                if (titleRentingItem.type.equals("Rental", ignoreCase = true)) {
                    // Rental rows show the night count, and use 1 when nights is missing.
                    typeText = context?.getString(R.string.physical_transaction_history_rental_night, titleRentingItem.nights?.toInt() ?: 1)
                } else if (titleRentingItem.type.equals("Tax", ignoreCase = true)) {
                    // tax rows get no type label
                } else {
                    typeText = titleRentingItem.type
                }

                // The label is hidden whenever typeText is null, which covers tax rows and rows
                // with no type.
                typeView?.visibility = if (typeText == null) View.GONE else View.VISIBLE
                typeView?.text = typeText
            } else {
                dateView?.text = null
                descriptionView?.text = null
                amountView?.text = null
                typeView?.visibility = View.GONE
                typeView?.text = null
            }
        }
    }

    companion object
}
