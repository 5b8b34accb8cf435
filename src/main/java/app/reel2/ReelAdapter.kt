/*
 * Pages reels into a list where each row holds a nested RecyclerView of title tiles.
 * showPlaceholders submits eight dummy reels whose tiles are marked as shimmer items, and bind
 * stops a row's shimmer once a real reel arrives. Each bind replaces the row's ReelTitleAdapter
 * and scroll listener, overwrites the reel's click event with the row's position, and sets up the
 * see-more button. Each scroll listener reports to LiveTvAnalytics when its row's tiles stop
 * scrolling.
 */
package app.reel2

import analytics3.LiveTvAnalytics
import android.app.Activity
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.ReelTitleAdapter
import app.ui.extensions.setHeadingAccessibility
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.view.widget.SeeMoreButton

class ReelAdapter(private val glide: RequestManager, private val referrer: String, private val showLabels: Boolean = false, private val showRatings: Boolean = false) : PagingDataAdapter<Reel, ReelAdapter.ReelViewHolder>(ReelDiffCallback) {

    // Fills the list with shimmering placeholder reels
    suspend fun showPlaceholders() {
        val items = mutableListOf<TitleItem>()
        // The range 0..7 is inclusive, so there are eight placeholder tiles, and all of them have
        // id "0".
        for (i in 0..7) {
            items.add(TitleItem(id = "0", isDummyShimmerItem = true))
        }
        // All eight reels share one items list, so ReelDiffCallback sees the same first tile in
        // each and treats them as the same item.
        val reels = mutableListOf<Reel>()
        for (i in 0..7) {
            reels.add(
                Reel(
                    titleItems = items, prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                        buttonName = "DUMMY",
                        placement = "title_tile",
                        index = i,
                    ), reelName = "", showSeeMore = false
                )
            )
        }
        // submitData suspends, so call this from a coroutine; a later submitData replaces these
        // placeholders.
        submitData(PagingData.from(reels))
    }

    inner class ReelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The layout must contain productTiles, reelTitle and seeMoreLink, while focusOutline and
         * shimmerLayout are optional and are reached through safe calls.
         */
        private val productTilesRecycler: RecyclerView = itemView.findViewById(R.id.productTiles)
        private val reelTitleView: TextView = itemView.findViewById(R.id.reelTitle)
        private val seeMoreButton: SeeMoreButton = itemView.findViewById(R.id.seeMoreLink)
        private val focusOutline: View? = itemView.findViewById(R.id.focusOutline)
        private var shimmerLayout: ShimmerFrameLayout? = itemView.findViewById(R.id.shimmerLayout)
        private var scrollListener: ReelScrollListener? = null

        init {
            // Each row root gets a newly generated id, so no two rows carry the same view id.
            view.id = View.generateViewId()
            shimmerLayout?.startShimmer()
            reelTitleView.setHeadingAccessibility()
        }

        fun bind(data: Reel?) {
            // getItem returns null for paging placeholders, and the row then keeps whatever it
            // showed before.
            if (data == null) return

            // A reel with null or empty titleItems counts as real, because the safe-call chain
            // gives null, not true.
            if (data.titleItems?.firstOrNull()?.isDummyShimmerItem != true) {
                shimmerLayout?.stopShimmer()
                shimmerLayout?.setShimmer(null)
            }

            // This changes the Reel object itself, so its event index follows the position of the
            // row's latest bind.
            data.prototypeClickEvent = AnalyticsEventsEnum.ClickEvent(
                buttonName = "reel_collection",
                placement = "title_tile",
                index = absoluteAdapterPosition
            )
            // A new tile adapter is made on every bind; showLabels is passed as allowNavigation
            // and showRatings as showBadge.
            val titleRecyclerViewAdapter = ReelTitleAdapter(
                glide,
                data,
                allowNavigation = showLabels,
                showBadge = showRatings
            )
            productTilesRecycler.adapter = titleRecyclerViewAdapter
            // Removing the old listener before adding the new one stops a recycled row from
            // reporting for both its old and new reel.
            scrollListener?.let { productTilesRecycler.removeOnScrollListener(it) }
            scrollListener = ReelScrollListener(this@ReelAdapter, data, this).also { productTilesRecycler.addOnScrollListener(it) }
            reelTitleView.text = data.reelName

            // cd_see_more is used as a format string with the reel name as its argument.
            val contentDesc = productTilesRecycler.context.getString(R.string.cd_see_more)
            seeMoreButton.contentDescription = contentDesc.format(data.reelName)

            if (data.showSeeMore) {
                seeMoreButton.visibility = View.VISIBLE
                seeMoreButton.showSeeMore(
                    data.titleItems,
                    title = data.reelName,
                    reelId = data.reelId,
                    analyticsName = data.analyticsTarget,
                    isWishListSupported = data.isWishListSupported
                )
            } else {
                seeMoreButton.visibility = View.GONE
            }
            // Setting this listener again replaces the earlier one, so rebinding does not pile up
            // listeners.
            seeMoreButton.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus) focusOutline?.visibility = View.VISIBLE else focusOutline?.visibility = View.GONE
            }
        }

        // Tracks whether the reel is being scrolled and reports when scrolling stops
        private inner class ReelScrollListener(private val adapter: ReelAdapter, private val reel: Reel, private val holder: ReelViewHolder) : RecyclerView.OnScrollListener() {
            /**
             * True from the moment a drag or fling starts until the list becomes idle again.
             */
            private var isScrolling = false

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This runs on every change to idle, so each finished scroll sends one event
                    // with the referrer, the reel name and the row's current position.
                    LiveTvAnalytics.trackReelClick(adapter.referrer, reel.reelName, holder.absoluteAdapterPosition)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isScrolling) {
                    // Only the latest frame's delta is stored, not a running total; frames of 30
                    // and 12 px leave scrollX at 12.
                    reel.scrollX = dx
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ReelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReelViewHolder {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28, clear the currently focused view of the hosting activity
            (parent.context as? Activity)?.currentFocus?.clearFocus()
        }
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = inflater.inflate(R.layout.layout_reel, parent, false)
        return ReelViewHolder(view)
    }
}
