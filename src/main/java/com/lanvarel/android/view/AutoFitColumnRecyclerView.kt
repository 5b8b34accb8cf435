/*
 * A RecyclerView that installs its own GridLayoutManager and, on each measure, fits as many
 * columns of the XML columnWidth as the measured width allows. If columnWidth is missing or not
 * positive, the grid stays at one column.
 */
package com.lanvarel.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoFitColumnRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    private var gridLayoutManager: GridLayoutManager? = null
    private var columnWidth = -1

    init {
        if (attrs != null) {
            val attrsArray = intArrayOf(android.R.attr.columnWidth)
            with(context.obtainStyledAttributes(attrs, attrsArray)) {
                // Stays -1 when the attribute is absent.
                columnWidth = getDimensionPixelSize(0, -1)
                recycle()
            }
        }
        gridLayoutManager = GridLayoutManager(this.context, 1)
        layoutManager = gridLayoutManager
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (columnWidth > 0) {
            // For example, a width of 1000 px with 300 px columns gives 3 spans, while a width of
            // 200 px gives 0, which is raised to 1.
            val spanCount = 1.coerceAtLeast(measuredWidth / columnWidth)
            gridLayoutManager?.spanCount = spanCount
        }
    }

}
