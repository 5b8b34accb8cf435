/*
 * Fills one spotlight row from a widget of the triple-spotlight type: it loads or clears the
 * background image, sets the button text, and gives the button a click that opens the spotlight's
 * own item. It also inflates one tile per child item into the products container, showing that
 * child's box art. Every click reports a copy of the row's prototype click event, carrying the
 * clicked item's type and id. Tile clicks also carry the child's index. The tiles container is
 * emptied before tiles are added, so a recycled row never keeps the tiles of the widget it showed
 * last.
 */
package com.lanvarel.android.widget.view

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.binding.SpotlightTripleProductItemBinding
import app.binding.SpotlightTripleWidgetBinding
import app.ui.extensions.setupWidgetItemClick
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.DisplayUtils

/**
 * A spotlight with a background image, one tile per child title and a button that opens the
 * spotlight's own item, laid out like the single and custom spotlights.
 */
internal class SpotlightTripleWidgetView(
    fragment: Fragment,
) : BaseWidgetView(fragment) {
    /**
     * Inflated with attachToParent true, so the layout's root becomes this view's child as the row
     * is constructed.
     */
    override var binding: SpotlightTripleWidgetBinding = SpotlightTripleWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindWidget(widget: Widget) {
        // A widget of any other type returns here, which leaves the views exactly as the previous
        // bind left them.
        if (widget.type != WidgetType.SpotlightTripleWidget) return
        // The fragment can be null even when the type matches; every later use goes through a safe
        // call, so a null gives an empty button text and no tiles.
        val spotlight = widget.onSpotlightTripleWidget
        // A spotlight or image missing at any level gives a null URL and takes the clear branch.
        val backgroundUrl = spotlight?.backgroundImage?.imageUrl
        if (backgroundUrl != null) {
            DisplayUtils.loadImage(glide!!, "$backgroundUrl?imwidth=1024", binding.productImage)
        } else {
            // Clearing drops any image the recycled row still shows or is still loading for its
            // previous widget.
            glide!!.clear(binding.productImage)
        }
        // A null text empties the button rather than keeping the old label.
        binding.spotlightButton.text = spotlight?.buttonText
        // The button gets a click only when the spotlight's item has detail data; the event names
        // that item as the container.
        spotlight?.item?.spotlightDetailFragment?.let { item ->
            item.setupWidgetItemClick(
                binding.spotlightButton,
                analyticsManager,
                prototypeClickEvent.copy(containerType = item.type.toString(), containerId = item.id),
            )
        }
        // Rebinding a recycled row replaces the tiles of the widget it showed before.
        binding.productsContainer.removeAllViews()
        // A child without detail data is skipped, but the index still counts it, so a position is
        // the child's place in the full list: with children [A, null, C], C reports position 2.
        spotlight?.children?.forEachIndexed { index, child ->
            val item = child?.spotlightDetailFragment ?: return@forEachIndexed
            // Each tile is attached to the container as it is inflated, so tiles appear in the
            // children's order.
            val tile = SpotlightTripleProductItemBinding.inflate(LayoutInflater.from(context), binding.productsContainer, true)
            // Only product items carry a product; for any other item, the box-art URL and the name
            // passed below are null.
            val product = item.onProductWidgetItem?.product
            DisplayUtils.loadImageUrl(glide!!, product?.images?.boxArtVertical, tile.productImage, product?.name)
            item.setupWidgetItemClick(
                tile.productImage,
                analyticsManager,
                prototypeClickEvent.copy(containerType = item.type.toString(), containerId = item.id, position = index),
            )
        }
    }
}
