package device

import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import android.os.Looper
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.sdk.api.Result
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
import session.prefs.PrefsStore

/**
 * A signed-in device that the account does not list is registered with it and keeps the tokens
 * the registration returns; a device the account lists, with a token that names it, is left alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["device"])
class DeviceRegistrationTest {
    private val server = MockWebServer()
    private var devices = "[]"

    private fun jwt(claims: String) = listOf("""{"alg":"none"}""", claims).joinToString(".") {
        Base64.encodeToString(it.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    } + ".sig"

    /** The GraphQL operations the server got since the last call, with their bodies (analytics posts left out). */
    private fun operations() = generateSequence { server.takeRequest(500, TimeUnit.MILLISECONDS) }
        .mapNotNull { request -> request.getHeader("X-APOLLO-OPERATION-NAME")?.let { it to request.body.readUtf8() } }
        .toList()

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun anUnlistedDeviceIsRegisteredOnce() = runBlocking {
        val registered = jwt("""{"cpn":"5001","devid":"device-1"}""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.getHeader("X-APOLLO-OPERATION-NAME")) {
                "GetDevices" -> MockResponse().setBody("""{"data": {"me": {"devices": $devices}}}""")
                "AddDevice" -> MockResponse().setBody(
                    """{"data": {"deviceManagement": {"addDevice": {"device": null, "token": "$registered", "refreshToken": "refresh-2"}}}}"""
                )
                else -> MockResponse().setBody(
                    """{"api_base_url": "http://127.0.0.1:${server.port}/", "analytics_analytics_url": "http://127.0.0.1:${server.port}/analytics/"}"""
                )
            }.setHeader("Content-Type", "application/json")
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxAuthInterceptor() }
                single { GraphQlClient() }
                single { OnDemandAnalytics() }
                single { FirebaseAnalytics.getInstance(get()) }
                single { AnalyticsTracker(get(), get(), AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper) }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        // The server's base URL is a remote-config setting: a fetched template points it here.
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, server.url("/template").toString())
        val fetch = FirebaseRemoteConfig.getInstance().fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        FirebaseRemoteConfig.getInstance().activate()
        server.takeRequest()
        val tokens = PrefsStore(context)
        tokens.newApiToken = jwt("""{"cpn":"5001"}""")
        tokens.newApiRefreshToken = "refresh-1"

        assertTrue(DeviceManager().checkIfDeviceIsAdded() is Result.Success)
        val sent = operations()
        assertEquals(listOf("GetDevices", "AddDevice"), sent.map { it.first })
        assertTrue(sent[1].second.contains("\"deviceId\":\"device-1\""))
        assertEquals(registered, tokens.newApiToken)
        assertEquals("refresh-2", tokens.newApiRefreshToken)

        devices = """[{"id": "device-1", "nickName": "phone", "deviceType": "MOBILE", "registeredDate": null}]"""
        assertTrue(DeviceManager().checkIfDeviceIsAdded() is Result.Success)
        assertEquals(listOf("GetDevices"), operations().map { it.first })
    }
}
