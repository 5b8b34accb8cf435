/*
 * Lets DiffUtil match reels by their first tile's productGroupId, with Reel equality deciding
 * whether the content changed.
 */
package app.reel2

import androidx.recyclerview.widget.DiffUtil
import com.lanvarel.android.model.Reel

object ReelDiffCallback : DiffUtil.ItemCallback<Reel>() {
    override fun areItemsTheSame(oldItem: Reel, newItem: Reel): Boolean {
        // Two reels whose titleItems are null or empty both give null here, so they match.
        return (oldItem.titleItems?.firstOrNull()?.productGroupId == newItem.titleItems?.firstOrNull()?.productGroupId)
    }

    override fun areContentsTheSame(oldItem: Reel, newItem: Reel): Boolean {
        return oldItem == newItem
    }
}
