package com.lanvarel.android.client.interceptor

import android.app.Application
import com.google.gson.Gson
import com.lanvarel.android.client.factory.OkHttpClientFactory
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.Credentials
import com.lanvarel.android.singletons.SharedPreferencesManager
import java.net.InetAddress
import java.util.concurrent.Executors
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain

/**
 * A REST answer whose body says the session expired (errorCode 401) makes the app's client sign in
 * again with the stored credentials (against the backend stand-in) and send the request once more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.client.interceptor"])
class ExpiredSessionSignsInAgainTest {
    private companion object {
        const val EXPIRED = """{"d":{"success":false,"errorCode":"401","msg":"Session expired"}}"""
    }

    private val api = MockWebServer()
    private val backend = AppBackend.withAccountServices()

    init {
        api.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() {
        api.shutdown()
        backend.stop()
    }

    private fun callExpiringEndpoint(expired: MockResponse = MockResponse().setBody(EXPIRED)): String {
        api.enqueue(expired)
        api.enqueue(MockResponse().setBody("""{"d":{"success":true,"data":{"balance":5}}}"""))
        val client = OkHttpClientFactory.createRedboxClient()
        val answer = Executors.newSingleThreadExecutor().submit<String> {
            client.newCall(Request.Builder().url(api.url("/api/account/getgiftcardbalance")).build()).execute().body!!.string()
        }
        // The re-sign-in answers on the main thread while the request waits for it.
        return awaitMain { if (answer.isDone) answer.get() else null }
    }

    @Test
    fun signsInAgainOnItsErrorBodyAndRetriesOnce() {
        GlobalContext.get().get<SharedPreferencesManager>().apply {
            saveAccount(Gson().fromJson("""{"loginEmail":"ana@example.com"}""", Account::class.java))
            saveCredentials(Credentials("ana@example.com", "Secret123"))
        }
        assertEquals("""{"d":{"success":true,"data":{"balance":5}}}""", callExpiringEndpoint())
        assertEquals(2, api.requestCount)
        // An error body sent chunked (its length unknown) is read as well. The REST clients keep
        // the first backend's address, so this runs in the same test rather than one of its own.
        assertEquals("""{"d":{"success":true,"data":{"balance":5}}}""", callExpiringEndpoint(MockResponse().setChunkedBody(EXPIRED, 16)))
        assertEquals(4, api.requestCount)
    }

    @Test
    fun withNoStoredAccountTheErrorComesBackAsIs() {
        assertEquals(EXPIRED, callExpiringEndpoint())
        assertEquals(1, api.requestCount)
    }
}
