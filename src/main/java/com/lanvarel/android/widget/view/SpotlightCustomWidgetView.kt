/*
 * Binds a custom spotlight widget to a single image. It takes an image URL from the first
 * available of three sources, loads or clears the image through glide, and makes the image
 * clickable for the spotlight detail item.
 */
package com.lanvarel.android.widget.view

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.DisplayUtils
import app.binding.SpotlightWidgetBinding
import app.ui.extensions.setupWidgetItemClick

internal class SpotlightCustomWidgetView(
    fragment: Fragment,
) : BaseWidgetView(fragment) {
    override var binding: SpotlightWidgetBinding = SpotlightWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindWidget(widget: Widget) {
        if (widget.type == WidgetType.SpotlightCustomWidget) {
            // The sources are tried in order: the widget's background image, then the detail
            // item's own image, then the image of the product behind that item; the first non-null
            // URL wins.
            var imageUrl = widget.onSpotlightCustomWidget?.backgroundImage?.imageUrl
            if (imageUrl == null) {
                imageUrl = widget.onSpotlightCustomWidget?.detail?.spotlightDetailFragment?.image?.imageUrl
                if (imageUrl == null) {
                    imageUrl = widget.onSpotlightCustomWidget?.detail?.spotlightDetailFragment?.onProductWidgetItem?.product?.images?.imageUrl
                }
            }
            // The imwidth=1024 query is appended only to a present imageUrl. If all three sources
            // are null, the image is cleared.
            if (imageUrl != null) {
                DisplayUtils.loadImage(glide!!, "$imageUrl?imwidth=1024", binding.productImage)
            } else {
                // Clearing stops any pending load and removes an image left from an earlier bind.
                glide!!.clear(binding.productImage)
            }
            // The click handler is set only when a detail item exists. Its event is a copy of the
            // prototype tagged with that item's type and id, so each bound widget reports its own
            // container.
            widget.onSpotlightCustomWidget?.detail?.spotlightDetailFragment?.let { item ->
                item.setupWidgetItemClick(
                    binding.productImage,
                    analyticsManager,
                    prototypeClickEvent.copy(
                        containerType = item.type.toString(),
                        containerId = item.id,
                    ),
                )
            }
        }
    }
}
