/*
 * Sends one search event through AnalyticsTracker to every tracker. It then reads what each
 * tracker produced: the Firebase log line, the Localytics tagged-event log line, and the request
 * posted to a local test server. That server's settings point the analytics URL at the server
 * itself. Each check looks for the search term, and the first two also look for the result count.
 */
package analytics2

import analytics3.AnalyticsBundleMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonParser
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import server.GraphQlTestServer

/** Analytics fan-out: one event reaches Firebase, Localytics and the app's own analytics endpoint, each with the event's fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["analytics2"])
class AnalyticsFanOutTest {
    /**
     * The lambda gets the server's base URL and adds an analytics_analytics_url setting naming its
     * /analytics/ path, so the app's own analytics posts reach this server; every request is
     * answered "ok".
     */
    private val backend = GraphQlTestServer(settings = { """, "analytics_analytics_url": "$it/analytics/"""" }) { "ok" }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun oneEventReachesEachTracker() {
        backend.start()
        val context = ApplicationProvider.getApplicationContext<Application>()

        val tracker = AnalyticsTracker(OnDemandAnalytics(), FirebaseAnalytics.getInstance(context),
            AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper)
        // The event has term "matrix" and 3 results, and false for the voice flag, as
        // EventParamMapperTest reads that field.
        tracker.track(AnalyticsEventsEnum.SearchEvent("matrix", 3, false), AnalyticsTracker.ALL, AnalyticsTracker.SEND_ON_DEMAND)

        // single() also fails the test if Firebase logged zero or several lines under the FA tag.
        val firebase = ShadowLog.getLogsForTag("FA").single().msg
        assertTrue(firebase, firebase.contains("matrix") && firebase.contains("3"))
        // Localytics logs the event's attributes as Key=value pairs, which is what these checks
        // match.
        val localytics = ShadowLog.getLogs().single { it.msg.startsWith("Tagged event: SearchEvent") }.msg
        assertTrue(localytics, localytics.contains("Search Term=matrix") && localytics.contains("Results Count=3"))
        // Waits up to five seconds for the post; if none arrives, the null fails the test at !!.
        val sent = backend.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/analytics/", sent.path)
        // The body wraps the event: topic holds its name, and topicData.json_blob holds its fields
        // as a JSON string that has to be parsed a second time.
        val payload = JsonParser.parseString(sent.body.readUtf8()).asJsonObject
        assertEquals("SearchEvent", payload["topic"].asString)
        val blob = JsonParser.parseString(payload["topicData"].asJsonObject["json_blob"].asString).asJsonObject
        assertEquals("matrix", blob["Search Term"].asString)
    }
}
