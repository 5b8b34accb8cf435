package app.products

import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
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
 * A title whose Blu-ray is coming to the kiosks (Garden of Owls on the backend stand-in): its page
 * shows the coming-soon pills, each with its release date, beside the DVD it rents today.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.products.comingsoon"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class ComingSoonPillsScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun comingSoonTitlePageShowsItsPillsWithTheirDates() {
        val main = screens.startMain()

        screens.nav(main).navigateToTitleDetails(titleId = 42003, viewedFrom = "Browse")
        screens.await { screens.shown(main) as? TitleDetailsPageFragment }
        val shown = screens.await { screens.composeTexts(main.window.decorView).takeIf { "Rent DVD" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Rent at the kiosk", "March 5", "Buy at the kiosk", "March 19")))
    }

}
