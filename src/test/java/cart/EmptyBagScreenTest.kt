package cart

import android.view.View
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CartFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The bag opened from the toolbar with nothing in it: once loaded, its empty state shows the
 * line that says so, in place of the items and the continue buttons.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.emptybag"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class EmptyBagScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun anEmptyBagSaysItIsEmpty() {
        val main = screens.startMain()
        screens.signIn()
        screens.fragments(main).last().requireView().findViewById<View>(R.id.shoppingCartButton).performClick()
        val cart = screens.await { screens.shown(main) as? CartFragment }
        // The empty state hides the continue button once the bag has loaded.
        screens.await { cart.view?.takeIf { !it.findViewById<View>(R.id.continue_button).isShown } }

        val empty = cart.requireView().findViewById<View>(R.id.layout_empty_cart)
        assertTrue(empty.isShown)
        assertTrue(screens.texts(empty).toString(), main.getString(R.string.empty_bag) in screens.texts(empty))
    }
}
