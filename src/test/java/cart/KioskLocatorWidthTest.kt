package cart

import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.store.FindNearbyLocationDialogFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * The kiosk locator that a title's Rent opens when no kiosk is chosen: its window takes a phone's
 * width, so its words and buttons read on whole lines.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.locator"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskLocatorWidthTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theLocatorOpenedByRentWithNoKioskIsAsWideAsThePhone() {
        screens.startApp()
        screens.signIn()
        val main = screens.startFromLauncher()
        screens.nav(main).navigateToTitleDetails(titleId = 42001, viewedFrom = "Browse")
        val rent = main.getString(R.string.rent_format, "DVD")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, rent) } }
        val locator = screens.await { screens.fragments(main).lastOrNull() as? FindNearbyLocationDialogFragment }
        screens.idle(1000)
        assertTrue(locator.dialog!!.isShowing)
        val width = locator.dialog!!.window!!.decorView.width
        val screen = main.window.decorView.width
        assertTrue("window $width px of a $screen px screen", width >= screen * 0.8)
    }
}
