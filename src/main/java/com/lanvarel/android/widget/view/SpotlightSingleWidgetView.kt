/*
 * Binds a single spotlight widget to an image and a description. The image is the background
 * image, or else the product's still frame. A click handler for the widget's item sends an event
 * fixed to position 0.
 */
package com.lanvarel.android.widget.view

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.DisplayUtils
import app.binding.SpotlightSingleWidgetBinding
import app.ui.extensions.setupWidgetItemClick

internal class SpotlightSingleWidgetView(
    fragment: Fragment,
) : BaseWidgetView(fragment) {
    override var binding: SpotlightSingleWidgetBinding = SpotlightSingleWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindWidget(widget: Widget) {
        if (widget.type == WidgetType.SpotlightSingleWidget) {
            // Only two sources are tried: the widget's background image, then the product's
            // stillFrameHome image; the item's own image is not consulted.
            var imageUrl = widget.onSpotlightSingleWidget?.backgroundImage?.imageUrl
            if (imageUrl == null) {
                imageUrl = widget.onSpotlightSingleWidget?.item?.spotlightDetailFragment?.onProductWidgetItem?.product?.images?.stillFrameHome
            }
            // The query is appended only to a present imageUrl; with none, the image is cleared.
            if (imageUrl != null) {
                DisplayUtils.loadImage(glide!!, "$imageUrl?imwidth=1024", binding.productImage)
            } else {
                glide!!.clear(binding.productImage)
            }
            // A null description sets null text, which replaces any description from an earlier
            // bind.
            binding.desc.text = widget.onSpotlightSingleWidget?.description
            val item = widget.onSpotlightSingleWidget?.item?.spotlightDetailFragment
            // The event is built even when item is null, and then containerType is the string
            // "null". It is used only when item exists.
            val event =
                prototypeClickEvent.copy(
                    containerType = item?.type.toString(),
                    containerId = item?.id,
                    position = 0,
                )
            item?.let { it.setupWidgetItemClick(binding.productImage, analyticsManager, event) }
        }
    }
}
