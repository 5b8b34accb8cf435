/*
 * Shows a horizontal reel of title tiles for several widget types, starting with a loading
 * shimmer. bindWidget switches on the widget type. Product, resume-watching and wishlist data is
 * turned into a Reel and drawn by bindReel. ReelWidget and free live TV data gets this view's
 * see-more settings and click event and is drawn by bindReelWidget. Collection widgets replace the
 * children with one inflated reel layout per reel. initView must run before any bind because it
 * creates binding, and scroll listeners add up the horizontal offset during a scroll and report it
 * once the scroll stops.
 */
package com.lanvarel.android.widget.view

import analytics2.AnalyticsTracker
import analytics3.LiveTvAnalytics
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widget.adapter.ReelWidgetAdapter
import app.base.ReelTitleAdapter
import app.binding.ReelLayoutBinding
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.titledetail.TitleItem
import com.lanvarel.android.model.Reel
import com.lanvarel.android.sdk.networking.model.graphql.widget.Collection
import com.lanvarel.android.sdk.networking.model.graphql.widget.ReelWidget
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import app.di2.ContentKind
import app.ui.extensions.productItemsToTitleItems
import app.ui.extensions.reelToTitleItems
import app.ui.extensions.setHeadingAccessibility
import app.ui.extensions.setThrottledClickListener
import app.ui.extensions.productsToTitleItems
import redbox.extensions.getExpiryText
import redbox.extensions.toReelWidget

/**
 * showSeeMore decides whether the see-more link is shown at all; a non-null seeMoreClick replaces
 * the default see-more setup with analytics tracking followed by this callback.
 */
class ReelWidgetView(
    fragment: Fragment,
    private val showSeeMore: Boolean,
    private val seeMoreClick: (() -> Unit)? = null,
) : BaseWidgetView(fragment) {

    /**
     * Assigned by initView from the init block, so it is set before bindWidget can be called;
     * reading it earlier would throw.
     */
    override lateinit var binding: ReelLayoutBinding

    init {
        initView()
    }

    private fun bindCollection(collection: Collection?) {
        // Clears the layout inflated by initView and any reels from an earlier call, so binding a
        // collection again does not stack reels; after this, binding no longer refers to an
        // attached layout.
        removeAllViews()
        collection?.let {
            // Each reel gets its own index in its click event, so reel 2 copies the event with
            // index = 2 and reelIndex = 2; a null reel still produces a Reel with an empty name
            // and the collection's queryId.
            it.reelsPage?.reels?.forEachIndexed { index, reel ->
                val item = Reel(
                    reelName = reel?.name ?: "",
                    queryId = reel?.queryId ?: it.queryId,
                    titleItems = reel?.items?.productItemsToTitleItems(),
                    prototypeClickEvent = prototypeClickEvent.copy(index = index, reelIndex = index),
                    showSeeMore = showSeeMore,
                    seeMoreCustomClick = seeMoreClick
                )

                // Attaching to this vertical layout appends one reel layout per reel, in list
                // order.
                val reelBinding = ReelLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    true
                )

                // Each collection reel is bound to its own inflated layout rather than the shared
                // binding field.
                bindReel(reelBinding, item, false)
            }
        }
    }

    private fun bindReel(reelBinding: ReelLayoutBinding, reel: Reel, isResume: Boolean = false) {
        // The shimmer stays on only when the first tile is a dummy shimmer item; null or empty
        // titleItems give false, so the shimmer is stopped.
        val removeDummyTile = reel.titleItems?.firstOrNull()?.isDummyShimmerItem ?: false

        if (!removeDummyTile) {
            reelBinding.apply {
                shimmerLayout.stopShimmer()
                shimmerLayout.setShimmer(null)
            }
        }

        // glide must be non-null here, or the !! throws.
        val mediaTilesAdapter = ReelTitleAdapter(glide!!, reel, allowNavigation = true)
        reelBinding.productTiles.adapter = mediaTilesAdapter
        // Listeners of an earlier binding of the same layout are dropped first; otherwise they
        // would pile up.
        reelBinding.productTiles.clearOnScrollListeners()
        // The listener keeps a reference to this Reel and writes its scroll offset into
        // reel.scrollX.
        reelBinding.productTiles.addOnScrollListener(ReelScrollListener(reel))
        reelBinding.reelTitle.text = reel.reelName
        // Set whether or not the link is visible, using the reel name in the cd_see_more format
        // string.
        reelBinding.seeMoreLink.contentDescription =
            String.format(context.getString(R.string.cd_see_more), reel.reelName)
        if (showSeeMore) {
            reelBinding.seeMoreLink.visibility = View.VISIBLE
            val seeMoreCustomClick = reel.seeMoreCustomClick
            // With a custom click, the link tracks a see_more event and then runs the callback;
            // otherwise the showSeeMore extension sets up the link from the reel's tiles, title
            // and id.
            if (seeMoreCustomClick != null) {
                reelBinding.seeMoreLink.setThrottledClickListener {
                    // Sent before the callback runs, so the event is recorded even if the callback
                    // navigates away.
                    this.analyticsManager.track(
                        reel.prototypeClickEvent.copy(
                            actionType = "see_more",
                            elementText = reel.reelName
                        ),
                        AnalyticsTracker.SEND_ON_DEMAND
                    )
                    seeMoreCustomClick.invoke()
                }
            } else {
                reelBinding.seeMoreLink.showSeeMore(
                    titleItems = reel.titleItems,
                    title = reel.reelName,
                    reelId = reel.reelId,
                    analyticsName = "Browse On Demand",
                )
            }
        } else {
            reelBinding.seeMoreLink.visibility = View.GONE
        }
        // The outline is shown only while the see-more link holds focus, which gives keyboard or
        // remote users a visible focus state.
        reelBinding.seeMoreLink.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                reelBinding.focusOutline.visibility = View.VISIBLE
            } else {
                reelBinding.focusOutline.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike bindReel, this always stops the shimmer, whatever the items are.
     */
    private fun bindReelWidget(reelBinding: ReelLayoutBinding, widget: ReelWidget) {
        reelBinding.apply {
            shimmerLayout.stopShimmer()
            shimmerLayout.setShimmer(null)
        }
        val mediaTilesAdapter = ReelWidgetAdapter(
            glide!!,
            widget,
            prototypeClickEvent
        )
        reelBinding.apply {
            // Sets a horizontal LinearLayoutManager on each bind; bindReel leaves the layout
            // manager as it is.
            productTiles.layoutManager = LinearLayoutManager(
                this@ReelWidgetView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            productTiles.adapter = mediaTilesAdapter
            productTiles.clearOnScrollListeners()
            productTiles.addOnScrollListener(ReelWidgetScrollListener(widget))
        }
        // A null title hides the heading, whereas bindReel always shows the reel name, even when
        // it is empty.
        if (widget.title != null) {
            reelBinding.reelTitle.visibility = View.VISIBLE
            reelBinding.reelTitle.text = widget.title
        } else {
            reelBinding.reelTitle.visibility = View.GONE
        }
        if (showSeeMore) {
            reelBinding.seeMoreLink.contentDescription =
                String.format(
                    context.getString(R.string.cd_see_more),
                    widget.title
                )
            reelBinding.seeMoreLink.visibility = View.VISIBLE
            val seeMoreCustomClick = widget.seeMoreCustomClick
            if (seeMoreCustomClick != null) {
                reelBinding.seeMoreLink.setThrottledClickListener {
                    // If the widget has no click event, nothing is tracked, but the callback still
                    // runs.
                    widget.prototypeClickEvent?.copy(
                        actionType = "see_more",
                        elementText = widget.title
                    )?.let { this.analyticsManager.track(it, AnalyticsTracker.SEND_ON_DEMAND) }
                    seeMoreCustomClick.invoke()
                }
            } else {
                reelBinding.seeMoreLink.showSeeMore(
                    analyticsName = "Browse On Demand",
                    title = widget.title,
                    reelId = null,
                    widgetItems = widget.items?.mapNotNull { allWidget ->
                        allWidget?.reelWidgetFragment
                    }
                )
            }
        } else {
            reelBinding.seeMoreLink.visibility = View.GONE
        }
        reelBinding.seeMoreLink.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                reelBinding.focusOutline.visibility = View.VISIBLE
            } else {
                reelBinding.focusOutline.visibility = View.GONE
            }
        }
    }

    /**
     * Types not listed here fall to the empty else branch and leave the view as it is, shimmer
     * included; all branches except the collection branch draw into the shared binding.
     */
    override fun bindWidget(widget: Widget) {
        when (widget.type) {
            WidgetType.ProductReelWidget -> {
                val reel = widget.onProductReelWidget?.reel
                // A missing reel leaves the view unchanged and does not stop the shimmer.
                reel?.let {
                    val item = Reel(
                        reelName = it.name ?: "",
                        queryId = it.productList?.queryId,
                        titleItems = it.reelToTitleItems(),
                        prototypeClickEvent = prototypeClickEvent,
                        showSeeMore = showSeeMore,
                        seeMoreCustomClick = seeMoreClick
                    )
                    bindReel(binding, item, false)
                }
            }
            WidgetType.ResumeWatchingReelWidget -> {

                val items = widget.onResumeWatchingReelWidget?.resumeWatchingReel?.items
                // Items with no product or no titleInfo are skipped, so the reel can contain fewer
                // tiles than the response.
                val titleItems = items?.mapNotNull { resumeWatchingItem ->
                    val prod = resumeWatchingItem.product ?: return@mapNotNull null
                    val titleInfo = resumeWatchingItem.titleProgress?.titleInfo ?: return@mapNotNull null

                    val expiryText = resumeWatchingItem.getExpiryText(context)
                    // Expiry text takes priority, then TV series get an episode line, and anything
                    // else gets the group name alone. For example, a series "Show" at season 2,
                    // episode 5, "Pilot", with no expiry gives "Show" and "S2 E5 - Pilot" on two
                    // lines; trimIndent removes the shared indent and the blank first and last
                    // lines.
                    val subtitle = if (expiryText != null) {
                        """
                                    ${titleInfo.productGroupName}
                                    $expiryText
                                """.trimIndent()
                    } else if (titleInfo.productGroupType == ContentKind.TVSERIES.name) {
                        """
                                    ${titleInfo.productGroupName}
                                    S${titleInfo.seasonNumber} E${titleInfo.episodeNumber} - ${titleInfo.name}
                                """.trimIndent()
                    } else {
                        titleInfo.productGroupName
                    }

                    // A null group id becomes "0", and a titleId that is not numeric becomes null
                    // through toIntOrNull.
                    TitleItem(
                        titleInfo.productGroupId?.toString() ?: "0",
                        subtitle,
                        prod.images?.boxArtLarge,
                        titleInfo.productGroupType,
                        null,
                        "widget_collection",
                        null,
                        rating = null,
                        titleId = titleInfo.titleId?.toIntOrNull(),
                        progress = resumeWatchingItem.titleProgress?.progress,
                        seasonNumber = titleInfo.seasonNumber,
                        episodeNumber = titleInfo.episodeNumber
                    )
                }

                // A fallback name is used when the widget has no title; the resume flag and
                // landscape display are set on the Reel itself.
                val item = Reel(
                    reelName = widget.onResumeWatchingReelWidget?.title ?: "Resume watching reel",
                    titleItems = titleItems,
                    prototypeClickEvent = prototypeClickEvent,
                    showSeeMore = showSeeMore,
                    seeMoreCustomClick = seeMoreClick,
                    isResumeWatchingWidget = true,
                    displayInLandscape = true,
                )

                bindReel(binding, item, isResume = false)
            }
            WidgetType.ReelWidget -> {
                widget.onReelWidget?.let {
                    // Writes this view's settings onto the widget object from the response,
                    // because bindReelWidget and its adapter read them from the widget rather than
                    // from the view.
                    it.seeMoreCustomClick = seeMoreClick
                    it.showSeeMore = showSeeMore
                    it.prototypeClickEvent = prototypeClickEvent
                    bindReelWidget(binding, it)
                }
            }
            WidgetType.FreeLiveTvReelWidget -> {
                // The free live TV reel is converted into a ReelWidget so it can take the same
                // binding path as a plain ReelWidget.
                val freeLiveTvReelWidget = widget.onFreeLiveTvReelWidget?.freeLiveTvReel?.toReelWidget()
                freeLiveTvReelWidget?.let {
                    it.seeMoreCustomClick = seeMoreClick
                    it.showSeeMore = showSeeMore
                    it.prototypeClickEvent = prototypeClickEvent
                    bindReelWidget(binding, it)
                }
            }
            WidgetType.ReelCollectionWidget -> {
                // A null collection still clears all children through bindCollection, leaving the
                // view empty.
                bindCollection(widget.onReelCollectionWidget?.collection)
            }
            WidgetType.WishlistReelWidget -> {
                val items = widget.onWishlistReelWidget?.wishlistReel?.items
                // Null entries and entries without a product are dropped, and the "WishList" label
                // is passed to the tile conversion.
                val titleItems = items?.mapNotNull { it?.product }?.productsToTitleItems("WishList")
                val item = Reel(
                    reelName = widget.onWishlistReelWidget?.title ?: "Wishlist reel",
                    titleItems = titleItems,
                    prototypeClickEvent = prototypeClickEvent,
                    showSeeMore = showSeeMore,
                    seeMoreCustomClick = seeMoreClick,
                )
                bindReel(binding, item, false)
            }
            else -> {
            }
        }
    }

    fun initView() {
        // Inflates and attaches the default reel layout; the vertical orientation makes collection
        // reels stack one below another.
        binding = ReelLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
        binding.apply {
            // The shimmer keeps running until a bind path stops it.
            shimmerLayout.startShimmer()

            reelTitle.setHeadingAccessibility()
        }
    }

    /**
     * Reports how far a reel has been scrolled each time a scroll gesture or fling comes to rest.
     */
    class ReelScrollListener(private val reel: Reel) : RecyclerView.OnScrollListener() {
        private var isScrolling: Boolean = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Both the dragging and settling states count as scrolling.
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Display Reel Scroll Analytics
                LiveTvAnalytics.trackReelClick("widget_collection", reel.reelName, reel.scrollX / 132)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Offsets that arrive while the state is idle, such as those from layout passes, are
            // not counted.
            if (isScrolling) {
                // The total is kept on the Reel, so it is cumulative: scrolling right by 300 and
                // then left by 100 leaves scrollX at 200.
                reel.scrollX += dx
            }
        }
    }

    /**
     * Works the same way as ReelScrollListener, but stores the offset on the ReelWidget and
     * reports an empty name when the title is null.
     */
    class ReelWidgetScrollListener(private val widget: ReelWidget) : RecyclerView.OnScrollListener() {
        private var isScrolling: Boolean = false
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Display Reel Scroll Analytics
                LiveTvAnalytics.trackReelClick("widget_collection", widget.title.orEmpty(), widget.scrollX / 132)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isScrolling) {
                widget.scrollX += dx
            }
        }
    }
}
