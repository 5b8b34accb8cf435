/*
 * Lets DiffUtil match title items by productGroupId and treat them as unchanged only when they are
 * equal.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.lanvarel.android.fragment.product.titledetail.TitleItem

object TitleItemDiffCallback : DiffUtil.ItemCallback<TitleItem>() {
    override fun areItemsTheSame(oldItem: TitleItem, newItem: TitleItem): Boolean {
        return oldItem.productGroupId == newItem.productGroupId
    }

    override fun areContentsTheSame(oldItem: TitleItem, newItem: TitleItem): Boolean {
        // Items with the same productGroupId that are not equal count as changed, not as removed
        // and inserted.
        return oldItem == newItem
    }
}
