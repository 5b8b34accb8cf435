/*
 * Opens a signed-in kiosk checkout for title 42001, taps Use points, then checks the points
 * dialog's balance sentence and that exactly one bold span covers the points figure.
 */
package cart

import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.UsePointsDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/** Kiosk checkout's "Use points" opens the points dialog, which names the account's balance in bold. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.points"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskUsePointsScreenTest {

    /**
     * The rule supplies the app start, sign-in, checkout, waits and fragment lookups used below.
     */
    @get:Rule
    val screens = AppScreens()

    @Test
    fun usePointsOpensItsDialogWithTheBalanceInBold() {
        val main = screens.startMain()
        screens.signIn()
        val checkout = screens.kioskCheckout(main, 42001)
        // takeIf gives null while the button is hidden, so the wait does not return a button that
        // cannot yet be tapped.
        screens.await { checkout.view?.findViewById<View>(R.id.button_use_points)?.takeIf { it.isShown } }.performClick()
        // Only a points dialog whose view exists matches, so requireView below has a view to
        // search.
        val dialog = screens.await { screens.fragments(main).firstOrNull { it is UsePointsDialogFragment && it.view != null } as? DialogFragment }
        // Gives the screen half a second before the dialog's state is read.
        screens.idle(500)
        assertTrue(dialog.dialog!!.isShowing)
        // The cast throws ClassCastException if the text is plain, so styled text is a
        // precondition here.
        val balance = dialog.requireView().findViewById<TextView>(R.id.user_points).text as Spanned
        assertEquals("You have 1,250 points. Choose a title to redeem them on.", balance.toString())
        // single() fails on zero StyleSpans or on two or more, so the text must carry exactly one;
        // its start and end then cut out "1,250".
        val bold = balance.getSpans(0, balance.length, StyleSpan::class.java).single()
        assertEquals("1,250", balance.substring(balance.getSpanStart(bold), balance.getSpanEnd(bold)))
    }
}
