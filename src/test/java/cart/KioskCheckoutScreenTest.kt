package cart

import android.widget.Button
import android.widget.EditText
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CartFragment
import com.lanvarel.android.fragment.cart.CheckoutConfirmationFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * Kiosk checkout on the screens: a DVD rented on its title page (whose buttons name the format)
 * goes into the bag, the cart's continue button opens checkout, paying with the account's card
 * reaches the confirmation screen, which holds the order number the server gave the transaction.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.screen"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskCheckoutScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun rentingAtTheKioskAndPayingReachesTheConfirmationWithTheServersOrderNumber() {
        val main = screens.startMain()
        // The kiosk cart goes with the session the sign-in keeps.
        screens.signIn()
        // Title 42001 is rated R: the checkout comes with its age box ticked, as the screen asks.
        val checkout = screens.kioskCheckout(main, 42001)
        screens.await { checkout.view?.findViewById<Button>(R.id.button_pay_now_1)?.takeIf { it.isClickable } }.performClick()
        // The stored card's security code, which the screen asks for before it pays.
        val cvv = screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<EditText>(R.id.cvc_number_edit_text) != null } }
        cvv.findViewById<EditText>(R.id.cvc_number_edit_text).setText("123")
        cvv.findViewById<Button>(R.id.apply_button).performClick()

        val confirmation = screens.await { screens.shown(main) as? CheckoutConfirmationFragment }
        val confirmed = confirmation.requireArguments().getParcelable<CheckoutConfirmationFragment.ConfirmationCart>("confirmationCart")!!
        val transactions = screens.account().getAsJsonArray("physicalTransactions")
        assertEquals(transactions.last().asJsonObject.get("id").asLong, confirmed.transactionId)
    }

    @Test
    // A sandbox of its own (the app's single instances are made once a sandbox), where the cart
    // reads the device's clock, which the looper moves on.
    @Config(instrumentedPackages = ["com.lanvarel.android.model.cart"])
    fun aBagOpenedAfterItsCartExpiredStaysOnTheBag() {
        val main = screens.startMain()
        screens.signIn()
        screens.pickKiosk()
        screens.nav(main).navigateToTitleDetails(titleId = 42001, viewedFrom = "Browse")
        val rent = main.getString(R.string.rent_format, "DVD")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, rent) } }
        screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<Button>(R.id.continue_button).performClick()
        screens.await { screens.account().getAsJsonObject("cart")?.takeIf { it.getAsJsonArray("items").size() == 1 } }
        // The cart the app holds counts as expired 25 minutes after it came.
        screens.idle(26 * 60_000L)
        assertEquals(true, GlobalCartService.cart2?.isExpired())

        val inBag = main.getString(R.string.in_bag, "DVD")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, inBag) } }
        // The bag fetches the cart again; the fresh one is not expired.
        screens.await { GlobalCartService.cart2?.takeIf { !it.isExpired() } }
        screens.idle(1000)
        assertTrue(screens.shown(main).toString(), screens.shown(main) is CartFragment)
    }
}
