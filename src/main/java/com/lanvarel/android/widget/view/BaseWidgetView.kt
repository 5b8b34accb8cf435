package com.lanvarel.android.widget.view

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import analytics2.AnalyticsTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A widget row inflated into a vertical LinearLayout. Images load through the fragment's Glide,
 * and each click event is a copy of the prototype given at bind time.
 */
abstract class BaseWidgetView(protected val fragment: Fragment) :
    LinearLayout(fragment.requireContext()), WidgetView, KoinComponent {

    abstract val binding: ViewBinding

    protected val glide: RequestManager? = Glide.with(fragment)

    protected val analyticsManager: AnalyticsTracker by inject()

    protected var prototypeClickEvent = AnalyticsEventsEnum.ClickEvent("widget_collection", "widget_item")

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    abstract fun bindWidget(widget: Widget)

    /**
     * A null widget (a placeholder page item) leaves the row as it is.
     */
    override fun bind(widget: Widget?, clickEvent: AnalyticsEventsEnum.ClickEvent) {
        prototypeClickEvent = clickEvent
        widget?.let { bindWidget(it) }
    }
}
