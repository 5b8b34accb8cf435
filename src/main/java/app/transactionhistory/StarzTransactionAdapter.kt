/*
 * Lists Starz transaction orders, one row per order, with the date, the gross amount and a title
 * taken from a fixed set of offer ids or from the item's own description. Orders and plans arrive
 * separately through updateOrders and setPlans, and either call rebinds every row. On each bind
 * the holder matches the order against the plans, keeps the matched plan and an active flag, sets
 * the row text and caches the title. A tap on the row or its forward button opens a detail screen
 * with the order, that plan, the flag and the cached title, then records a page view.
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
import analytics.adobe.AdobeAnalyticsManager
import app.ui.extensions.setThrottledClickListener
import app.ui.extensions.superscriptTrademarkSymbols
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.transaction.TransactionStarzDetailFragment
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.networking.model.graphql.subscription.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils
import ui.extensions.navigateFromView

/**
 * Adapter for showing Starz Subscriptions with associated price and purchase date for a list of
 * [TransactionHistory.TransactionOrder]s.
 */
class StarzTransactionAdapter : RecyclerView.Adapter<StarzTransactionAdapter.StarzViewHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder, and is replaced only by a non-empty list.
     */
    private val orders = ArrayList<TransactionHistory.TransactionOrder>()

    /**
     * Elements may be null; a null element never matches, because the invoice reference comparison
     * needs a non-null value on both sides.
     */
    private var plans: List<CustomerSubscriptionPlan?>? = null

    override fun onBindViewHolder(holder: StarzViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarzViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.transaction_item, parent, false)
        return StarzViewHolder(view)
    }

    override fun getItemCount(): Int = orders.size

    /**
     * Null or empty input leaves the current rows unchanged; plans are kept separately, so
     * setPlans may come before or after this call.
     */
    fun updateOrders(list: List<TransactionHistory.TransactionOrder>?) {
        if(!list.isNullOrEmpty()) {
            orders.clear()
            orders.addAll(list)
            notifyDataSetChanged()
        }
    }

    /**
     * A null value is stored as given, after which no order finds a plan.
     */
    fun setPlans(plans: List<CustomerSubscriptionPlan?>?) {
        this.plans = plans
        notifyDataSetChanged()
    }

    /**
     * This ViewHolder is for showing the overall stats for an entire
     * [TransactionHistory.TransactionOrder].
     */
    inner class StarzViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView? = itemView.findViewById(R.id.transaction_title)
        private val dateView: TextView? =  itemView.findViewById(R.id.transaction_date)
        private val priceView: TextView? = itemView.findViewById(R.id.transaction_price)

        /**
         * Written by bind and read by openDetail, so a tap passes the values from the holder's
         * latest bind.
         */
        private var description: String? = null
        private var plan: CustomerSubscriptionPlan? = null
        /**
         * Starts true and is put back to true at the start of every bind, before matching.
         */
        private var active = true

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
            // Plan and active are reset and recomputed first, because the holder may have shown
            // another order before.
            findPlanForOrder(transactionOrderItems)

            dateView?.text = DateFormatter.formatDate(transactionOrderItems?.orderDate, "MM/dd/yy")

            priceView?.text =
                DisplayUtils.formatPrice(transactionOrderItems?.totals?.grossAmount ?: 0F)

            val orderItem = transactionOrderItems?.items?.firstOrNull()
            // This is the same element as orderItem; an empty list gives null for both.
            val id = transactionOrderItems?.items?.getOrNull(0)?.itemId
            val title = getOfferTitle(titleView?.context, id)
            // A known offer id gives the localized offer title; otherwise the item's own
            // description is shown, which may be null.
            description = title ?: orderItem?.description
            titleView?.text = description

            // Runs after the text is set, so the trademark handling applies to the final title.
            titleView?.let {
                it.superscriptTrademarkSymbols()
            }
        }

        private fun findPlanForOrder(transactionOrderItems: TransactionHistory.TransactionOrder?) {
            this.plan = null
            active = true
            transactionOrderItems ?: return
            // Same matching rule as the Redbox Plus list: the id is compared ignoring case, the
            // invoice reference number exactly, and the last match in list order wins. plan and
            // active are reset on each bind and only changed here.
            transactionOrderItems.items?.forEach { item ->
                plans?.forEach { plan ->
                    if(item?.itemId.equals(plan?.plan?.id, ignoreCase = true) &&
                        transactionOrderItems.invoiceReferenceNumber
                            ?.equals(plan?.invoiceReferenceNumber) == true) {
                        this.plan = plan
                        if(plan?.status == CustomerSubscriptionPlanStatusEnum.ACTIVE){
                            active = false
                        }
                    }
                }
            }
        }

        /**
         * Item ids are compared exactly and case-sensitively against five fixed ids; a null or
         * other id gives null, and so does a missing context.
         */
        private fun getOfferTitle(context: Context?, itemId: String?): String? {
            return when {
                itemId.equals("STARZ_OFR_STD01") -> R.string.starz_default_offer_title
                itemId.equals("STARZ_OFFER_1") -> R.string.starz_offer_one_title
                itemId.equals("STARZ_OFFER_2") -> R.string.starz_offer_two_title
                itemId.equals("STARZ_OFFER_3") -> R.string.starz_offer_three_title
                itemId.equals("STARZ_OFFER_4") -> R.string.starz_offer_four_title
                else -> null
            }?.let {
                // Each line break in the resource string becomes a space, so "Line one\nLine two"
                // turns into "Line one Line two" and the title reads as one line in the row and in
                // the cached description.
                fun replaceNewLineWithSpace(str: String): String = str.replace("\n", " ")
                context?.resources?.getString(it)?.let(::replaceNewLineWithSpace)
            }
        }

        /**
         * The order is taken at the holder's adapter position at tap time, while plan, active and
         * description are the values from the last bind.
         */
        private fun openDetail(view: View) {
            view.navigateFromView(
                R.id.action_global_navigate_to_starz_transaction_details,
                TransactionStarzDetailFragment.createArguments(
                    orders[bindingAdapterPosition],
                    plan,
                    active,
                    description)
            )

            // Uses the same page name and labels as the other transaction list, and is sent after
            // navigation is requested.
            AdobeAnalyticsManager.instance.trackPage(
                "Transaction History Detail",
                "Profile",
                "Transaction History"
            )
        }
    }
}
