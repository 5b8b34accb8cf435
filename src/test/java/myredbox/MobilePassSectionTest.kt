package myredbox

import app.ui.mobilepass.MobilePassFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.R
import com.lanvarel.android.mobilepass.RedboxMobilePassFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * The Mobile Pass section of the account tab's perks page, as the app starts it from the launcher
 * on the backend stand-in: opened, it holds the pass (RedboxMobilePassFragment) with its buttons.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["myredbox.mobilepass"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MobilePassSectionTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theMobilePassSectionOpensOnThePass() {
        val main = screens.startFromLauncher()
        screens.signIn()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_myredbox
        val section = screens.await { screens.allFragments(main).firstOrNull { it is MobilePassFragment && it.view != null } }
        assertTrue(screens.click(section.requireView().findViewById(R.id.mobile_pass_top_layout), main.getString(R.string.mobile_pass_title)))
        screens.idle(500)

        val pass = section.childFragmentManager.fragments.single() as RedboxMobilePassFragment
        assertTrue(pass.requireView().isShown)
        assertTrue(screens.texts(pass.requireView()).toString(), main.getString(R.string.bind_fragment_button_add_to_google_pay) in screens.texts(pass.requireView()))
    }
}
