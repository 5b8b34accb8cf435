package myredbox.paymentmethod

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.myredbox.myprofile.paymentmethod.PaymentMethodDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppScreens

/**
 * The payment-method screen of the signed-in account, opened in MainActivity as the account menu
 * opens it (App's Koin, the nav graph), against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["myredbox.paymentmethod"])
class AddCardTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun addingACardListsIt() {
        screens.startApp()
        // This check pins down which account's cards the list shows.
        assertEquals("ana@example.com", screens.signIn().loginEmailAddress())
        val main = screens.startMain()
        screens.nav(main).navigate(R.id.action_global_navigate_to_payment_method_fragment)
        screens.idle(500)
        // idle gives the navigation time to put the dialog on the fragment stack; last() throws on
        // an empty stack, and the cast fails if another fragment is on top.
        val payments = screens.fragments(main).last() as PaymentMethodDialogFragment
        val cards = payments.requireView().findViewById<ListView>(R.id.listViewPaymentCards)
        // The signed-in account starts with one card, so the list has one row before the add.
        assertEquals(1, cards.adapter.count)

        payments.requireView().findViewById<View>(R.id.btnAddACard).performClick()
        screens.idle(500)
        val form = screens.fragments(main).last() as AddEditCreditCardDialogFragment
        val view = form.requireView()
        // The number ends in 1111, which the second detail line of the new row is later checked to
        // contain.
        view.findViewById<EditText>(R.id.card_number_edit_text).setText("4111111111111111")
        view.findViewById<EditText>(R.id.edit_valid_until).setText("12/2030")
        view.findViewById<EditText>(R.id.name_on_card_edit_text).setText("Ana Reyes")
        view.findViewById<EditText>(R.id.zip_code_edit_text).setText("62701")
        view.findViewById<EditText>(R.id.card_nick_name_edit_text).setText("Travel card")
        view.findViewById<View>(R.id.save_add_credit_card_button).performClick()

        // The save goes through the backend and the list updates later, so the test waits for the
        // count to reach 2 rather than reading it at once.
        screens.await { cards.adapter.count.takeIf { it == 2 } }
        // The test expects the new card at position 1, after the existing one; getView with no
        // recycled view inflates a fresh row.
        val row = cards.adapter.getView(1, null, cards)
        assertEquals("Travel card", row.findViewById<TextView>(R.id.card_detail_text_view).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.card_detail_text_view_line_2).text.toString().contains("1111"))
    }
}
