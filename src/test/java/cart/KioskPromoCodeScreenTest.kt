package cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.PromoCodeAutoStoreCheckoutDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * A promo code of the kiosk checkout's promos list, from the launcher, signed in: the free DVD
 * night's code takes the one-night DVD rental, and so its tax, off the total.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.promo"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskPromoCodeScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theFreeDvdCodeOfThePromosListTakesTheRentalOffTheTotal() {
        screens.startApp()
        screens.signIn()
        val main = screens.startFromLauncher()
        val checkout = screens.kioskCheckout(main, 42001)
        screens.await { checkout.view?.findViewById<View>(R.id.button_apply_promo)?.takeIf { it.isShown } }.performClick()
        val promos = screens.await { screens.fragments(main).lastOrNull() as? PromoCodeAutoStoreCheckoutDialogFragment }
        val list = screens.await { promos.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { "Free DVD night" in screens.texts(it) }
        row.findViewById<View>(R.id.promoItemSelectBtn).performClick()
        screens.await { promos.view?.findViewById<View>(R.id.apply_button)?.takeIf { it.isEnabled } }.performClick()

        screens.await { screens.account().getAsJsonObject("cart").get("promoCode")?.takeIf { it.asString == "FREEDVD" } }
        // The backend holds the code before it answers: the promo's row shows once the answer is in.
        screens.await { checkout.view?.findViewById<ViewGroup>(R.id.layout_promo_and_points_applied)?.takeIf { it.childCount > 0 } }
        assertEquals("0.00", checkout.requireView().findViewById<TextView>(R.id.text_total).text.toString())
    }
}
