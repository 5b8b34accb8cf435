package cart

import android.widget.Button
import android.widget.EditText
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CheckoutConfirmationFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens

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
}
