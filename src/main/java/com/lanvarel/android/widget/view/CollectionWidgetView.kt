/*
 * Renders a collection widget as a vertical grid. The layout and column count are fixed once, when
 * the view is built, and each bind puts a new adapter filled with the widget's collection items on
 * the grid.
 */
package com.lanvarel.android.widget.view

import app.widget.adapter.WidgetItemAdapter
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import com.lanvarel.android.sdk.networking.model.graphql.widget.WidgetType
import com.lanvarel.android.util.DisplayUtils
import app.binding.CollectionWidgetBinding
import kotlin.properties.Delegates

internal class CollectionWidgetView(
    fragment: Fragment,
) : BaseWidgetView(fragment) {
    /**
     * Delegates.notNull throws if this is read before initView sets it; the init block runs
     * initView before any bind can happen.
     */
    private var noOfColumns by Delegates.notNull<Int>()

    override lateinit var binding: CollectionWidgetBinding

    init {
        initView()
    }

    override fun bindWidget(widget: Widget) {
        if (widget.type == WidgetType.CollectionWidget) {
            val items =
                widget.onCollectionWidget?.items?.mapNotNull {
                    it?.collectionDetailFragment
                }
            // Passes the same column count the layout manager uses as the span count; glide!!
            // throws if no image loader is available.
            val adapter =
                WidgetItemAdapter(
                    glide = glide!!,
                    inflater = LayoutInflater.from(context),
                    prototypeClickEvent = prototypeClickEvent,
                    spanCount = noOfColumns,
                )
            binding.recyclerView.adapter = adapter
            // When the widget has no item list, null goes straight to setItems.
            adapter.setItems(items)
        }
    }

    fun initView() {
        binding = CollectionWidgetBinding.inflate(LayoutInflater.from(context), this, true)
        // The count is read from the current resources, so it reflects the screen configuration
        // when the view was built.
        noOfColumns = DisplayUtils.getColumnCount(resources)
        binding.recyclerView.layoutManager = GridLayoutManager(context, noOfColumns, GridLayoutManager.VERTICAL, false)
    }
}
