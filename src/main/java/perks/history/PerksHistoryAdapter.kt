/*
 * RecyclerView adapter that lists perks transaction history rows. replaceItems swaps the whole
 * backing list and triggers a full rebind. Each ViewHolder fills its date, points, type name and
 * optional comment views from one PerksTransactionHistory.
 */
package perks.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.PerksTransactionHistory
import com.lanvarel.android.util.DateFormatter

class PerksHistoryAdapter : RecyclerView.Adapter<PerksHistoryAdapter.ViewHolder>() {

    /**
     * The adapter owns this list, and replaceItems copies entries into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    private val items = ArrayList<PerksTransactionHistory>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.perks_history_recycler_view, viewGroup, false)
        )

    fun replaceItems(avails: List<PerksTransactionHistory>) {
        items.clear()
        items.addAll(avails)
        // Uses a full dataset notification because the list is replaced wholesale, with no
        // per-item diffing.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = items.count()

    inner class ViewHolder(layoutView: View) : RecyclerView.ViewHolder(layoutView) {
        // Views are looked up as nullable, so a layout without one of these ids skips that field
        // instead of crashing.
        private val dateTextView: TextView? = layoutView.findViewById(R.id.perks_history_transaction_date)
        private val pointsTextView: TextView? = layoutView.findViewById(R.id.perks_history_transaction_points)
        private val contentName: TextView? = layoutView.findViewById(R.id.perks_history_type_name)
        private val comment: TextView? = layoutView.findViewById(R.id.perks_history_comment)

        @Suppress("UNNECESSARY_SAFE_CALL", "USELESS_ELVIS")
        fun bind(perksTransactionHistory: PerksTransactionHistory?) {
            dateTextView?.text = DateFormatter.formatDate(perksTransactionHistory?.transactionDate, "MMM dd, yyyy")
            // When points is null the points view is left untouched, so a recycled holder keeps
            // the text from its previous row.
            perksTransactionHistory?.points?.let {
                val points = it.toInt()
                // For example, -15 becomes "- 15", 20 becomes "+ 20", and 0 shows as "+ 0".
                val pointsFormat = if (points < 0) "- ${points * -1}" else "+ ${points}"
                pointsTextView?.text = itemView.context.getString(R.string.perks_history_perk_points, pointsFormat)
            }
            contentName?.text = perksTransactionHistory?.typeName ?: ""
            // The kiosk name wins over the comment, and the comment view is shown only when either
            // one is non-null; otherwise it is hidden.
            val text = perksTransactionHistory?.kioskName ?: perksTransactionHistory?.comment
            if (text != null) {
                comment?.visibility = View.VISIBLE
                comment?.text = text
            } else {
                comment?.visibility = View.GONE
            }

        }
    }
}
