package perks3

import android.view.View
import com.lanvarel.android.activity.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import perks.history.PerksHistoryFragment
import server.AppScreens

/**
 * Sign-out with the perks page's points history open, by taps on the app's views (App,
 * SplashActivity, MainActivity, the account tab, against the backend stand-in on 127.0.0.1): the
 * history and offers sections take the cleared (null) lists and the tab offers sign-in again.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["perks3.history"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PointsHistorySignOutTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun signingOutAfterOpeningThePointsHistoryKeepsTheAppRunning() {
        val main = screens.startFromLauncher()
        screens.signIn()
        main.findViewById<View>(R.id.navigation_myredbox).performClick()
        val history = screens.await { screens.allFragments(main).firstOrNull { it is PerksHistoryFragment && it.view != null } }
        assertTrue(screens.click(history.requireView(), main.getString(R.string.perks_my_points_history)))
        screens.idle(1000)

        val entry = screens.signOut(main)
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_in).visibility)
    }
}
