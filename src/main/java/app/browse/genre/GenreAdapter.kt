/*
 * Shows genre tiles in a RecyclerView and toggles each tile's selection flag when it is tapped.
 * The adapter owns a mutable list of GenreItemData. Callers refill that list with replaceGenres or
 * reset it with clearSelection, and both redraw every row. Each view holder sets a row's title,
 * its selected or default background, icon and content description, and its click listener. A tap
 * flips the item's isSelected flag in place, redraws that row, calls the shared onGenreSelected
 * callback with no arguments, and sends an accessibility focus event from the row layout.
 */
package app.browse.genre

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.browse.model.GenreItemData

class GenreAdapter(private val onGenreSelected: () -> Unit) :
    RecyclerView.Adapter<GenreAdapter.GenreViewHolder>() {

    /**
     * The holders change isSelected on these same objects, so a tap shows up here without a
     * rebind. Changes made directly to this list are not drawn until a notify call.
     */
    val genres = ArrayList<GenreItemData>()

    /**
     * Replaces the contents, not the list instance, so the public genres reference stays valid,
     * and notifyDataSetChanged rebinds every visible row.
     */
    fun replaceGenres(newGenres: List<GenreItemData>) {
        genres.clear()
        genres.addAll(newGenres)
        notifyDataSetChanged()
    }

    /**
     * Resets the flag on the existing objects, then rebinds every row so it goes back to the
     * default background, icon and plain-name description.
     */
    fun clearSelection() {
        genres.forEach { it.isSelected = false }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_browse_genre_item, parent, false)
        return GenreViewHolder(view, onGenreSelected)
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        // getOrNull gives null for a position outside the list, and bind then returns without
        // touching the row.
        holder.bind((genres.getOrNull(position)))
    }

    override fun getItemCount(): Int = genres.size

    /**
     * Looks up the views and both background drawables once per holder, so a rebind only swaps
     * references.
     */
    class GenreViewHolder(itemView: View, private val onGenreSelected: () -> Unit) :
        RecyclerView.ViewHolder(itemView) {

        private val rowView = itemView
        private val layoutGenre = itemView.findViewById<LinearLayout>(R.id.layout_genre_item)
        private val imageGenre = itemView.findViewById<ImageView>(R.id.image_genre)
        private val titleGenre = itemView.findViewById<TextView>(R.id.text_genre_title)
        /**
         * Loaded with a null theme; if getDrawable returns null, assigning it clears the image
         * background.
         */
        private val selectedBackground =
            ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.ic_genre_selected_background,
                null,
            )

        private val defaultBackground =
            ResourcesCompat.getDrawable(
                itemView.resources,
                R.drawable.ic_genre_default_background,
                null,
            )

        /* ktlint-disable no-unused-expression */
        private fun onItemClick(data: GenreItemData, holder: GenreViewHolder, view: View) {
            // Changes the shared model object, so the adapter's list keeps the new state and a
            // later rebind of this position shows the same selection.
            data.isSelected = !data.isSelected
            holder.updateSelectionState(data)
            onGenreSelected?.invoke()

            // Sent after updateSelectionState has already set the new content description, so the
            // focus event comes from the updated row.
            layoutGenre.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        }

        /**
         * Example: for a genre named Drama, the selected description is cd_filter_selected
         * formatted with Drama, and the unselected description is just Drama.
         */
        private fun updateSelectionState(data: GenreItemData) {
            if (data.isSelected) {
                imageGenre?.background = selectedBackground
                imageGenre?.setImageResource(data.icons.selectedImgId)
                layoutGenre?.contentDescription =
                    String.format(
                        rowView.context.getString(R.string.cd_filter_selected),
                        data.genre.name,
                    )
            } else {
                imageGenre?.background = defaultBackground
                imageGenre?.setImageResource(data.icons.defaultImgId)
                layoutGenre?.contentDescription = data.genre.name
            }
        }
        /* ktlint-enable no-unused-expression */

        fun bind(data: GenreItemData?) {
            data ?: return

            titleGenre?.text = data.genre.name

            updateSelectionState(data)

            // Set again on every bind, so the lambda captures the item bound now and not one from
            // an earlier position.
            layoutGenre?.setOnClickListener { view -> onItemClick(data, this, view) }
        }
    }
}
