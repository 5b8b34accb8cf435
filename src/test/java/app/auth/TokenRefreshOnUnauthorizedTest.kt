/*
 * Sends GETs through an OkHttp client whose only interceptor is RedboxAuthInterceptor. They go to
 * a mock server that answers with queued responses in order. Each test starts from the stored
 * tokens "old-token" and "refresh-1". The tests cover a refused request followed by a refresh and
 * a retry, a JSON array passed through untouched, a refresh that is itself refused, and a late
 * refusal that arrives after another request has already cleared the tokens. The requests the
 * server took, and their count, show what the interceptor sent.
 */
package app.auth

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.lanvarel.android.sdk.api.RedboxApi
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import session.prefs.PrefsStore

/** A request answered 401 refreshes the token once through the REST API and is sent again with the new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefreshOnUnauthorizedTest {
    /**
     * RedboxApi points at this same server under /api/, so refresh calls draw from the same
     * response queue as the GraphQL calls; the definition runs only when Koin resolves it, after
     * backend is assigned.
     */
    private val backend: GraphQlTestServer = GraphQlTestServer(module {
        single { RedboxApi.createService(backend.server.url("/api/").toString()) }
    })
    private val server get() = backend.server
    private lateinit var tokens: PrefsStore
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        // The REST client reads its settings from remote config (its defaults here), as the app's does.
        backend.start(fetched = false)
        // Set again before every test, so each test starts from the same pair of tokens.
        tokens = PrefsStore(ApplicationProvider.getApplicationContext<Application>())
        tokens.newApiToken = "old-token"
        tokens.newApiRefreshToken = "refresh-1"
        client = OkHttpClient.Builder().addInterceptor(RedboxAuthInterceptor()).build()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Each call is a bare GET to /hcgraphql; any Authorization header the server sees comes from
     * the interceptor.
     */
    private fun get() = client.newCall(Request.Builder().url(server.url("/hcgraphql")).build()).execute()

    @Test
    fun refreshesOnceAndRetriesWithTheNewToken() {
        // The responses answer, in order, the first try, the refresh call and the retry.
        backend.enqueue(MockResponse().setResponseCode(401))
        backend.enqueue(MockResponse().setHeader("Content-Type", "application/json")
            .setBody("""{"Token": "new-token", "RefreshToken": "refresh-2"}"""))
        backend.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""{"data": {}}"""))

        assertEquals(200, get().code)

        // The first request, sent with the old token, is taken off the queue without being
        // inspected.
        server.takeRequest()
        val refresh = server.takeRequest()
        assertEquals("/api/refresh-login", refresh.path)
        // The refresh body carries only the stored refresh token.
        assertEquals("""{"RefreshToken":"refresh-1"}""", refresh.body.readUtf8())
        assertEquals("Bearer new-token", server.takeRequest().getHeader("Authorization"))
        // Three requests in all: one refusal, one refresh, one retry, with no further refresh.
        assertEquals(3, server.requestCount)
        assertEquals("new-token", tokens.newApiToken)
        assertEquals("refresh-2", tokens.newApiRefreshToken)
    }

    @Test
    fun aJsonArrayAnswerReachesTheCallerAsSent() {
        // A single response is queued, so no refresh takes place, and the array body must reach
        // the caller byte for byte.
        backend.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody("""[{"id":1}]"""))

        val response = get()

        assertEquals(200, response.code)
        assertEquals("""[{"id":1}]""", response.body!!.string())
    }

    @Test
    fun anExpiredRefreshTokenSignsOutWithoutRetrying() {
        backend.enqueue(MockResponse().setResponseCode(401))
        // The second 401 answers the refresh call itself, so no retry follows: two requests, and
        // both tokens are cleared.
        backend.enqueue(MockResponse().setResponseCode(401))

        assertEquals(401, get().code)

        assertEquals(2, server.requestCount)
        assertNull(tokens.newApiToken)
        assertNull(tokens.newApiRefreshToken)
    }

    @Test
    fun aRequestRefusedAfterAnotherSignedOutGetsItsRefusal() {
        // The first request's refusal comes late; meanwhile a second request is refused and its
        // refresh token has expired, which clears the tokens.
        backend.enqueue(MockResponse().setResponseCode(401).setHeadersDelay(1, TimeUnit.SECONDS))
        backend.enqueue(MockResponse().setResponseCode(401))
        backend.enqueue(MockResponse().setResponseCode(401))
        // The first GET runs on its own thread and waits on the delayed refusal.
        val first = Executors.newSingleThreadExecutor().submit<Int> { get().code }
        // Waiting until the server holds the first request ensures that it took the delayed
        // response and that the second GET gets the next one.
        server.takeRequest()

        assertEquals(401, get().code)
        assertNull(tokens.newApiToken)
        // The late refusal reaches its caller as 401 within ten seconds, after the second request
        // has already cleared the tokens.
        assertEquals(401, first.get(10, TimeUnit.SECONDS))
    }
}
