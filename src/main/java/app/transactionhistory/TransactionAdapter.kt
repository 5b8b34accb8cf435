/*
 * Lists on-demand purchase and rental orders, one row per order. setOrders fills the shared orders
 * list, and onBindViewHolder shows the date, title, gross price and plan label taken from each
 * order's first item. A tap on a row or on its forward button opens the detail screen for the
 * order at that position and records an analytics page view. The holder looks up orders by its
 * current adapter position, so the list must still hold the order it was bound with.
 */
package app.transactionhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.transaction.TransactionOnDemandDetailFragment
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory.TransactionOrder
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import analytics.adobe.AdobeAnalyticsManager
import app.ui.extensions.setThrottledClickListener
import ui.extensions.navigateFromView

/**
 * Data adapter for transaction history items.
 */
class TransactionAdapter : RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {
    /**
     * Owned by the adapter and replaced only through setOrders.
     */
    private val orders = ArrayList<TransactionOrder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TransactionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.transaction_item, parent, false))

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val order = orders.getOrNull(position)
        // Only the order's first item is used; if there are no items, the title and plan label are
        // empty.
        val item = order?.items?.getOrNull(0)

        holder.run {
            // The short date pattern gives a two-digit month, day and year.
            dateView?.text = DateFormatter.formatDate(
                order?.orderDate,
                "MM/dd/yy"
            )

            val title = item?.description ?: ""
            titleView?.text = title
            // A missing order total is shown as a price of 0.
            priceView?.text = DisplayUtils.formatPrice(order?.totals?.grossAmount ?: 0f)
            typeView?.text = StringBuilder()
                .append(formatPlan(typeView?.context, item?.pricingPlan ?: ""))
                .apply {
                    // The suffix is added whenever adjustmentsAmount is present and not exactly 0f.
                    // This is an exact float comparison.
                    if ((order?.totals?.adjustmentsAmount ?: 0f) != 0f)
                        append(" | Refunded")
                }
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * Null or empty input is ignored, so the previous orders stay on screen rather than being
     * cleared.
     */
    fun setOrders(newOrders: List<TransactionOrder>?) {
        if (!newOrders.isNullOrEmpty()) {
            orders.clear()
            orders.addAll(newOrders)
            notifyDataSetChanged()
        }
    }

    /**
     * The four known plan strings map to localized resources, and any other value, such as "Rent
     * 4K", is returned as it is. With a null context the lookup yields null and the elvis falls
     * back to the raw plan, so "Buy HD" stays "Buy HD".
     */
    private fun formatPlan(context: Context?, plan: String?) =
        plan?.let {
            when (it) {
                "Buy HD" -> context?.resources?.getString(R.string.BuyHD)
                "Buy SD" -> context?.resources?.getString(R.string.BuySD)
                "Rent HD" -> context?.resources?.getString(R.string.RentHD)
                "Rent SD" -> context?.resources?.getString(R.string.RentSD)
                else -> it
            }
        } ?: plan


    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val dateView: TextView?
        val priceView: TextView?
        val titleView: TextView?
        val typeView: TextView?

        init {
            dateView = itemView.findViewById(R.id.transaction_date)
            priceView = itemView.findViewById(R.id.transaction_price)
            titleView = itemView.findViewById(R.id.transaction_title)
            typeView = itemView.findViewById(R.id.transaction_type)
            // The whole row and the forward button both open the same details.
            itemView.findViewById<ConstraintLayout>(R.id.transaction_item_layout)
                ?.setThrottledClickListener { view ->
                    navigateToDetails(view)
                }
            itemView.findViewById<ImageButton>(R.id.transaction_forward)?.setThrottledClickListener { view ->
                navigateToDetails(view)
            }
        }

        /**
         * Passes the order at the holder's current position into the details fragment's arguments,
         * then records the detail page in analytics.
         */
        private fun navigateToDetails(view: View) {
            view.navigateFromView(R.id.action_global_navigate_to_on_demand_transaction_details,
                TransactionOnDemandDetailFragment.newArguments(orders[bindingAdapterPosition]))
            AdobeAnalyticsManager.trackPage(
                "Transaction History Detail",
                "Profile",
                "Transaction History")
        }
    }
}
