/*
 * Tells DiffUtil how the old and new offer lists correspond. It matches items by hash code and
 * treats a matched item as unchanged while its status is equal.
 */
package offer.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer

class OffersDiffCallback(
    private val oldOffers: List<Offer>,
    private val newOffers: List<Offer>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldOffers.size
    }

    override fun getNewListSize(): Int {
        return newOffers.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // This comparison is case-sensitive and handles null: two null statuses count as the same.
        return oldOffers[oldItemPosition].status == newOffers[newItemPosition].status
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldOffers[oldItemPosition].hashCode() == newOffers[newItemPosition].hashCode()
    }
}
