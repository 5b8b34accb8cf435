package cart

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.PromoCodeAutoStoreCheckoutDialogFragment
import com.lanvarel.android.fragment.cart.PromoCodeInputDialogFragment
import com.lanvarel.android.fragment.cart.UsePointsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The checkout dialogs (kiosk promos, use points, digital promos) read top to bottom, with no blank band of idle progress views: the promos
 * dialogs their entry row ("Enter promo code" beside its radio), the listed promos, then Apply;
 * Use points the points left, the titles, then Redeem.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.dialogsorder"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class CheckoutDialogsReadInOrderTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun promosAndUsePointsReadInOrder() {
        val main = screens.startFromLauncher()
        screens.signIn()
        val checkout = screens.kioskCheckout(main, 42001)
        screens.await { checkout.view?.findViewById<View>(R.id.button_apply_promo)?.takeIf { it.isShown } }.performClick()
        val promos = screens.await { screens.fragments(main).lastOrNull() as? PromoCodeAutoStoreCheckoutDialogFragment }
        assertPromosReadInOrder(promos)
        assertFalse(promos.requireView().findViewById<View>(R.id.layout_progress_bar).isShown)
        promos.dismiss()

        screens.await { checkout.view?.findViewById<View>(R.id.button_use_points)?.takeIf { it.isShown } }.performClick()
        val points = screens.await { screens.fragments(main).firstOrNull { it is UsePointsDialogFragment && it.view != null } as? DialogFragment }
        val list = screens.await { points.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 } }
        screens.idle(500)
        assertTrue(points.dialog!!.isShowing)
        val view = points.requireView()
        assertFalse(view.findViewById<View>(R.id.progress_bar).isShown)
        assertInOrder(view.findViewById(R.id.user_points), list, view.findViewById(R.id.redeem_btn))
        points.dismiss()

        // The digital checkout's promos dialog.
        val digital = screens.rent(main, 41002)
        screens.await { digital.view?.findViewById<View>(R.id.button_apply_promo)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        assertPromosReadInOrder(screens.await { screens.fragments(main).firstOrNull { it is PromoCodeInputDialogFragment && it.view != null } as? DialogFragment })
    }

    private fun assertPromosReadInOrder(dialog: DialogFragment) {
        val list = screens.await { dialog.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 } }
        screens.idle(500)
        assertTrue(dialog.dialog!!.isShowing)
        val view = dialog.requireView()
        assertFalse(view.findViewById<View>(R.id.progress_bar).isShown)
        val radio = view.findViewById<View>(R.id.edit_text_radio_button)
        val enter = view.findViewById<TextView>(R.id.enter_promo_code_text_view)
        assertEquals("Enter promo code", enter.text.toString())
        // Beside the radio: on its line, not under it.
        assertTrue(top(enter) < top(radio) + radio.height && top(radio) < top(enter) + enter.height)
        assertInOrder(radio, list, view.findViewById(R.id.apply_button))
    }

    /** Each view shown, below the one before, with no more than a line's gap. */
    private fun assertInOrder(vararg views: View) {
        views.forEach { assertTrue(it.isShown && it.height > 0) }
        views.toList().zipWithNext { above, below ->
            val gap = top(below) - (top(above) + above.height)
            assertTrue("gap of $gap px", gap in 0..50)
        }
    }

    private fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
}
