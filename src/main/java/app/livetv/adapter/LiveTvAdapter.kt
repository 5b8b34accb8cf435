/*
 * Shows a live TV list in a RecyclerView with three kinds of row: a header describing the selected
 * channel's on-now and on-next programs, reel title rows, and channel rows. Rows come from the
 * items list, which setItems replaces wholesale. Each holder binds at bind time by reading items
 * or the adapter's selection state. The selection is held in selectedItem and selectedPosition,
 * and only setSelectedItem changes them; it also rebinds the affected rows and scrolls the
 * attached RecyclerView. Channel row taps go to itemClickListener, and the adapter does not change
 * the selection on a tap.
 */
package app.livetv.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.extensions.setThrottledClickListener
import com.bumptech.glide.RequestManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.livetv.adapter.LiveTvAdapterItem
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvEpgItem
import com.lanvarel.android.util.DateFormatter
import com.lanvarel.android.util.DisplayUtils

class LiveTvAdapter(
    private val glide: RequestManager,
    val itemClickListener: ItemClickListener?
) :
    RecyclerView.Adapter<LiveTvAdapter.LiveTvViewHolder>() {

    /**
     * Read by the header row. It is null until setSelectedItem is first called, and that null is
     * what makes the first call scroll without animation.
     */
    var selectedItem: LiveTvAdapterItem? = null
        private set

    /**
     * Index of the channel row that shows the selection indicator. setSelectedItem keeps the
     * current value when the given item is not found in items.
     */
    var selectedPosition: Int = 2
        private set

    /**
     * Stored by onAttachedToRecyclerView. Scrolling in setSelectedItem is skipped while it is
     * null.
     */
    private var recyclerView: RecyclerView? = null
    private val items = ArrayList<LiveTvAdapterItem>()

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // Types 0 and 1 map to themselves. Every other value, not just 2, falls back to view type
        // 2, the channel row.
        return when (item.itemType) {
            0 -> 0
            1 -> 1
            else -> 2
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveTvViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_live_tv_header, parent, false)
                )
            }
            1 -> {
                ReelTitleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_live_tv_reel_title, parent, false)
                )
            }
            else -> {
                ChannelViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_live_tv_channel, parent, false)
                )
            }
        }
    }

    /**
     * Returns the first item whose liveTvItem.urlId equals channelName. Items with no liveTvItem
     * or a null urlId never match, and null is returned when nothing matches.
     */
    fun findItemByUrlId(channelName: String): LiveTvAdapterItem? {

        return items.find { item: LiveTvAdapterItem ->
            item.liveTvItem?.urlId.equals(channelName)
        }
    }

    /**
     * Returns a new list, so callers can change it without touching items. Only itemType 2 is
     * kept, so headers and reel titles are dropped.
     */
    fun getChannelItems(): ArrayList<LiveTvAdapterItem> {
        val channels = items.filter { item: LiveTvAdapterItem ->
            item.itemType == 2
        }
        return ArrayList(channels)
    }

    override fun onBindViewHolder(holder: LiveTvViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class HeaderViewHolder(view: View) : LiveTvViewHolder(view) {
        private val rootView = view
        private val onNowLabel = view.findViewById<TextView>(R.id.on_now_label)
        private val onNowChannelTitle = view.findViewById<TextView>(R.id.on_now_channel_title)
        private val onNowPeriod = view.findViewById<TextView>(R.id.on_now_channel_content_period)
        private val onNextLabel = view.findViewById<TextView>(R.id.on_next_label)
        private val onNextChannelTitle = view.findViewById<TextView>(R.id.on_next_channel_title)
        private val onNextPeriod = view.findViewById<TextView>(R.id.on_next_channel_content_period)
        private val logoImage = view.findViewById<ImageView>(R.id.logo_image)

        /**
         * Binds from selectedItem rather than items[position], so the header changes only when it
         * is rebound after a selection change. With no selection, every text and the logo receive
         * null.
         */
        override fun bind(position: Int) {
            // load mono image
            val mono = selectedItem?.liveTvItem?.images?.mono
            DisplayUtils.loadImage(
                glide,
                mono,
                logoImage,
                selectedItem?.liveTvItem?.name,
                DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
            )

            // on now
            val now = selectedItem?.liveTvItem?.onNow
            if (now != null) {
                onNowChannelTitle?.text = now.title
                onNowPeriod?.text = formatProgramInfo(now)
                onNowPeriod?.isVisible = true
            } else {
                // With no on-now program, the channel name stands in for the title and the period
                // is hidden. The other branch shows the period again.
                onNowChannelTitle?.text = selectedItem?.liveTvItem?.name
                onNowLabel?.isVisible = true
                onNowPeriod?.isVisible = false
            }

            // on next
            val next = selectedItem?.liveTvItem?.onNext
            // The on-next period's visibility is not changed in either branch; only the title and
            // label are shown or hidden.
            if (next != null) {
                onNextChannelTitle?.text = next.title
                onNextPeriod?.text = formatProgramInfo(next)
                onNextChannelTitle?.isVisible = true
                onNextLabel?.isVisible = true
            } else {
                onNextChannelTitle?.isVisible = false
                onNextLabel?.isVisible = false
            }
        }
    }

    abstract inner class LiveTvViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)
    }

    inner class ChannelViewHolder(view: View) : LiveTvViewHolder(view) {
        private val rootView = view
        private val channelLayout = view.findViewById<ConstraintLayout>(R.id.live_tv_channel_item)
        private val channelImage = view.findViewById<ImageView>(R.id.live_tv_channel_image)
        private val onNowPeriod = view.findViewById<TextView>(R.id.live_tv_on_now_period)
        private val onNowTitle = view.findViewById<TextView>(R.id.live_tv_on_now_title)
        private val selectionIndicator = view.findViewById<View>(R.id.selected_item_view)

        override fun bind(position: Int) {
            val item = items[position]

            val image = item.liveTvItem?.images?.stylized
            DisplayUtils.loadImage(
                glide,
                image,
                channelImage,
                item.title,
                DisplayUtils.PlaceholderStyle.NO_PLACEHOLDER
            )

            // Only the row at selectedPosition shows the indicator. setSelectedItem rebinds both
            // the old and the new row so the indicator moves.
            if (position == selectedPosition) {
                selectionIndicator?.isVisible = true
            } else {
                selectionIndicator?.isVisible = false
            }

            val nowItem = item.liveTvItem?.onNow
            if (nowItem != null) {
                onNowTitle?.text = nowItem.title
                onNowPeriod?.text = formatProgramInfo(nowItem)
            } else {
                // default to name when on now isn't available. This will be empty for now.
                onNowTitle?.text = item.liveTvItem?.name
                // Cleared explicitly because recycled holders would otherwise keep another
                // channel's period text.
                onNowPeriod?.text = ""
            }

            // The lambda captures the position and item of this bind. Tapping the row at
            // selectedPosition does nothing. Any other tap notifies the listener and rebinds every
            // row, but selectedPosition changes only if setSelectedItem is called.
            channelLayout?.setThrottledClickListener {
                if (selectedPosition != position) {
                    itemClickListener?.onItemClick(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    inner class ReelTitleViewHolder(view: View) : LiveTvViewHolder(view) {
        private val reelTitle = view.findViewById<TextView>(R.id.live_tv_reel_title)

        override fun bind(position: Int) {
            reelTitle?.text = items[position].title
        }
    }

    interface ItemClickListener {
        fun onItemClick(item: LiveTvAdapterItem)
    }

    /**
     * Formats the start and end epoch seconds with DateFormatter and adds the rating in front when
     * there is one. For example, rating "PG" gives "PG • <start> - <end>", while a null or empty
     * rating gives only "<start> - <end>".
     */
    private fun formatProgramInfo(program: LiveTvEpgItem): String {
        val dateFormatter = DateFormatter
        val startTime: String =
            dateFormatter.formatEpochSeconds(program.startTime)
        val endTime: String =
            dateFormatter.formatEpochSeconds(program.endTime)
        val timeRange = "$startTime - $endTime"
        return if (!TextUtils.isEmpty(program.rating)) {
            "${program.rating} • $timeRange"
        } else {
            timeRange
        }
    }

    /**
     * Replaces all rows and rebinds everything. selectedItem and selectedPosition are left as they
     * are, so if the selected row moved, that is not followed until setSelectedItem is called
     * again.
     */
    fun setItems(newItems: List<LiveTvAdapterItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setSelectedItem(selectedLiveTvItem: LiveTvAdapterItem) {
        val firstTimeLoad = this.selectedItem == null
        this.selectedItem = selectedLiveTvItem

        val oldPosition = selectedPosition
        // Finds the first row equal to the given item. If none is equal, selectedPosition keeps
        // its old value, although selectedItem still becomes the new item.
        for (index in items.indices) {
            if (items[index] == selectedLiveTvItem) {
                selectedPosition = index
                break
            }
        }
        // Both rows are rebound so the indicator leaves the old row and appears on the new one.
        // For example, moving from index 2 to 5 rebinds rows 2 and 5; with no move, the same row
        // is rebound twice.
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)

        // Scroll without animation the first time the channels are loaded.
        if (firstTimeLoad) {
            recyclerView?.scrollToPosition(selectedPosition)
        } else {
            // Later selections scroll smoothly, and only when the index actually changed.
            if (oldPosition != selectedPosition) {
                recyclerView?.smoothScrollToPosition(selectedPosition)
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
