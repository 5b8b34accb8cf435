/*
 * Drives RedboxApiCaller against a local mock server built by GraphQlTestServer, whose Koin module
 * supplies a RedboxApi service rooted at the server's /api/ path and a ConfigRefresher. Each test
 * passes an asynchronous login or refresh through call, which waits until the ResultCallback
 * fires, then checks the request the server recorded and the tokens PrefsStore holds. Responses
 * are queued with enqueue before the calls and served in that order: the login gets the first, the
 * refresh the second.
 */
package com.lanvarel.android.sdk.networking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.graphql.ConfigRefresher
import app.updates.ResultCallback
import com.lanvarel.android.sdk.api.RedboxApi
import com.lanvarel.android.sdk.networking.model.Token
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import server.GraphQlTestServer
import server.awaitMain
import session.prefs.PrefsStore

/** Sign-in over REST: login and refresh store the server's tokens; a refused login reaches the error path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.sdk.networking"])
class RedboxApiCallerTest {
    /**
     * The module's lambdas run when Koin resolves them, after start, so reading backend inside its
     * own initializer gives the started server and its port.
     */
    private val backend: GraphQlTestServer = GraphQlTestServer(module {
        single { RedboxApi.createService(backend.server.url("/api/").toString()) }
        single { ConfigRefresher() }
    })
    private val server get() = backend.server
    private lateinit var prefs: PrefsStore
    private val caller = RedboxApiCaller()

    @Before
    fun setUp() {
        // The REST calls read the remote config, which the app has fetched before anyone signs in.
        backend.start()
        // Built over the same application context the caller writes to, so the asserts below can
        // read newApiToken and newApiRefreshToken from it.
        prefs = PrefsStore(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() = backend.stop()

    /** Runs the call and waits for its callback: the response, or the error. */
    private fun call(start: (ResultCallback<Response<Token>>) -> Unit): Any {
        // Stays null until one of the two callbacks runs; because call returns Any, awaitMain
        // hands back a non-null value: the response or the exception.
        var outcome: Any? = null
        start(object : ResultCallback<Response<Token>> {
            override fun onSuccess(data: Response<Token>) { outcome = data }
            override fun onError(error: NetworkServiceException) { outcome = error }
        })
        return awaitMain { outcome }
    }

    @Test
    fun loginThenRefreshStoreTheServersTokens() {
        backend.enqueue(MockResponse().setBody("""{"Token":"t1","RefreshToken":"r1"}"""))
        backend.enqueue(MockResponse().setBody("""{"Token":"t2","RefreshToken":"r2"}"""))

        // The cast to Response<*> fails the test with a ClassCastException if the error path ran
        // instead.
        val login = call { caller.login("ana@example.com", "Secret123", it) } as Response<*>
        assertEquals(200, login.code())
        // takeRequest returns requests in arrival order, so this is the login; its body shows the
        // credentials go out as a JSON object with username and password keys.
        val sent = server.takeRequest()
        assertEquals("/api/login", sent.path)
        assertEquals("""{"username":"ana@example.com","password":"Secret123"}""", sent.body.readUtf8())
        assertEquals("t1", prefs.newApiToken)
        assertEquals("r1", prefs.newApiRefreshToken)

        // The refresh sends the refresh token r1 that login just stored, so these two calls must
        // run in this order.
        call { caller.refreshSession(it) }
        val refresh = server.takeRequest()
        assertEquals("/api/refresh-login", refresh.path)
        assertEquals("""{"RefreshToken":"r1"}""", refresh.body.readUtf8())
        assertEquals("t2", prefs.newApiToken)
        assertEquals("r2", prefs.newApiRefreshToken)
    }

    @Test
    fun refusedLoginKeepsTheStoredTokensAndEmptyCredentialsSendNothing() {
        // Seeded so the test can show that a 401 leaves the stored pair as it was instead of
        // clearing it.
        prefs.newApiToken = "old"
        prefs.newApiRefreshToken = "old-refresh"
        backend.enqueue(MockResponse().setResponseCode(401).setBody("""{"Code":109,"Message":"Wrong password"}"""))

        assertTrue(call { caller.login("ana@example.com", "wrong", it) } is NetworkServiceException)
        assertEquals("old", prefs.newApiToken)
        assertEquals("old-refresh", prefs.newApiRefreshToken)

        // An empty password is refused before any request is made; the fault's cause carries the
        // message checked next.
        val empty = call { caller.login("ana@example.com", "", it) } as NetworkServiceException
        assertEquals("Null credentials", empty.fault!!.cause!!.message)
        // The config's template and the refused login: the empty one sent nothing.
        assertEquals(2, server.requestCount)
    }

    @Test
    fun refreshWithNoStoredRefreshTokenAnswersWithAnError() {
        // Signed out: no refresh token is stored, so nothing can be refreshed; the caller still gets an answer.
        val refused = call { caller.refreshSession(it) } as NetworkServiceException
        // No response is enqueued: the answer comes through onError, and the fault's cause names
        // the missing token.
        assertEquals("Null refresh token", refused.fault!!.cause!!.message)
    }
}
