package analytics2

import analytics.LocalyticsAnalytics
import analytics3.AnalyticsBundleMapper
import analytics3.AnalyticsPropertiesMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.TestSdkConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.JsonParser
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import session.prefs.PrefsStore

/** Analytics fan-out: one event reaches Firebase, Localytics and the app's own analytics endpoint, each with the event's fields. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["analytics2"])
class AnalyticsFanOutTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun oneEventReachesEachTracker() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody("""{"analytics_analytics_url": "http://127.0.0.1:${server.port}/analytics/"}""")
                else -> MockResponse().setBody("ok")
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { LocalyticsAnalytics(AnalyticsPropertiesMapper.instance) }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${server.port}/template")
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
        server.takeRequest()

        val tracker = AnalyticsTracker(OnDemandAnalytics(), FirebaseAnalytics.getInstance(context),
            AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper)
        tracker.track(AnalyticsEventsEnum.SearchEvent("matrix", 3, false), AnalyticsTracker.ALL, AnalyticsTracker.SEND_ON_DEMAND)

        val firebase = ShadowLog.getLogsForTag("FA").single().msg
        assertTrue(firebase, firebase.contains("matrix") && firebase.contains("3"))
        val localytics = ShadowLog.getLogs().single { it.msg.startsWith("Tagged event: SearchEvent") }.msg
        assertTrue(localytics, localytics.contains("Search Term=matrix") && localytics.contains("Results Count=3"))
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/analytics/", sent.path)
        val payload = JsonParser.parseString(sent.body.readUtf8()).asJsonObject
        assertEquals("SearchEvent", payload["topic"].asString)
        val blob = JsonParser.parseString(payload["topicData"].asJsonObject["json_blob"].asString).asJsonObject
        assertEquals("matrix", blob["Search Term"].asString)
    }
}
