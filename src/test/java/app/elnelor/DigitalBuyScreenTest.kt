package app.elnelor

import android.view.View
import android.widget.Button
import account.service.GeocoderDefaults
import com.android.billingclient.api.BillingClient
import com.lanvarel.android.activity.R
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import com.lanvarel.android.fragment.cart.digitalcheckout.DigitalCheckoutDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.service.util.ServiceCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens
import session.prefs.PrefsStore
import ui.extensions.navigateToTitleDetails

/**
 * Digital rent on the screens: the title page's Rent button (its format dialog takes the only
 * plan, HD) asks the server for a quote, the checkout screen shows it, and paying through Google
 * Play (its stand-in answers unpaid) does not complete: no order, the pay button comes back.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.elnelor.screen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DigitalBuyScreenTest {

    @Before
    fun pointRemoteConfigAtTheBackend() = screens.pointRemoteConfig()

    @After
    fun stop() = screens.stop()

    @Test
    fun rentingAsksForAQuoteAndUnpaidGooglePlayDoesNotComplete() {
        val main = screens.startMain()
        signIn()
        val orders = screens.account().getAsJsonArray("orders").size()

        screens.nav(main).navigateToTitleDetails(titleId = 41002, viewedFrom = "Browse")
        val rent = main.getString(R.string.digitalCheckoutRentButtonText)
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, rent) } }
        // The title is offered in HD only, so the format dialog takes that plan without asking.
        val checkout = screens.await { screens.shown(main) as? DigitalCheckoutDialogFragment }
        val pay = screens.await { checkout.view?.findViewById<Button>(R.id.button_pay_now_1)?.takeIf { it.isShown && it.isEnabled } }
        val quoted = screens.texts(checkout.requireView())
        assertTrue(quoted.toString(), quoted.any { "4.99" in it })

        pay.performClick()
        screens.idle(1000)
        screens.await { pay.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }
        assertFalse(pay.text.toString(), pay.text.toString() == main.getString(R.string.thank_you))
        val billing = KoinJavaComponent.get<BillingClientLifecycleEventObserver>(BillingClientLifecycleEventObserver::class.java)
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, billing.purchases.value?.billingResult?.responseCode)
        assertEquals(orders, screens.account().getAsJsonArray("orders").size())
    }

    /** Signs in with the app's sign-in service; the GraphQL token is the one the sign-in answer carries. */
    private fun signIn() {
        var account: Any? = null
        GeocoderDefaults.instance.signIn("ana@example.com", "Secret123", null, null, true, object : ServiceCallback<Account> {
            override fun onSuccess(result: Account?) { account = result }
            override fun onFailure(t: Throwable) { account = t }
        })
        assertTrue(screens.await { account } is Account)
        val login = Request.Builder().url("http://127.0.0.1:${screens.server.port()}/api/login")
            .post("""{"username":"ana@example.com","password":"Secret123"}""".toRequestBody("application/json".toMediaType()))
        KoinJavaComponent.get<PrefsStore>(PrefsStore::class.java).newApiToken =
            OkHttpClient().newCall(login.build()).execute().use { JSONObject(it.body!!.string()).getString("Token") }
    }

    companion object {
        private val screens = AppScreens(""", "google_play_billing_enabled": "true"""")

        @JvmStatic
        @AfterClass
        fun shutdown() = screens.shutdown()
    }
}
