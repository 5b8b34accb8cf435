/*
 * Inflates a shimmer placeholder layout with a title, a horizontal product list and a browse link,
 * then fills it from a Reel whenever bindReel is called. bindReel stops the shimmer once loading
 * is done, builds a new ReelAdapter, restores a saved scroll offset, replaces the scroll listener
 * and sets the visibility of the link and the layout. getHorizontalOffset reads the offset back,
 * so a caller can store it and pass it into a later bind.
 */
package com.lanvarel.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.reel.adapter.ReelAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.model.Reel
import com.lanvarel.android.service.ProductService

/**
 * A View, that holds a List of [Product] in a [RecyclerView]
 */
class SingleReelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val titleView: TextView
    private val productTilesView: RecyclerView
    private val browseLinkView: TextView

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_shimmer_reel, this, true)
        titleView = view.findViewById(R.id.reelTitle)
        productTilesView = view.findViewById(R.id.productTiles)
        productTilesView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        productTilesView.isNestedScrollingEnabled = false
        // With no item view cache, tiles scrolled off screen go straight to the recycled pool
        // instead of being kept bound.
        productTilesView.setItemViewCacheSize(0)
        // A generated id stops several reels in one parent from sharing R.id.productTiles, which
        // would make their saved view state collide.
        productTilesView.id = View.generateViewId()
        browseLinkView = view.findViewById(R.id.browseLink)
        findViewById<ShimmerFrameLayout>(ViewIds.shimmerLayout)?.startShimmer()
    }

    fun bindReel(productService: ProductService, reel: Reel, loaded: Boolean, scrollOffset: Int, position: Int) {
        // If finished loading, remove the shimmer
        if (loaded) {
            findViewById<ShimmerFrameLayout>(ViewIds.shimmerLayout)?.stopShimmer()
            findViewById<ShimmerFrameLayout>(ViewIds.shimmerLayout)?.setShimmer(null)
        }
        titleView.text = reel.title
        val reelAdapter = ReelAdapter(productService, reel, false, "Home", position)

        // Set the trailing click action for the New Releases reels on Home screen
        if (titleView.text == resources.getString(R.string.homeReelTitleNewPhysical)) {
            reelAdapter.setTrailingClick(R.string.homeReelTitleNewPhysical)
        } else if (titleView.text == resources.getString(R.string.homeReelTitleNewDigital)) {
            reelAdapter.setTrailingClick(R.string.homeReelTitleNewDigital)
        }

        val layoutManager = productTilesView.layoutManager as LinearLayoutManager
        // The offset is negated to shift item 0 left, so a saved offset of 120 px puts item 0 at
        // -120 px.
        layoutManager.scrollToPositionWithOffset(0, scrollOffset * -1)
        productTilesView.adapter = reelAdapter

        // Replace any previous scroll listener
        productTilesView.clearOnScrollListeners()
        // Without the clear above, every rebind of a reused view would add another listener still
        // tied to an old reel.
        productTilesView.addOnScrollListener(ReelScrollListener(reel, position))

        // Set up the Browse link
        browseLinkView.visibility = if (reel.hasBrowseAllMethod()) VISIBLE else GONE
        browseLinkView.setOnClickListener(ReelBrowseClickListener(reel))
        // The whole reel layout is hidden when the reel has no displayable titles, even though it
        // was fully bound above.
        findViewById<View>(ViewIds.reelLayout)?.visibility = if (reel.hasDisplayableTitles()) VISIBLE else GONE
    }

    /**
     * Gets the current horizontal scroll offset of this reel.
     *
     * @return the offset
     */
    fun getHorizontalOffset(): Int {
        // This gives the pixel offset that bindReel takes back as scrollOffset.
        return productTilesView.computeHorizontalScrollOffset()
    }

    /**
     * Gets this reel's title
     */
    fun getTitle():String{
        return titleView.text.toString()
    }
}
