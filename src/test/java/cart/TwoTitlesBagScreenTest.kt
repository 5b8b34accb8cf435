package cart

import android.view.View
import android.widget.Button
import android.widget.ListView
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CartFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import org.junit.Assert.assertFalse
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
 * Two titles in the bag at kiosk 1001, on the test's small phone, where the second title's row is
 * below the fold: the bag scrolls as a finger drags it, down to that row and back up to "Your picks".
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.twotitles"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TwoTitlesBagScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theBagScrollsToItsSecondTitleAndBackToYourPicks() {
        val main = screens.startFromLauncher()
        screens.signIn()
        screens.pickKiosk()
        rent(main, 42001, "DVD", 1)
        screens.nav(main).popBackStack()
        rent(main, 42002, "Blu-ray", 2)
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, main.getString(R.string.in_bag, "Blu-ray")) } }
        val cart = screens.await { screens.shown(main) as? CartFragment }
        val titles = screens.await { cart.view?.findViewById<ListView>(R.id.products_reel_cart)?.takeIf { it.childCount == 2 } }
        val bag = cart.requireView().findViewById<View>(R.id.scrollViewCart)
        assertFalse(screens.wholly(titles.getChildAt(1)))

        // Half-screen strokes of a finger, as many as it takes.
        repeat(3) { if (!screens.wholly(titles.getChildAt(1))) screens.drag(bag, bag.height / 2f) }
        assertTrue(screens.wholly(titles.getChildAt(1)))
        val yourPicks = cart.requireView().findViewById<View>(R.id.your_picks)
        repeat(3) { if (!screens.wholly(yourPicks)) screens.drag(bag, -bag.height / 2f) }
        assertTrue(screens.wholly(yourPicks))
    }

    /** The title page's Rent of the disc, one night, until the bag holds that many titles. */
    private fun rent(main: MainActivity, titleId: Int, format: String, inBag: Int) {
        screens.nav(main).navigateToTitleDetails(titleId = titleId, viewedFrom = "Browse")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, main.getString(R.string.rent_format, format)) } }
        screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<Button>(R.id.continue_button).performClick()
        screens.await { screens.account().getAsJsonObject("cart")?.takeIf { it.getAsJsonArray("items").size() == inBag } }
    }
}
