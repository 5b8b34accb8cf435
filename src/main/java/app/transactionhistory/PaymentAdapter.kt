/*
 * Lists the payments charged for a physical rental. setPayments copies the list, and
 * onBindViewHolder hands each payment at its position to the holder, which shows the charge date
 * and the amount due.
 */
package app.transactionhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical.RentingPayment
import com.lanvarel.android.util.DateFormatter
import java.text.NumberFormat
import java.util.Locale

class PaymentAdapter(private val context: Context?) : RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder>() {
    private val payments = mutableListOf<RentingPayment>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.invoice_item_payment, parent, false)
        return PaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
        val payment = this.payments[position]
        holder.bind(payment)
    }

    /**
     * A null list is ignored and the shown payments stay; an empty list clears them before the
     * redraw.
     */
    fun setPayments(payments: List<RentingPayment>?) {
        if (payments != null) {
            this.payments.clear()
            this.payments.addAll(payments)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return payments.size
    }

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val dateView: TextView?
        private val amountView: TextView?
        private val currencyFormat = NumberFormat.getCurrencyInstance(Locale.US)

        init {
            dateView = itemView.findViewById(R.id.invoice_item_payment_date)
            amountView = itemView.findViewById(R.id.invoice_item_payment_amount)
        }

        fun bind(payment: RentingPayment) {
            // The date pattern gives a two-digit month and day with a four-digit year.
            dateView?.text = DateFormatter.formatDate(payment.chargeDate, "MM/dd/yyyy")
            amountView?.text = currencyFormat.format(payment.amountDue)
        }
    }
}
