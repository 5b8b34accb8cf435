package app.elnelor

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.PromoCodeInputDialogFragment
import com.lanvarel.android.fragment.cart.paymentmethod.CreditCardSelectFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Digital rent paid by card (Google Play billing off, as shipped): on the checkout screen the
 * card is chosen and a promo code applied, each asking for a new quote, and "Pay now" orders the
 * title with that card at the discounted price.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.elnelor.card"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DigitalCardRentScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun rentingByCardWithAPromoCodeRecordsTheOrderWithThatCardAndDiscount() {
        val main = screens.startFromLauncher()
        screens.signIn()
        val orders = screens.account().getAsJsonArray("orders").size()

        val checkout = screens.rent(main, 41002)

        // The card: the payment row's edit button, the account's card, "use this card".
        screens.await { checkout.view?.findViewById<View>(R.id.edit_button)?.takeIf { it.isShown } }.performClick()
        val cards = screens.await { screens.fragments(main).flatMap { it.childFragmentManager.fragments }.firstOrNull { it is CreditCardSelectFragment && it.view != null } }
        val list = cards.requireView().findViewById<ListView>(R.id.view_payment_cards)
        screens.await { list.takeIf { it.count == 1 } }.performItemClick(null, 0, 0)
        cards.requireView().findViewById<View>(R.id.save_button).performClick()
        screens.await { checkout.orderResponse?.paymentInstrumentId }

        // The promo code, typed in the promo dialog.
        screens.await { checkout.view?.findViewById<View>(R.id.button_apply_promo)?.takeIf { it.isEnabled } }.performClick()
        val promo = screens.await { screens.fragments(main).firstOrNull { it is PromoCodeInputDialogFragment && it.view != null } }
        promo.requireView().findViewById<View>(R.id.enter_promo_code_text_view).performClick()
        promo.requireView().findViewById<EditText>(R.id.enter_promo_code_edit_text).setText("SAVE1")
        screens.await { promo.requireView().findViewById<View>(R.id.apply_button).takeIf { it.isEnabled } }.performClick()
        screens.await { checkout.orderResponse?.promoCode }

        screens.await { checkout.view?.findViewById<Button>(R.id.button_pay_now_1)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        val order = screens.await { screens.account().getAsJsonArray("orders").takeIf { it.size() > orders }?.last()?.asJsonObject }
        assertEquals(701, order.get("cardId").asInt)
        assertEquals(1.0, order.getAsJsonObject("totals").get("discountAmount").asDouble, 0.001)
        screens.await { checkout.view?.findViewById<Button>(R.id.button_pay_now_1)?.takeIf { it.text == main.getString(R.string.thank_you) } }
    }
}
