package analytics4

import analytics3.AnalyticsPropertiesMapper
import com.google.gson.Gson
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.JsonBlob
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.OnDemandAnalyticsPayload
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.TopicData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reports events to the app's own analytics endpoint: each event is posted through [AnalyticsApi]
 * as a payload whose topic is the event name; its topic data names the title a playback event is
 * about and holds the event's fields as a JSON blob. A token (a cast session's) signs the posts in
 * place of the stored one.
 */
class OnDemandAnalytics(private val token: String? = null) {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val api: AnalyticsApi by lazy { AnalyticsApi.createApi(addAuth = true, token = token) }

    /** An event without a name is not sent; a failed post is dropped. */
    fun reportEvent(event: AnalyticsEventsEnum) {
        val topic = event.eventName ?: return
        val payload = OnDemandAnalyticsPayload(topic = topic, topicData = topicData(event))
        scope.launch {
            runCatching { api.sendEvent(payload) }
        }
    }

    private fun topicData(event: AnalyticsEventsEnum): TopicData = when (event) {
        is AnalyticsEventsEnum.ContentProgress -> TopicData(
            redboxTitleId = event.productId?.toString()?.toIntOrNull(), redboxTitle = event.productName,
            json_blob = JsonBlob(progressSeconds = event.position as? Int, playbackState = event.playerState?.toString(),
                viewContentReference = event.mediaId?.toString(), entitlement = event.availability?.toString(),
                adInjection = event.adsType?.toString()).toString()
        )
        is AnalyticsEventsEnum.PlaybackEvent -> TopicData(
            redboxTitleId = event.productId?.toString()?.toIntOrNull(), redboxTitle = event.productName,
            errorCode = event.errorCode?.toString(), errorMessage = event.errorDetails,
            json_blob = JsonBlob(streamType = event.streamType?.toString()).toString()
        )
        is AnalyticsEventsEnum.AdPlaybackEvent -> TopicData(
            redboxTitleId = event.productId?.toString()?.toIntOrNull(), redboxTitle = event.productName,
            json_blob = JsonBlob(ad_status = event.status, ad_id = event.adId?.toString(), streamType = event.streamType?.toString()).toString()
        )
        else -> TopicData(json_blob = AnalyticsPropertiesMapper.toAnalyticsMap(event)?.let { Gson().toJson(it) })
    }
}
