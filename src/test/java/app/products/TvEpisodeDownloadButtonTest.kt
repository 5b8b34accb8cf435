package app.products

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.digitalcheckout.DigitalCheckoutDialogFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import org.junit.Assert.assertEquals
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
 * A TV show's episode bought on its page (S1 Episode 1 of Coastline Stories, paid by the
 * account's card): its opened row shows the download button at the end of the play row, beside
 * Watch now, not on a row of its own above it.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.products.episodedownload"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class TvEpisodeDownloadButtonTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun anOwnedEpisodesDownloadButtonSitsAtTheEndOfItsPlayRow() {
        val main = screens.startFromLauncher()
        screens.signIn()
        screens.nav(main).navigateToTitleDetails(titleId = 43001, viewedFrom = "Browse")
        screens.await { openFirstEpisode(main) }.findViewById<View>(R.id.button_buy_episode).performClick()
        val checkout = screens.await { screens.shown(main) as? DigitalCheckoutDialogFragment }
        screens.await { checkout.orderResponse?.paymentInstrumentId }
        screens.await { checkout.view?.findViewById<View>(R.id.button_pay_now_2)?.takeIf { it.isShown && it.isEnabled } }.performClick()

        val row = screens.await { openFirstEpisode(main)?.takeIf { it.findViewById<View>(R.id.button_play).isShown } }
        screens.idle(1000)
        val play = IntArray(2).also { row.findViewById<View>(R.id.button_play).getLocationOnScreen(it) }
        val download = row.findViewById<View>(R.id.button_start_delete_download)
        val at = IntArray(2).also { download.getLocationOnScreen(it) }
        assertTrue(download.isShown)
        assertEquals(play[1], at[1])
        assertTrue(at[0] > play[0])
    }

    /** The page's S1 tab, then its first episode's row, opened (tapped) if closed. */
    private fun openFirstEpisode(main: MainActivity): View? {
        val page = (screens.shown(main) as? TitleDetailsPageFragment)?.view ?: return null
        page.findViewById<TabLayout>(R.id.tab_layout_seasons)?.getTabAt(0)?.takeIf { !it.isSelected }?.select()
        val row = page.findViewById<RecyclerView>(R.id.episodes_list)?.getChildAt(0)?.takeIf { "S1 E1" in screens.texts(it) } ?: return null
        if (!row.findViewById<View>(R.id.container_image_description).isShown) row.findViewById<View>(R.id.episode_layout).performClick()
        return row
    }
}
