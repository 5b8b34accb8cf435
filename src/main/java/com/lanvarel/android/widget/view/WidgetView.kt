package com.lanvarel.android.widget.view

import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.widget.Widget

/**
 * A row of the widgets page: WidgetPagingAdapter binds each widget with the click event its
 * items report.
 */
interface WidgetView {
    fun bind(widget: Widget?, clickEvent: AnalyticsEventsEnum.ClickEvent)
}
