package cart

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.payment.giftcard.GiftCardPaymentFragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CheckoutConfirmationFragment
import com.lanvarel.android.fragment.cart.paymentmethod.ChangePaymentDialogFragment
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
 * A gift card paying a kiosk order, from the launcher, signed in: on the checkout's payment
 * screen the gift card tab adds the card and chooses it, and "Pay now" pays the one-night DVD
 * rental and its tax from the card's balance.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.giftcard"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskGiftCardScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun aGiftCardAddedOnThePaymentScreenPaysTheOrder() {
        screens.startApp()
        screens.signIn()
        val main = screens.startFromLauncher()
        val checkout = screens.kioskCheckout(main, 42001)
        checkout.requireView().findViewById<View>(R.id.layout_payment_card_item).findViewById<View>(R.id.edit_button).performClick()
        val payment = screens.await { screens.fragments(main).lastOrNull() as? ChangePaymentDialogFragment }
        val giftCardTab = screens.await { payment.childFragmentManager.fragments.filterIsInstance<GiftCardPaymentFragment>().firstOrNull()?.view }
        giftCardTab.findViewById<View>(R.id.btnAddACard).performClick()
        val add = screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.rb_gift_card_number_edit_text) != null } }
        add.findViewById<EditText>(R.id.rb_gift_card_number_edit_text).setText("6006491234567890")
        add.findViewById<EditText>(R.id.rb_gift_card_pin_edit_text).setText("1234")
        add.findViewById<View>(R.id.add_gift_card_button).performClick()
        // The tab names the added card once the account holds it.
        screens.await { giftCardTab.findViewById<TextView>(R.id.text_gift_card_detail).takeIf { "7890" in it.text } }
        giftCardTab.findViewById<View>(R.id.gift_card_balance_container).performClick()

        screens.await { checkout.view?.takeIf { main.getString(R.string.redbox_gift_card) in screens.texts(it) } }
        screens.await { checkout.view?.findViewById<Button>(R.id.button_pay_now_1)?.takeIf { it.isClickable } }.performClick()
        screens.await { screens.shown(main) as? CheckoutConfirmationFragment }
        val transaction = screens.account().getAsJsonArray("physicalTransactions").last().asJsonObject
        assertEquals("7890", transaction.get("giftCard").asString)
        // The one-night rental and its tax leave the card.
        assertEquals(25.0 - 2.16, screens.account().getAsJsonArray("giftCards")[0].asJsonObject.get("balance").asDouble, 0.001)
    }
}
