/*
 * Shows paged titles as box-art tiles in a grid, loading images through the injected Glide request
 * manager and tracking taps through an analytics tracker resolved from Koin. Items arrive as
 * PagingData and are diffed with TitleItemDiffCallback. submitDummyData can first fill the grid
 * with placeholder items that bind nothing. Recycled views have their Glide request cleared so a
 * reused tile does not show a stale image.
 */
package browse2

import analytics2.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.diff.TitleItemDiffCallback
import app.ui.extensions.setThrottledClickListener
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.extensions.navigateToTitleDetails

class TitleGridAdapter(
    private val glide: RequestManager,
) : PagingDataAdapter<TitleItem, TitleGridAdapter.TitleViewHolder>(
        TitleItemDiffCallback,
    ),
    KoinComponent {
    /**
     * Resolved lazily from Koin the first time a tile is tapped.
     */
    private val analytics: AnalyticsTracker by inject()

    override fun onBindViewHolder(
        holder: TitleViewHolder,
        position: Int,
    ) {
        // getItem can return null for a not-yet-loaded placeholder, and bind ignores that case.
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TitleViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_holder_grid_item, parent, false)
        return TitleViewHolder(view)
    }

    override fun onViewRecycled(holder: TitleViewHolder) {
        holder.itemView.findViewById<ImageView?>(R.id.box_art)?.let {
            glide.clear(it)
        }
    }

    // Fills the grid with shimmer placeholders while the real data loads
    suspend fun submitDummyData() {
        // Creates 41 placeholders, all with id "0"; submitting them replaces whatever paged data
        // the adapter held.
        val dummyList = MutableList(41) { TitleItem("0", isDummyShimmerItem = true) }
        submitData(PagingData.from(dummyList))
    }

    inner class TitleViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        private val boxArtView = itemView.findViewById<ImageView?>(R.id.box_art)

        fun bind(item: TitleItem?) {
            // Returns early for null items, a missing box_art view and shimmer placeholders, so
            // none of these get an image or a click listener.
            if (item == null || boxArtView == null || item.isDummyShimmerItem) return
            DisplayUtils.loadImageUrl(glide, item.image, boxArtView, item.name)

            // The index sent is layoutPosition at tap time, which can differ from the position at
            // bind time.
            boxArtView.setThrottledClickListener {
                analytics.track(
                    AnalyticsEventsEnum.ClickEvent(
                        feature = "browseKiosk",
                        button = "title_tile",
                        digitalTitleId = item.digitalTitleId,
                        titleName = item.name,
                        index = layoutPosition,
                        titleId = item.productGroupId.toIntOrNull(),
                    ),
                    AnalyticsTracker.SEND_ON_DEMAND,
                )
                // A productGroupId that is not an integer, such as "abc", still sends the event
                // with a null titleId but does not navigate.
                item.productGroupId.toIntOrNull()?.let { id ->
                    it.findNavController().navigateToTitleDetails(id, "Browse")
                }
            }
        }
    }
}
