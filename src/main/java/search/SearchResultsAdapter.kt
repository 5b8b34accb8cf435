/*
 * Pages search result titles into a RecyclerView, forcing every cell to a fixed size and loading
 * each poster through Glide. A tap on a poster first sends a click analytics event and then opens
 * the title details. Focus on the poster shows or hides an outline view. Items are compared with
 * TitleItemDiffCallback, and the analytics tracker is resolved lazily from Koin.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView

import androidx.navigation.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import analytics2.AnalyticsTracker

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

class SearchResultsAdapter(
    private val glide: RequestManager,
    private val itemWidth: Int,
    private val itemHeight: Int
) : PagingDataAdapter<TitleItem, SearchResultsAdapter.TitleViewHolder>(TitleItemDiffCallback),
    KoinComponent {

    private val analytics by inject<AnalyticsTracker>()

    /**
     * True only when itemCount is zero; for a paging adapter this count includes any placeholders.
     */
    fun isEmpty(): Boolean {
        return itemCount < 1
    }

    override fun onBindViewHolder(holder: TitleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val view =
                (LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_search_item, parent, false))
        // With attachToRoot false, the inflated root gets its params from the parent. They are
        // overwritten with the constructor size and reassigned so the view applies them. If the
        // params are null, the layout's own size stays.
        view.layoutParams?.also {param ->
            param.width = itemWidth
            param.height = itemHeight
            view.layoutParams = param
        }
        return TitleViewHolder(view)
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val poster: ImageView? = itemView.findViewById(R.id.productPosterImage_grid)
        private val focusOutline: View? = itemView.findViewById(R.id.focusOutline)

        internal fun bind(item: TitleItem?) {
            // A null item is a paging placeholder that has not loaded yet. Binding is skipped, so
            // the view keeps whatever it showed for its last item.
            if (item == null || poster == null) return

            DisplayUtils.loadImageUrl(glide, item.image, poster, item.name)

            poster.setThrottledClickListener {view ->
                val type = "title_tile"
                val container = "search_results"
                val titleName = item.name
                val titleId = item.digitalTitleId
                // layoutPosition is read at tap time, not at bind time, so the index matches the
                // current layout after inserts or moves.
                val index = layoutPosition
                // A non-numeric id becomes null here for analytics, and the tap then does not
                // navigate.
                val sprouterTitleId = item.productGroupId.toIntOrNull()

                val event = AnalyticsEventsEnum.ClickEvent(
                    container = container,
                    itemType = type,
                    itemIndex = index,
                    titleId = titleId,
                    titleName = titleName,
                    sproutTitleId = sprouterTitleId
                )

                // Tracking runs before the navigation guard, so a tap on a title with a
                // non-numeric id is still recorded.
                analytics.track(event, AnalyticsTracker.SEND_ON_DEMAND)

                view.findNavController().navigateToTitleDetails(
                    sprouterTitleId ?: return@setThrottledClickListener,
                    ref = "Search",
                    queryId = item.queryId
                )
            }
            // The listener sits on the poster, so the outline is shown only while the poster
            // holds focus. GONE also removes it from layout.
            focusOutline?.run {
                // Set on each bind, replacing the listener left from the holder's previous item.
                poster.setOnFocusChangeListener { _, hasFocus ->
                    setFocusVisible(this, hasFocus)
                }
            }
        }

        private fun setFocusVisible(view: View?, focus: Boolean) {
            if (focus) view?.visibility = VISIBLE
            else view?.visibility = GONE
        }
    }
}
