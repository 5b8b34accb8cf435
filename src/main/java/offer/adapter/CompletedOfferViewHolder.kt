/*
 * Shows an offer whose status is completed: its name, and its description in the points view, each
 * hidden when null or empty.
 */
package offer.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer

class CompletedOfferViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val nameView = itemView.findViewById<TextView>(R.id.offer_name)
    private val pointsView = itemView.findViewById<TextView>(R.id.points_scored)

    fun bind(item: Offer) {
        // Reading the fields into locals means each null or empty check and the assignment after
        // it use one value.
        val name = item.name
        val description = item.description

        if (!name.isNullOrEmpty()) {
            nameView?.text = name
            nameView?.visibility = View.VISIBLE
        } else {
            nameView?.visibility = View.GONE
        }

        // The points view is filled from the offer's description text; no separate points field is
        // read.
        if (!description.isNullOrEmpty()) {
            pointsView?.text = description
            pointsView?.visibility = View.VISIBLE
        } else {
            pointsView?.visibility = View.GONE
        }
    }
}
