/*
 * Reports a reel-view analytics event each time an item view in a RecyclerView becomes visible.
 * trackImpressions walks every adapter position, asks the layout manager for the attached view,
 * and passes it to trackViews. trackViews checks visibility and uses a map keyed by view id, so an
 * item is reported again only after it has been seen hidden and then returns.
 */
package com.lanvarel.android.util

import analytics3.LiveTvAnalytics
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R

class ReelImpressionTracker {

    /**
     * Reused across checks; each getLocalVisibleRect call overwrites it.
     */
    val visibleRect = Rect()
    /**
     * Views that share an id also share one entry in this map.
     */
    private val reportedVisibility = HashMap<Int, Boolean>()

    private fun getReelTitle(v: View): String {
        if (v is ConstraintLayout) {
            val title: TextView = v.findViewById(R.id.reelTitle)
            return title.text.toString()
        }
        return ""
    }

    private fun isViewVisibleRect(view: View?): Boolean {
        return view != null && view.isShown && view.getLocalVisibleRect(visibleRect)
    }

    private fun trackViews(referrer: String, index: Int, vararg v: View?) {
        for (view in v) {
            view?.let {
                if (isViewVisibleRect(view)) {
                    if (reportedVisibility[view.id] == null || reportedVisibility[view.id] == false) {
                        reportedVisibility[view.id] = true
                        LiveTvAnalytics.trackReelView(referrer, getReelTitle(view), index)
                    }
                } else {
                    reportedVisibility[view.id] = false
                }
            }
        }
    }

    fun trackImpressions(referrer: String, layoutManager: RecyclerView.LayoutManager?) {
        val count = layoutManager?.itemCount ?: 0
        // Positions whose view is not attached return null, and trackViews skips them.
        for (i in 0 until  count) {
           trackViews(referrer, i, layoutManager?.findViewByPosition(i))
        }
    }

}
