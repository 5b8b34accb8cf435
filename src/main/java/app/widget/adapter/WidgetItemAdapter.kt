/*
 * Shows a list of widget items as grid tiles, each with box art and a click handler. setItems
 * replaces the backing list and redraws the whole grid. Binding reads that list by position and
 * derives the grid row from spanCount for the analytics event. The LayoutInflater comes from the
 * caller and is reused for every tile.
 */
package app.widget.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.binding.GridItemBinding
import app.ui.extensions.setupWidgetItemClick
import com.bumptech.glide.RequestManager
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem
import com.lanvarel.android.util.DisplayUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WidgetItemAdapter (
    val glide: RequestManager,
    private val inflater: LayoutInflater,
    val prototypeClickEvent: AnalyticsEventsEnum.ClickEvent,
    val spanCount: Int
) : RecyclerView.Adapter<WidgetItemAdapter.WidgetItemViewHolder>(), KoinComponent {

    /**
     * Owned by the adapter and changed only through setItems.
     */
    private val items = ArrayList<WidgetItem>()
    val tracker: AnalyticsTracker by inject()

    inner class WidgetItemViewHolder(private val binding: GridItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WidgetItem, position: Int) {
            DisplayUtils.loadImage(glide, item.image?.imageUrl, binding.boxArt, item.image?.alt)

            // With spanCount 4, position 9 reports row 9 / 4 = 2 and widgetItemPosition 9; a
            // spanCount of 0 throws ArithmeticException here.
            item.setupWidgetItemClick(binding.root, tracker, prototypeClickEvent.copy(
                widgetItemPlacementId = item.id,
                widgetItemType = item.type.toString(),
                contentRowPosition = position / spanCount,
                widgetItemPosition = position
            ))
        }
    }

    override fun onBindViewHolder(holder: WidgetItemViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetItemViewHolder {
        val viewBinding = GridItemBinding.inflate(inflater, parent, false)
        return WidgetItemViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null list leaves the grid empty. toMutableList copies the entries, so later changes to the
     * caller's list do not reach the adapter. notifyDataSetChanged then rebinds every tile without
     * item animations.
     */
    fun setItems(localItems: List<WidgetItem>?) {
        items.clear()
        localItems?.toMutableList()?.let {
            items.addAll(it)
        }
        notifyDataSetChanged()
    }
}
