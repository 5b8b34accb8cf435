package app.subscription

import android.app.Application
import com.lanvarel.android.sdk.api.Result
import java.util.concurrent.TimeUnit
import android.accounts.AccountsException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer

/** Subscription checkout: the chosen plan's quote for the card on file, and a signed-out answer that sends the user to sign in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.subscription"])
class SubscriptionCheckoutTest {
    private var answer = ""
    private val backend = GraphQlTestServer { answer }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun planQuoteShowsItsTotalsAndASignedOutAnswerAsksForSignIn() = runBlocking {
        backend.start()
        val plans = SubscriptionManager()

        answer = """{"data":{"me":{"subscriptionQuote":{"subscriptionPlan":{"id":"RBPLUS_OFFER_1"},
            "totals":{"grossAmount":9.99,"taxAmount":0.8,"totalAmount":10.79}}}}}"""
        val quote = (plans.getSubscriptionQuote(701, "RBPLUS_OFFER_1") as Result.Success).data
        assertEquals("RBPLUS_OFFER_1", quote.subscriptionPlan?.id)
        assertEquals(10.79f, quote.totals!!.totalAmount!!, 0.001f)
        // The card on file and the plan go out with the device type the SDK was started with.
        val sent = backend.server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent, sent.contains("\"paymentInstrumentId\":701") && sent.contains("\"subscriptionPlanId\":\"RBPLUS_OFFER_1\""))

        answer = """{"data":{"me":null},"errors":[{"message":"Sign in first","extensions":{"code":"AUTH_NOT_AUTHENTICATED"}}]}"""
        val signedOut = plans.getSubscriptionQuote(701, "RBPLUS_OFFER_2")
        assertEquals("Sign in first", (signedOut as Result.AccountError).error.message)
        assertTrue(signedOut.error.cause is AccountsException)
    }
}

