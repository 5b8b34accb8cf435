package app.subscription

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.sdk.api.Result
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import android.accounts.AccountsException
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

/** Subscription checkout: the chosen plan's quote for the card on file, and a signed-out answer that sends the user to sign in. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config fetched here is not the one other test classes read.
@Config(application = Application::class, instrumentedPackages = ["app.subscription"])
class SubscriptionCheckoutTest {
    private val server = MockWebServer()
    private var answer = ""

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    private fun startBackend() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody("""{"api_base_url": "http://127.0.0.1:${server.port}/"}""")
                else -> MockResponse().setHeader("Content-Type", "application/json").setBody(answer)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxAuthInterceptor() }
                single { GraphQlClient() }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        // The server's base URL is a remote-config setting: fetch a template that points it here.
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${server.port}/template")
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
        server.takeRequest()
    }

    @Test
    fun planQuoteShowsItsTotalsAndASignedOutAnswerAsksForSignIn() = runBlocking {
        startBackend()
        val plans = SubscriptionManager()

        answer = """{"data":{"me":{"subscriptionQuote":{"subscriptionPlan":{"id":"RBPLUS_OFFER_1"},
            "totals":{"grossAmount":9.99,"taxAmount":0.8,"totalAmount":10.79}}}}}"""
        val quote = (plans.getSubscriptionQuote(701, "RBPLUS_OFFER_1") as Result.Success).data
        assertEquals("RBPLUS_OFFER_1", quote.subscriptionPlan?.id)
        assertEquals(10.79f, quote.totals!!.totalAmount!!, 0.001f)
        // The card on file and the plan go out with the device type the SDK was started with.
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent, sent.contains("\"paymentInstrumentId\":701") && sent.contains("\"subscriptionPlanId\":\"RBPLUS_OFFER_1\""))

        answer = """{"data":{"me":null},"errors":[{"message":"Sign in first","extensions":{"code":"AUTH_NOT_AUTHENTICATED"}}]}"""
        val signedOut = plans.getSubscriptionQuote(701, "RBPLUS_OFFER_2")
        assertEquals("Sign in first", (signedOut as Result.AccountError).error.message)
        assertTrue(signedOut.error.cause is AccountsException)
    }
}

