/*
 * Shows a carousel widget by passing its spotlight items to the root view of an inflated carousel
 * layout, which is set up once with the fragment's view-lifecycle scope and the image loader.
 */
package com.lanvarel.android.widget.view

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import app.binding.CarouselWidgetBinding

internal class CarouselWidgetView(
    fragment: Fragment,
) : BaseWidgetView(fragment) {
    override var binding: CarouselWidgetBinding = CarouselWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Skipped when glide is null. Reading viewLifecycleOwner throws when the fragment has no
        // view, so this view must be built while the fragment's view exists.
        glide?.let { binding.root.initialize(fragment.viewLifecycleOwner.lifecycleScope, it) }
    }

    override fun bindWidget(widget: Widget) {
        if (widget.type == WidgetType.CarouselWidget) {
            // Items without a spotlight fragment are dropped, and a missing item list shows an
            // empty carousel.
            val items = widget.onCarouselWidget?.items?.mapNotNull { it.spotlightDetailFragment }
            binding.root.showWidgets(items ?: emptyList(), widget.cmsPageId, widget.id, widget.type)
        }
    }
}
