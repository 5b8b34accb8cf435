package com.lanvarel.android.sdk.analytics.events

import org.junit.Assert.assertEquals
import org.junit.Test

/** An analytics event is tagged under the name its caller gives, or its type's, and keeps its fields. */
class AnalyticsEventsEnumTest {
    @Test
    fun eventCarriesTheNameAndFieldsItsCallerGave() {
        val started = AnalyticsEventsEnum.ProductEvent("download_started", 42, "Title")
        assertEquals("download_started", started.eventName)
        assertEquals(42, started.productId)
        assertEquals("Title", started.productName)

        assertEquals("Logout", AnalyticsEventsEnum.OpenScreenEvent("Logout").eventName)

        // A list item's click copies the list's prototype event and adds where the item sat.
        val prototype = AnalyticsEventsEnum.ClickEvent("widget_collection", "widget_item", widgetType = "reel")
        val click = prototype.copy(widgetItemPosition = 3)
        assertEquals("ClickEvent", click.eventName)
        assertEquals("widget_collection", click.page)
        assertEquals("reel", click.widgetType)
        assertEquals(3, click.widgetItemPosition)
    }
}
