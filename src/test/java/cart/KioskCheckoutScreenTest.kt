package cart

import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CartFragment
import com.lanvarel.android.fragment.cart.CheckoutConfirmationFragment
import com.lanvarel.android.fragment.cart.CheckoutFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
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
        val checkout = screens.openKioskCheckout(main)
        // The title is rated R: the age box is ticked, as the screen asks.
        screens.await { checkout.view?.findViewById<CheckBox>(R.id.checkbox_confirm_age)?.takeIf { it.isShown } }.isChecked = true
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

/** The seeded kiosk's DVD rented from its title page into the bag, and the cart's continue button: the checkout it opens. */
fun AppScreens.openKioskCheckout(main: MainActivity): CheckoutFragment {
    // The kiosk cart goes with the session the sign-in keeps.
    signIn()
    // Kiosk 1001 (title 2001 in stock), chosen as the store locator chooses it.
    var store: Any? = null
    GlobalScope.launch(Dispatchers.Main) {
        KoinJavaComponent.get<StoreRepository>(StoreRepository::class.java).fetchStoreById("1001", object : ServiceCallback<Store> {
            override fun onSuccess(result: Store?) { store = result }
            override fun onFailure(t: Throwable) { store = t }
        })
    }
    assertTrue(await { store } is Store)

    nav(main).navigateToTitleDetails(titleId = 42001, viewedFrom = "Browse")
    val rent = main.getString(R.string.rent_format, "DVD")
    await { (shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { click(it, rent) } }
    // The rental length dialog: one night, as it opens.
    await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<Button>(R.id.continue_button).performClick()
    val inBag = main.getString(R.string.in_bag, "DVD")
    await { (shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { click(it, inBag) } }

    val cart = await { shown(main) as? CartFragment }
    await { cart.view?.findViewById<Button>(R.id.continue_button)?.takeIf { it.isShown } }.performClick()
    return await { shown(main) as? CheckoutFragment }
}
