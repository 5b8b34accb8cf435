/*
 * Sends Live TV program and reel interactions to the injected AnalyticsTracker. trackLiveTvItem
 * turns a LiveTvItem and its current onNow program into a ProgramEvent, while the reel methods
 * send 1-based positions only to FIREBASE. The tracker is resolved lazily through Koin on first
 * use, so Koin must be started before any track call.
 */
package analytics3

import android.text.TextUtils
import analytics2.AnalyticsTracker
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object LiveTvAnalytics : KoinComponent {
    /**
     * A null list, an empty list or a list of only nulls gives "NA"; otherwise entries are joined,
     * so ["a", "b"] becomes "a; b".
     */
    @JvmStatic
    fun joinOrNA(list: List<String>?): String {
        val filtered = list?.filterNotNull()
        return if (!filtered.isNullOrEmpty()) TextUtils.join("; ", filtered) else "NA"
    }

    private val analytics: AnalyticsTracker by inject()

    /**
     * By default the event goes to FIREBASE and SEND_ON_DEMAND; passing services replaces both.
     */
    fun trackLiveTvItem(
        liveTvItem: LiveTvItem?,
        eventName: String,
        vararg analyticsServices: Int = intArrayOf(AnalyticsTracker.FIREBASE, AnalyticsTracker.SEND_ON_DEMAND)
    ) {
        val url = liveTvItem?.url
        // Items without a url are not tracked at all.
        if (url.isNullOrEmpty()) return
        val dateFormat = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.US)
        // The pattern prints a literal Z, so GMT keeps the text true; a missing onNow gives
        // "1970-01-01T00:00:00Z".
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // start time is in seconds
        val formattedStartDate = dateFormat.format(Date((liveTvItem?.onNow?.startTime ?: 0L) * 1000))
        analytics.track(
            AnalyticsEventsEnum.ProgramEvent(
                eventName,
                liveTvItem?.id,
                liveTvItem?.name,
                formattedStartDate,
                "Program",
                liveTvItem?.onNow?.contentType,
                liveTvItem?.onNow?.id,
                liveTvItem?.onNow?.title,
                "avod_channel_event",
                liveTvItem?.source
            ),
            *analyticsServices
        )
    }

    @JvmStatic
    fun trackReelClick(referrer: String, reelTitle: String, reelIndex: Int) {
        // Reel positions are sent 1-based, so index 0 is reported as 1. Only FIREBASE receives
        // reel events.
        analytics.track(
            AnalyticsEventsEnum.ReelClickEvent(referrer, reelTitle, reelIndex + 1),
            AnalyticsTracker.FIREBASE
        )
    }

    fun trackReelView(referrer: String, reelTitle: String, reelIndex: Int) {
        analytics.track(
            AnalyticsEventsEnum.ReelViewEvent(referrer, reelTitle, reelIndex + 1),
            AnalyticsTracker.FIREBASE
        )
    }
}
