/*
 * Sends one analytics event to one or more sinks picked by integer codes: Firebase, Adobe's
 * trackAction, the injected LocalyticsAnalytics tracker, and OnDemandAnalytics.reportEvent. track
 * walks the codes in order and dispatches each one. ALL covers Firebase, Adobe and
 * LocalyticsAnalytics tagging, but not reportEvent. Adobe and LocalyticsAnalytics tagging are
 * skipped when the SDK config reports the TV platform.
 */
package analytics2

import analytics.LocalyticsAnalytics
import analytics3.AnalyticsBundleMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import app.di2.ClientPlatform
import app.di2.RedboxSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AnalyticsTracker(
    private val onDemandAnalytics: OnDemandAnalytics,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val firebaseParams: AnalyticsBundleMapper,
    private val adobeParams: EventParamMapper
): KoinComponent {

    /**
     * Koin resolves this lazily on first access, so on the TV platform trackOnDemand never
     * triggers the lookup.
     */
    private val tracker by inject<LocalyticsAnalytics>()

    private fun logFirebaseEvent(event: AnalyticsEventsEnum) {
        // Events with a null eventName are not sent to Firebase, and the name is reformatted by
        // the bundle mapper before logging.
        event.eventName?.let { eventName ->
            firebaseAnalytics.logEvent(
                firebaseParams.formatEventName(eventName),
                firebaseParams.toBundle(event)
            )
        }
    }

    private fun trackOnDemand(event: AnalyticsEventsEnum) {
        if (RedboxSdk.config.platformName != ClientPlatform.TV.value) {
            tracker.tagAnalyticsEvent(event)
        }
    }

    private fun sendOnDemand(event: AnalyticsEventsEnum) {
        onDemandAnalytics.reportEvent(event)
    }

    private fun trackAll(event: AnalyticsEventsEnum) {
        logFirebaseEvent(event)
        trackAdobe(event)
        trackOnDemand(event)
    }

    fun trackAdobe(event: AnalyticsEventsEnum) {
        if (RedboxSdk.config.platformName != ClientPlatform.TV.value) {
            val adobeEvent = event.eventName
            val paramMap = adobeParams.paramsFor(event)
            com.adobe.mobile.Analytics.trackAction(adobeEvent, paramMap)
        }
    }

    /**
     * Each code runs once per occurrence, so a duplicate code, or ALL together with FIREBASE,
     * sends the event twice. Codes outside 1..5 are ignored. For example, track(e, ADOBE,
     * SEND_ON_DEMAND) calls trackAdobe and then sendOnDemand.
     */
    fun track(event: AnalyticsEventsEnum, vararg selectedTrackers: Int) {
        for (tracker in selectedTrackers.asIterable()) {
            when (tracker) {
                FIREBASE -> logFirebaseEvent(event)
                ON_DEMAND -> trackOnDemand(event)
                ADOBE -> trackAdobe(event)
                SEND_ON_DEMAND -> sendOnDemand(event)
                ALL -> trackAll(event)
            }
        }
    }

    companion object {
        const val FIREBASE = 1
        const val ON_DEMAND = 2
        const val ADOBE = 3
        const val SEND_ON_DEMAND = 4
        const val ALL = 5
    }
}
