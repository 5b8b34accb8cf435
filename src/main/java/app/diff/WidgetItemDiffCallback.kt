/*
 * Lets DiffUtil match widget items by id and treat them as unchanged only when they are equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetItem

object WidgetItemDiffCallback : DiffUtil.ItemCallback<WidgetItem>() {
    override fun areItemsTheSame(oldItem: WidgetItem, newItem: WidgetItem): Boolean {
        // Items that share an id are updated in place instead of being removed and inserted again.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: WidgetItem, newItem: WidgetItem): Boolean {
        return oldItem == newItem
    }
}
