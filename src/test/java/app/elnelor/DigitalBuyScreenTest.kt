package app.elnelor

import android.view.View
import android.widget.Button
import com.android.billingclient.api.BillingClient
import com.lanvarel.android.activity.R
import com.lanvarel.android.billing.BillingClientLifecycleEventObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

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

    @get:Rule
    val screens = AppScreens { mapOf("google_play_billing_enabled" to "true", "tvod_enabled" to "true") }

    @Test
    fun rentingAsksForAQuoteAndUnpaidGooglePlayDoesNotComplete() {
        val main = screens.startMain()
        screens.signIn()
        val orders = screens.account().getAsJsonArray("orders").size()

        val checkout = screens.rent(main, 41002)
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
}
