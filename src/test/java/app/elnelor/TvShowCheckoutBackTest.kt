package app.elnelor

import android.view.View
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.digitalcheckout.DigitalCheckoutDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * Back from a TV show's checkout (a season's Buy, whose format dialog takes the only plan) returns
 * to the show's page, and the page stays: its quote does not open the checkout again.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.elnelor.tvback"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TvShowCheckoutBackTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun backFromATvShowsCheckoutReturnsToTheShowsPage() {
        val main = screens.startFromLauncher()
        screens.signIn()
        screens.nav(main).navigateToTitleDetails(titleId = 43001, viewedFrom = "Browse")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.findViewById<View>(R.id.buy_season_layout)?.takeIf { it.isShown } }.performClick()
        screens.await { screens.shown(main) as? DigitalCheckoutDialogFragment }

        main.onBackPressedDispatcher.onBackPressed()
        val page = screens.await { screens.shown(main) as? TitleDetailsPageFragment }
        screens.idle(2000)
        assertSame(page, screens.shown(main))
    }
}
