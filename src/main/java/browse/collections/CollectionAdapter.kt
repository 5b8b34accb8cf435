/*
 * Shows paged WidgetItem rows as box-art images, each opening a see-more screen for its widget.
 * PagingDataAdapter hands items to ItemViewHolder.bind. bind picks a title from whichever typed
 * fragment is present, loads the image through the shared Glide RequestManager, and installs a
 * throttled click handler that logs analytics and then navigates. showPlaceholders fills the list
 * with empty rows, and onViewRecycled cancels image loads on reused views.
 */
package browse.collections

import analytics2.AnalyticsTracker
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.findNavController
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.seemore.SeeMoreFragment
import com.lanvarel.android.util.DisplayUtils
import app.diff.WidgetItemDiffCallback
import app.ui.extensions.setThrottledClickListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionAdapter(
    private val glide: RequestManager
) : PagingDataAdapter<WidgetItem, CollectionAdapter.ItemViewHolder>(WidgetItemDiffCallback),
    KoinComponent {

    /**
     * Resolved lazily from Koin on first use, so Koin must be started before the first click is
     * handled.
     */
    private val analyticsTracker: AnalyticsTracker by inject()

    /**
     * Suspends while the ten all-null items are submitted, and submitData replaces whatever is
     * currently shown. bind skips these rows because their id is null, so they keep the bare
     * inflated layout.
     */
    suspend fun showPlaceholders() {
        val placeholders = ArrayList<WidgetItem>()
        for (i in 0 until 10) {
            placeholders.add(WidgetItem(null, null, null, null, null, null, null, null))
        }
        submitData(PagingData.from(placeholders))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // getItem can return null for positions that are not loaded yet, and bind ignores null
        // items.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
        LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_holder_collection_item, parent, false)
    )

    /**
     * Clears any pending or finished Glide load on the box art so a reused holder does not show
     * the previous item's image.
     */
    override fun onViewRecycled(holder: ItemViewHolder) {
        val image = holder.itemView.findViewById<ImageView>(R.id.box_art)
        image?.let {
            glide.clear(it)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, and nullable so that a layout without box_art binds nothing.
         */
        private val boxArt = itemView.findViewById<ImageView?>(R.id.box_art)

        fun bind(item: WidgetItem?) {
            item?.let { widgetItem ->
                boxArt?.let { imageView ->
                    if (widgetItem.id != null) {
                        // Later matches overwrite earlier ones: if both a product and a channel
                        // fragment are present, the channel name is kept.
                        var assetTitle: String? = null
                        widgetItem.onProductWidgetItem?.let { productWdgetItem ->
                            assetTitle = productWdgetItem.product?.name
                        }
                        widgetItem.onProductReelWidgetItem?.let { reelWidgetItem ->
                            assetTitle = reelWidgetItem.reel?.name
                        }
                        widgetItem.onProductReelsCollectionWidgetItem?.let { reelsCollectionsWidgetItem ->
                            assetTitle = reelsCollectionsWidgetItem.collection?.name
                        }
                        widgetItem.onFreeLiveTvChannelWidgetItem?.let { freeLiveTvChannelWidgetItem ->
                            assetTitle = freeLiveTvChannelWidgetItem.channel?.name
                        }

                        // A URL ending in /a.jpg is requested as /a.jpg?imwidth=750. Items without
                        // an image URL load nothing.
                        widgetItem.image?.imageUrl?.let { imageUrl ->
                            DisplayUtils.loadImageUrl(
                                glide,
                                "$imageUrl?imwidth=750",
                                imageView,
                                assetTitle
                            )
                        }

                        imageView.setThrottledClickListener {
                            val event = AnalyticsEventsEnum.ClickEvent(
                                "widget_collection",
                                "see_more",
                                widgetItem.id,
                                assetTitle
                            )
                            // The event is recorded before navigation. findNavController throws if
                            // the clicked view is not inside a navigation host.
                            analyticsTracker.track(event, AnalyticsTracker.SEND_ON_DEMAND)
                            it.findNavController().navigate(
                                R.id.action_global_navigate_to_see_more_fragment,
                                SeeMoreFragment.createBundle(
                                    widgetId = widgetItem.id,
                                    reelName = assetTitle
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
