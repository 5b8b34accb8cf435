/*
 * Two widgets count as the same row when their ids match, and as unchanged only when they are
 * fully equal.
 */
package app.widget.adapter

import androidx.recyclerview.widget.DiffUtil
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget

object WidgetDiffCallback: DiffUtil.ItemCallback<Widget>() {
    override fun areContentsTheSame(oldItem: Widget, newItem: Widget): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Widget, newItem: Widget): Boolean {
        return oldItem.id == newItem.id
    }
}
