package app.download

import android.view.View
import android.widget.TextView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * Download of an owned title, from the launcher, on a phone on Wi-Fi alone: the title page's
 * download button queues the download without asking "Use cellular data?".
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.download.wifi"])
class DownloadOnWifiScreenTest {
    @get:Rule
    val screens = AppScreens()

    @Test
    fun downloadOnWifiQueuesWithoutAskingAboutCellularData() {
        val main = screens.startFromLauncher()
        screens.signIn()
        screens.nav(main).navigateToTitleDetails(titleId = 41001, viewedFrom = "Browse")
        val download = screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.findViewById<View>(R.id.button_start_delete_download)?.takeIf { it.isShown } }
        download.performClick()
        val status = screens.await { main.findViewById<TextView>(R.id.text_download_status)?.takeIf { it.isShown } }
        assertEquals(main.getString(R.string.waiting_to_download), status.text.toString())
        assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
    }
}
