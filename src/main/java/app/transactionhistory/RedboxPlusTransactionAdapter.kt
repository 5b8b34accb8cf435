/*
 * Lists subscription transaction orders, one row per order, showing the date, the gross amount and
 * a plan description built from a price looked up by the first item's id. The adapter holds the
 * orders, the plans and the price map, and updateTransactions and setPrices replace them and
 * rebind every row. Each bind first matches the order against the plans to find its plan and
 * whether that plan is canceled, then fills the row and caches the description. A tap on the row
 * or its forward button opens a detail screen with the order, the cached description, the plan and
 * the canceled flag, then records a page view.
 */
package app.transactionhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import analytics.adobe.AdobeAnalyticsManager
import app.ui.extensions.setThrottledClickListener
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.transaction.TransactionRedboxPlusDetailFragment
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import ui.extensions.navigateFromView

/**
 * Adapter for showing RedboxPlus Subscriptions with associated price and purchase date for a list
 * of [TransactionHistory.TransactionOrder]s
 */
class RedboxPlusTransactionAdapter :
    RecyclerView.Adapter<RedboxPlusTransactionAdapter.TransactionViewHolder>() {

    /**
     * Rows are backed by this list, and it is only replaced as a whole, so positions match what
     * the last update set.
     */
    private val orders = ArrayList<TransactionHistory.TransactionOrder>()
    /**
     * Plans searched on each bind to find the one matching an order; null means no order ever
     * matches.
     */
    private var plans: ArrayList<CustomerSubscriptionPlan>? = null

    /**
     * Price per item id, read when a row's description is built; a missing entry leaves the price
     * blank.
     */
    private var prices: HashMap<String, Float>? = null

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.transaction_item, parent, false)
        return TransactionViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    /**
     * A null or empty list is ignored entirely, so the plans passed with it are dropped too and
     * the previous rows stay shown.
     */
    fun updateTransactions(list: List<TransactionHistory.TransactionOrder>?,
                           plans: ArrayList<CustomerSubscriptionPlan>?) {
        if (!list.isNullOrEmpty()) {
            orders.clear()
            orders.addAll(list)
            this.plans = plans
            notifyDataSetChanged()
        }
    }

    /**
     * Unlike updateTransactions, a null map is stored, which blanks the price in every description
     * on the rebind that follows.
     */
    fun setPrices(pricesMap: HashMap<String, Float>?) {
        prices = pricesMap
        notifyDataSetChanged()
    }

    /**
     * This ViewHolder is for showing the overall stats for an entire
     * [TransactionHistory.TransactionOrder].
     */
    inner class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView? = itemView.findViewById(R.id.transaction_title)
        private val dateView: TextView? =  itemView.findViewById(R.id.transaction_date)
        private val priceView: TextView? = itemView.findViewById(R.id.transaction_price)

        /**
         * description, plan and canceled are written by bind and read by openDetail, so a tap
         * sends what the holder last bound.
         */
        private var description: String? = null
        private var plan: CustomerSubscriptionPlan? = null
        private var canceled = false

        init {
            itemView.findViewById<ConstraintLayout>(R.id.transaction_item_layout)?.run {
                setThrottledClickListener { v ->
                    openDetail(v)
                }
            }
            itemView.findViewById<ImageButton>(R.id.transaction_forward)?.run {
                setThrottledClickListener { v ->
                    openDetail(v)
                }
            }
        }

        /**
         * For loading the stats from one [TransactionHistory.TransactionOrder] into the layout
         * for a transaction list.
         */
        fun bind(transactionOrderItems: TransactionHistory.TransactionOrder?) {
            // Runs before any text is set so plan and canceled describe this order, not a row the
            // holder showed before it was recycled.
            findCanceledPlan(transactionOrderItems)
            dateView?.text = DateFormatter.formatDate(transactionOrderItems?.orderDate, "MM/dd/yy")

            // A missing totals or gross amount shows as a formatted zero, so text from a recycled
            // row is not left behind.
            priceView?.text =
                    DisplayUtils.formatPrice(transactionOrderItems?.totals?.grossAmount ?: 0F)
            // firstOrNull() gives null when items is an empty list or a null items list.
            val orderItem = transactionOrderItems?.items?.firstOrNull()
            // Only the first item's price goes into the description, even when the order holds
            // several items.
            description = buildPlanDescription(orderItem, titleView)
            titleView?.text = description
        }

        private fun findCanceledPlan(
            transactionOrderItems: TransactionHistory.TransactionOrder?) {
            this.plan = null
            canceled = false
            transactionOrderItems ?: return
            // An item matches a plan when the item id equals the plan id, ignoring case, and the
            // order's invoice reference number equals the plan's, case-sensitively. Each match
            // overwrites plan, so the last match in list order wins, and canceled is reset on each
            // call and set to true only for a canceled match.
            transactionOrderItems.items?.forEach { item ->
                plans?.forEach { plan ->
                    if(item?.itemId.equals(plan.plan?.id, ignoreCase = true) &&
                            transactionOrderItems.invoiceReferenceNumber
                                ?.equals(plan.invoiceReferenceNumber) == true) {
                        this.plan = plan
                        if(plan.status == CustomerSubscriptionPlanStatusEnum.CANCELED){
                            canceled = true
                        }
                    }
                }
            }
        }

        private fun buildPlanDescription(item: TransactionHistory.OrderItem?,
                                         view: View?): String? {
            val price = prices?.get(item?.itemId)

            // For example, a price entry of 9.99 gives the argument 9.99, and no entry gives an
            // empty string; the result is null when the view or its context is missing.
            return view?.context?.resources?.getString(
                R.string.redbox_plus_transaction_details_plan_description,
                price?.toString().orEmpty())
        }

        /**
         * The order is read at the holder's adapter position at tap time, while description, plan
         * and canceled come from the last bind.
         */
        private fun openDetail(view: View) {
            view.navigateFromView(
                R.id.action_global_navigate_to_rb_plus_transaction_details,
                TransactionRedboxPlusDetailFragment.newArguments(
                    orders[bindingAdapterPosition],
                description, plan, canceled)
            )

            // Sent after navigation is requested, with the same page name and labels for every
            // row.
            AdobeAnalyticsManager.instance.trackPage(
                "Transaction History Detail",
                "Profile",
                "Transaction History"
            )
        }
    }
}
