package app.products

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import org.junit.Assert.assertFalse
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
 * A TV show's page on a phone, from the launcher: its first episode row lies below the fold and
 * comes wholly on screen as the user swipes the page up.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.products.episoderow"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class TvEpisodeRowScrollTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun aTvShowsEpisodeRowComesOnScreenBySwipingThePageUp() {
        val main = screens.startFromLauncher()
        screens.nav(main).navigateToTitleDetails(titleId = 43001, viewedFrom = "Browse")
        val episodes = screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.findViewById<RecyclerView>(R.id.episodes_list)?.takeIf { it.childCount > 0 } }
        screens.idle(1000)
        val row = episodes.getChildAt(0)
        assertFalse(screens.wholly(row))

        var swipes = 0
        while (!screens.wholly(row) && swipes++ < 10) main.window.decorView.let { screens.drag(it, it.height * 0.4f) }
        assertTrue(screens.wholly(row))
    }
}
