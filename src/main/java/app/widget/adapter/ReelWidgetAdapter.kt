/*
 * Shows the items of one reel widget as fixed-size landscape product tiles in a RecyclerView. The
 * adapter keeps no list of its own: getItemCount and onBindViewHolder each filter reel.items down
 * to the non-null reelWidgetFragment entries, so a position means the same entry in both.
 * onCreateViewHolder inflates a tile and sizes its poster from dimension resources. Binding fills
 * the title, live icon and subtitle, loads the poster through the supplied Glide RequestManager,
 * and attaches a click handler with a per-position copy of the prototype click event.
 */
package app.widget.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.binding.ProductTileBinding
import app.ui.extensions.setupWidgetItemClick
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.ReelWidget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItemType
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Reads reel.items on every count and bind rather than caching it, so what is shown follows
 * whatever reel holds at call time.
 */
class ReelWidgetAdapter(
    val glide: RequestManager,
    private val reel: ReelWidget,
    private val prototypeClickEvent: AnalyticsEventsEnum.ClickEvent
): RecyclerView.Adapter<ReelWidgetAdapter.ReelViewHolder>(), KoinComponent {

    /**
     * Position of the most recently bound tile, written only through setLastPosition.
     */
    private var lastPosition = 0
    /**
     * Resolved lazily from Koin on first access, so Koin must be started before the first tile is
     * bound.
     */
    private val tracker: AnalyticsTracker by inject()

    /**
     * Inner so that bind can reach glide, tracker, prototypeClickEvent and setLastPosition of the
     * enclosing adapter.
     */
    inner class ReelViewHolder(private val binding: ProductTileBinding) : RecyclerView.ViewHolder(binding.root) {
        private fun onFocusChanged(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                binding.focusOutline.visibility = VISIBLE
            } else {
                binding.focusOutline.visibility = GONE
            }
        }

        fun bind(item: WidgetItem, position: Int) {
            // Set again on every bind because holders are recycled; each call replaces the
            // previous listener.
            binding.root.setOnFocusChangeListener { view, hasFocus -> onFocusChanged(view, hasFocus)}
            val title = item.buttonText
            // A null or empty buttonText hides the title, so a recycled tile does not show the
            // previous item's title.
            if (title.isNullOrEmpty()) {
                binding.titleText.visibility = GONE
            } else {
                binding.titleText.visibility = VISIBLE
                binding.titleText.text = title
            }

            // Only free live TV channel items show the live icon and a subtitle; every other type
            // hides both so recycled tiles lose them.
            if (item.type == WidgetItemType.FreeLiveTvChannelWidgetItem) {
                binding.liveIcon.visibility = VISIBLE
                // Null when the item has no onFreeLiveTvChannelWidgetItem, which hides the
                // subtitle.
                val subtitle = item.onFreeLiveTvChannelWidgetItem?.formattedRatingAndDuration
                if (subtitle.isNullOrEmpty()) {
                    binding.subtitleText.visibility = GONE
                } else {
                    binding.subtitleText.visibility = VISIBLE
                    binding.subtitleText.text = subtitle
                }
                binding.subtitleText.text = item.onFreeLiveTvChannelWidgetItem?.formattedRatingAndDuration

            } else {
                binding.subtitleText.visibility = GONE
                binding.liveIcon.visibility = GONE
            }

            // A null URL or alt text is passed to DisplayUtils.loadImage unchanged.
            DisplayUtils.loadImage(glide, item.image?.imageUrl, binding.productPosterImage, item.image?.alt)

            // Copying keeps the shared prototype unchanged; itemPosition and columnPosition both
            // get the adapter position, so the third tile reports 2 for each.
            item.setupWidgetItemClick(binding.productPosterImage, tracker, prototypeClickEvent.copy(
                itemPosition = position,
                columnPosition = position
            ))

            setLastPosition(position)
        }
    }

    /**
     * Position indexes the filtered list, not reel.items: for items [A, null, B], position 1 binds
     * B.
     */
    override fun onBindViewHolder(holder: ReelViewHolder, position: Int) {
        reel.items
            ?.mapNotNull { it?.reelWidgetFragment }
            ?.get(position)
            ?.let {
                holder.bind(it, position)
            }
    }

    /**
     * Inflated without attaching, as RecyclerView attaches the view itself; the poster's width and
     * height come from landscape dimension resources rather than the layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val viewBinding = ProductTileBinding.inflate(inflater, parent, false)
        viewBinding.productPosterImage
            .layoutParams
            .width = context.resources.getDimensionPixelSize(R.dimen.landscapeProductTileWidth)

        viewBinding.productPosterImage
            .layoutParams
            .height = context.resources.getDimensionPixelSize(R.dimen.landscapeProductTileHeight)

        return ReelViewHolder(viewBinding)
    }

    /**
     * Returns 0 when reel.items is null.
     */
    override fun getItemCount(): Int {
        // Count only the entries that are bound, so positions match onBindViewHolder
        return reel.items?.mapNotNull { it?.reelWidgetFragment }?.size ?: 0
    }

    /**
     * Public, and also called from each bind.
     */
    fun setLastPosition(position: Int) {
        lastPosition = position
    }
}
