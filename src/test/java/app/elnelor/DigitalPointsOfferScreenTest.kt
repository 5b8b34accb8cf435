package app.elnelor

import android.text.Spanned
import android.widget.TextView
import app.ui.alert.TypefaceColorSpan
import com.lanvarel.android.activity.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/** Digital checkout offers a member with enough points to use them: the button names the points, the offer its amount;
 * applied, the points row takes that amount off. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.elnelor.points"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DigitalPointsOfferScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun aMemberWithEnoughPointsIsOfferedThemAtCheckout() {
        val main = screens.startFromLauncher()
        screens.signIn()
        synchronized(screens.server) { screens.account().getAsJsonObject("perks").addProperty("pointBalance", 2000) }

        val checkout = screens.rent(main, 41002)

        val use = screens.await { checkout.view?.findViewById<TextView>(R.id.use_points_button)?.takeIf { it.isShown && it.isEnabled } }
        assertEquals("Use 1,500 points", use.text.toString())
        val offer = checkout.requireView().findViewById<TextView>(R.id.available_discount_text).text as Spanned
        // The amount is highlighted up to the word "available".
        val amount = offer.getSpans(0, offer.length, TypefaceColorSpan::class.java).single()
        assertEquals("$4.99 off ", offer.substring(offer.getSpanStart(amount), offer.getSpanEnd(amount)))

        // Applied, the points row takes the price off, as Pay now does.
        use.performClick()
        screens.await { checkout.view?.findViewById<TextView>(R.id.text_promo)?.takeIf { it.isShown && it.text.toString() == "1,500 Points" } }
        assertEquals("-$4.99", checkout.requireView().findViewById<TextView>(R.id.text_promo_discount).text.toString())
    }
}
