package com.lanvarel.android.sdk.networking

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.ConfigRefresher
import app.graphql.GraphQlClient
import app.updates.ResultCallback
import com.google.firebase.FirebaseApp
import com.lanvarel.android.sdk.api.RedboxApi
import com.lanvarel.android.sdk.networking.model.Token
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import session.prefs.PrefsStore

/** Sign-in over REST: login and refresh store the server's tokens; a refused login reaches the error path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.sdk.networking"])
class RedboxApiCallerTest {
    private val server = MockWebServer()
    private lateinit var prefs: PrefsStore
    private val caller = RedboxApiCaller()

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxApi.createService("http://127.0.0.1:${server.port}/api/") }
                single { RedboxAuthInterceptor() }
                single { GraphQlClient() }
                single { ConfigRefresher() }
            })
        }
        FirebaseApp.initializeApp(context)
        TestSdkConfiguration.initialize(context.cacheDir)
        prefs = PrefsStore(context)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /** Runs the call and waits for its callback: the response, or the error. */
    private fun call(start: (ResultCallback<Response<Token>>) -> Unit): Any {
        var outcome: Any? = null
        start(object : ResultCallback<Response<Token>> {
            override fun onSuccess(data: Response<Token>) { outcome = data }
            override fun onError(error: NetworkServiceException) { outcome = error }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return outcome!!
    }

    @Test
    fun loginThenRefreshStoreTheServersTokens() {
        server.enqueue(MockResponse().setBody("""{"Token":"t1","RefreshToken":"r1"}"""))
        server.enqueue(MockResponse().setBody("""{"Token":"t2","RefreshToken":"r2"}"""))

        val login = call { caller.login("ana@example.com", "Secret123", it) } as Response<*>
        assertEquals(200, login.code())
        val sent = server.takeRequest()
        assertEquals("/api/login", sent.path)
        assertEquals("""{"username":"ana@example.com","password":"Secret123"}""", sent.body.readUtf8())
        assertEquals("t1", prefs.newApiToken)
        assertEquals("r1", prefs.newApiRefreshToken)

        call { caller.refreshSession(it) }
        val refresh = server.takeRequest()
        assertEquals("/api/refresh-login", refresh.path)
        assertEquals("""{"RefreshToken":"r1"}""", refresh.body.readUtf8())
        assertEquals("t2", prefs.newApiToken)
        assertEquals("r2", prefs.newApiRefreshToken)
    }

    @Test
    fun refusedLoginKeepsTheStoredTokensAndEmptyCredentialsSendNothing() {
        prefs.newApiToken = "old"
        prefs.newApiRefreshToken = "old-refresh"
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"Code":109,"Message":"Wrong password"}"""))

        assertTrue(call { caller.login("ana@example.com", "wrong", it) } is NetworkServiceException)
        assertEquals("old", prefs.newApiToken)
        assertEquals("old-refresh", prefs.newApiRefreshToken)

        val empty = call { caller.login("ana@example.com", "", it) } as NetworkServiceException
        assertEquals("Null credentials", empty.fault!!.cause!!.message)
        assertEquals(1, server.requestCount)
    }
}
