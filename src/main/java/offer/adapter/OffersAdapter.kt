/*
 * Feeds a list of offers into a RecyclerView and picks one of three row layouts by each offer's
 * status. updateOffers replaces the list and animates the changes with DiffUtil. getItemViewType
 * maps the status to an OfferType position, onCreateViewHolder inflates the matching layout and
 * holder, and onBindViewHolder casts the holder back by the same number and binds it. The view
 * model is passed only to the available-offer rows, which use it to activate offers.
 */
package offer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.welsabex.Offer
import welsabex.viewmodel.PerksViewModel

class OffersAdapter(
    private val viewModel: PerksViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is the adapter's only copy of the data; it is changed in place and never
     * reassigned.
     */
    private val offers by lazy {
        ArrayList<Offer>()
    }

    /**
     * position doubles as the RecyclerView view type, so the three values must stay distinct.
     */
    enum class OfferType(val status: String, val position: Int) {
        AVAILABLE(status="Available", position=0),
        ACTIVE(status="Accepted", position=1),
        COMPLETED(status="Completed", position=2);
    }

    fun updateOffers(updatedOffers: List<Offer>) {
        // The callback holds this same list, so the diff must be computed while it still has the
        // old items; clearing first would make every row look newly inserted.
        val diffUtil = DiffUtil.calculateDiff(OffersDiffCallback(
            oldOffers = offers,
            newOffers = updatedOffers
        ))

        offers.clear()
        offers.addAll(updatedOffers)

        // The updates are dispatched after the list is replaced, so rows rebound by the
        // notifications read the new items.
        diffUtil.dispatchUpdatesTo(this@OffersAdapter)
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    /**
     * Matching ignores case: "accepted" gives 1 and "COMPLETED" gives 2, while a null status or
     * any other text, such as "Available", gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        offers[position].status?.apply {
            if (this.equals("Accepted", true)) {
                return OfferType.ACTIVE.position
            }
        }
        offers[position].status?.apply {
            if (this.equals("Completed", true)) {
                return OfferType.COMPLETED.position
            }
        }
        return OfferType.AVAILABLE.position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's own view type is the value getItemViewType returned when it was created, so
        // each cast below matches the holder class that onCreateViewHolder built.
        val viewType = holder.itemViewType

        if (viewType == OfferType.AVAILABLE.position) {
            val offersHolder = holder as AvailableOfferViewHolder
            val offerItem = offers[position]
            offersHolder.bind(offerItem, position)
        }

        else if (viewType == OfferType.ACTIVE.position) {
            val offersHolder = holder as ActiveOfferViewHolder
            val offerItem = offers[position]
            offersHolder.bind(offerItem)
        }

        else if (viewType == OfferType.COMPLETED.position) {
            val offersHolder = holder as CompletedOfferViewHolder
            val offerItem = offers[position]
            offersHolder.bind(offerItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == OfferType.AVAILABLE.position) {
            AvailableOfferViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_offers_item_available, parent, false),
                viewModel
            )
        }

        else if (viewType == OfferType.ACTIVE.position) {
            ActiveOfferViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_offers_item_active, parent, false)
            )
        }

        else if (viewType == OfferType.COMPLETED.position) {
            CompletedOfferViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_offers_item_completed, parent, false)
            )
        }

        else {
            // Any view type outside 0 to 2 falls back to the available row.
            AvailableOfferViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.layout_offers_item_available, parent, false),
                viewModel
            )
        }
    }
}
