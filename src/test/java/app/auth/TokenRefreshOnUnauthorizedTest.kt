package app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.TestSdkConfiguration
import com.google.firebase.FirebaseApp
import com.lanvarel.android.sdk.api.RedboxApi
import java.net.InetAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.prefs.PrefsStore

/** A request answered 401 refreshes the token once through the REST API and is sent again with the new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshOnUnauthorizedTest {
    private val server = MockWebServer()
    private lateinit var tokens: PrefsStore
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxApi.createService(server.url("/api/").toString()) }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        // The REST client reads its settings from remote config, as the app's does.
        FirebaseApp.initializeApp(context)
        tokens = PrefsStore(context)
        tokens.newApiToken = "old-token"
        tokens.newApiRefreshToken = "refresh-1"
        client = OkHttpClient.Builder().addInterceptor(RedboxAuthInterceptor()).build()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun get() = client.newCall(Request.Builder().url(server.url("/hcgraphql")).build()).execute()

    @Test
    fun refreshesOnceAndRetriesWithTheNewToken() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"Token": "new-token", "RefreshToken": "refresh-2"}"""))
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data": {}}"""))

        assertEquals(200, get().code)

        server.takeRequest()
        val refresh = server.takeRequest()
        assertEquals("/api/refresh-login", refresh.path)
        assertEquals("""{"RefreshToken":"refresh-1"}""", refresh.body.readUtf8())
        assertEquals("Bearer new-token", server.takeRequest().getHeader("Authorization"))
        assertEquals(3, server.requestCount)
        assertEquals("new-token", tokens.newApiToken)
        assertEquals("refresh-2", tokens.newApiRefreshToken)
    }

    @Test
    fun anExpiredRefreshTokenSignsOutWithoutRetrying() {
        server.enqueue(MockResponse().setResponseCode(401))
        server.enqueue(MockResponse().setResponseCode(401))

        assertEquals(401, get().code)

        assertEquals(2, server.requestCount)
        assertNull(tokens.newApiToken)
        assertNull(tokens.newApiRefreshToken)
    }
}
