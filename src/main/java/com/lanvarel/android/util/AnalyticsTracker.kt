/*
 * Sends a collection event for a non-null collection name through an analytics tracker injected by
 * Koin, tagged with one of two flag sets.
 */
package com.lanvarel.android.util

import analytics2.AnalyticsTracker as AnalyticsManager
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AnalyticsTracker : KoinComponent {

    // flag sets sent along with each collection event
    private val flagsDefault = intArrayOf(
        AnalyticsManager.FIREBASE,
        AnalyticsManager.ON_DEMAND,
    )

    /**
     * Same as the default set plus SEND_ON_DEMAND; track picks this set unless extended is passed
     * as false.
     */
    private val flagsExtended = intArrayOf(
        AnalyticsManager.FIREBASE,
        AnalyticsManager.ON_DEMAND,
        AnalyticsManager.SEND_ON_DEMAND,
    )

    private val tracker: AnalyticsManager by inject()

    @JvmStatic
    fun track(collectionName: String?, extended: Boolean = true) {
        // A null collection name sends nothing.
        collectionName?.let { collection ->
            val flags = if (extended) flagsExtended else flagsDefault
            tracker.track(AnalyticsEventsEnum.CollectionEvent(collection), *flags)
        }
    }

}
