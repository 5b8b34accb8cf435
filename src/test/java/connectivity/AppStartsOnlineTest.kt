package connectivity

import android.net.ConnectivityManager
import androidx.fragment.app.DialogFragment
import com.lanvarel.android.activity.R
import com.lanvarel.android.widget.PageWidgetsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens

/**
 * The app started from the launcher on a phone that is online shows the home page with no dialog
 * over it (dialogs are windows of their own); with the network taken away, MainActivity tells the
 * user it is offline in a dialog of its own.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["connectivity"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartsOnlineTest {

    @get:Rule
    val screens = AppScreens()

    private fun shownDialogs() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    @Test
    fun onlineTheLauncherOpensTheHomePageWithNoDialogOverIt() {
        val main = screens.startFromLauncher()
        // The home page's reels have come, and MainActivity's start-up work (its downloads check
        // among it, on a background thread) has had its time.
        screens.await { screens.texts(main.window.decorView).takeIf { "New Releases" in it } }
        repeat(10) { screens.idle(500); Thread.sleep(100) }
        assertTrue(screens.shown(main) is PageWidgetsFragment)
        assertEquals(emptyList<Any>(), shownDialogs())
        assertEquals(emptyList<Any>(), (main.supportFragmentManager.fragments + screens.fragments(main)).filterIsInstance<DialogFragment>())
    }

    @Test
    fun offlineMainActivitySaysSoInADialogWhoseButtonClosesIt() {
        val app = screens.startApp()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        val main = screens.startFromLauncher()
        val dialog = screens.await { shownDialogs().singleOrNull() }
        assertTrue(screens.click(dialog.window!!.decorView, app.getString(R.string.okay)))
        assertTrue(main.isFinishing)
    }
}
