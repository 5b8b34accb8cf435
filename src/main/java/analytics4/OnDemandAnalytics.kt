package analytics4

import analytics3.AnalyticsPropertiesMapper
import com.google.gson.Gson
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.OnDemandAnalyticsPayload
import com.lanvarel.android.sdk.analytics.trackers.ondemandtracking.model.TopicData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reports events to the app's own analytics endpoint: each event is posted through [AnalyticsApi]
 * as a payload whose topic is the event name and whose JSON blob holds the event's properties.
 */
class OnDemandAnalytics {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val api: AnalyticsApi by lazy { AnalyticsApi.createApi(addAuth = true) }

    /** An event without a name is not sent; a failed post is dropped. */
    fun reportEvent(event: AnalyticsEventsEnum) {
        val topic = event.eventName ?: return
        val properties = AnalyticsPropertiesMapper.toAnalyticsMap(event)
        val payload = OnDemandAnalyticsPayload(topic = topic, topicData = TopicData(json_blob = properties?.let { Gson().toJson(it) }))
        scope.launch {
            runCatching { api.sendEvent(payload) }
        }
    }
}
