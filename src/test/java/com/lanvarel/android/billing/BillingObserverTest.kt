/*
 * Runs BillingClientLifecycleEventObserver against a fake GoogleBillingApi registered in Koin.
 * Setup builds an activity, starts Koin with the fake and a PrefsStore, then feeds the observer
 * ON_CREATE and ON_RESUME by hand. One test launches a purchase flow and reads the observer's
 * purchaseResults; the other hands the observer purchases directly and counts the notifications
 * the fake receives, with backendAccepts deciding whether the fake answers with success or a 500
 * error.
 */
package com.lanvarel.android.billing

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.lanvarel.android.sdk.api.GoogleBillingApi
import com.lanvarel.android.sdk.networking.model.GooglePurchaseNotification
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody.Companion.toResponseBody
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import session.prefs.PrefsStore

/** In-app purchases: the store here answers unpaid; a purchase the store reports is sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingObserverTest {
    /**
     * Every call the fake receives, refused ones included, so retries show up as extra entries.
     */
    private val notified = mutableListOf<GooglePurchaseNotification>()
    private var backendAccepts = true
    private lateinit var activity: ComponentActivity
    private lateinit var observer: BillingClientLifecycleEventObserver

    @Before
    fun start() {
        val backend = object : GoogleBillingApi {
            override suspend fun notifyPurchase(request: GooglePurchaseNotification): Response<Unit> {
                notified += request
                return if (backendAccepts) Response.success(Unit) else Response.error(500, "".toResponseBody())
            }
        }
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Koin is global, so it is stopped after each test; a second startKoin while one is
        // running would fail.
        startKoin {
            androidContext(activity.application)
            modules(module {
                single<GoogleBillingApi> { backend }
                single { PrefsStore(get()) }
            })
        }
        // The observer is driven by calling onStateChanged directly, not by attaching it to the
        // activity's lifecycle.
        observer = BillingClientLifecycleEventObserver(activity)
        observer.onStateChanged(activity, Lifecycle.Event.ON_CREATE)
        observer.onStateChanged(activity, Lifecycle.Event.ON_RESUME)
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun purchaseFlowAnswersUnpaidAndReportsNothing() {
        observer.launchBillingFlow(activity, "offer-token")
        // Runs a minute of main-looper time so the flow's result and any delayed work have come
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)

        val result = observer.purchaseResults.value!!
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, result.responseCode)
        assertTrue(result.purchasesList.isNullOrEmpty())
        assertTrue(notified.isEmpty())
    }

    @Test
    fun purchasedItemIsReportedOnceAcceptedAndRetriedSixTimesWhenRefused() {
        // Builds an OK result carrying one purchase whose JSON has an order id, the given token
        // and purchase state 0, with an empty signature.
        fun report(token: String) = observer.onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build(),
            mutableListOf(Purchase("""{"orderId":"o-1","purchaseToken":"$token","purchaseState":0}""", "")),
        )
        report("paid-1")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        assertEquals(listOf("paid-1"), notified.map { it.purchaseToken })
        // The productId sent is this fixed value, although the purchase JSON names no product.
        assertEquals("999999", notified.single().productId)

        backendAccepts = false
        notified.clear()
        report("paid-2")
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES)
        // With the backend answering 500, the one purchase is sent six times within the idled
        // minute.
        assertEquals(6, notified.size)
    }
}
