package app.graphql

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** GraphQL requests: sent to the configured server with the stored token, answered from the HTTP cache while fresh, errors mapped. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (instrumentedPackages makes one), so the remote config read here is not the
// one other test classes start.
@Config(application = Application::class, instrumentedPackages = ["app.graphql"])
class GraphQlClientTest {
    private val server = MockWebServer()
    private var template = "{}"
    private var perksAnswer = """{"data":{"me":{"account":{"perks":{"perksInfo":{"pointBalance":120,"currentTier":"Star","pointsExpirationDate":"2030-01-02T03:04:05Z"}}}}}}"""

    /** Fetches and activates the given remote-config template, as the app's own fetch does. */
    private fun activate(json: String) {
        template = json
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun perksInfoIsFetchedThenCachedAndServerErrorsReachTheCaller() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody(template)
                else -> MockResponse().setHeader("Content-Type", "application/json").setBody(perksAnswer)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxAuthInterceptor() }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        PrefsStore(context).newApiToken = "token-1"
        // The server's base URL is a remote-config setting: fetch a template that points it here.
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${server.port}/template")
        activate("""{"api_base_url": "http://127.0.0.1:${server.port}/"}""")
        server.takeRequest()

        val client = GraphQlClient()
        val info = client.fetchWelsaBexInfo().data!!.me!!.account!!.perks!!.perksInfo!!
        assertEquals(120, info.pointBalance)
        assertEquals(1893553445000L, info.pointsExpirationDate!!.time)
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/hcgraphql", sent.path)
        assertEquals("Bearer token-1", sent.getHeader("Authorization"))
        assertEquals("WelsaBexInfo", sent.getHeader("X-APOLLO-OPERATION-NAME"))

        // Cached for ten minutes: the second call does not reach the server.
        assertEquals(120, client.fetchWelsaBexInfo().data!!.me!!.account!!.perks!!.perksInfo!!.pointBalance)
        assertEquals(2, server.requestCount)

        perksAnswer = """{"data":{"me":null},"errors":[{"message":"Perks are unavailable"}]}"""
        val failed = client.fetchWelsaBexInfo(cacheFirst = false)
        assertEquals(3, server.requestCount)
        assertNull(failed.data!!.me)
        assertEquals("Perks are unavailable", failed.errors!!.single().message)
    }
}
