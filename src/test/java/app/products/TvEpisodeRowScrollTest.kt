package app.products

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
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
        assertFalse(wholly(row))

        var swipes = 0
        while (!wholly(row) && swipes++ < 10) swipeUp(main.window.decorView)
        assertTrue(wholly(row))
    }

    /** Whether the whole view is on screen. */
    private fun wholly(view: View) = Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height }

    /** A finger's swipe up the middle of the screen, from 70% of its height to 30%. */
    private fun swipeUp(decor: View) {
        val x = decor.width / 2f
        val start = SystemClock.uptimeMillis()
        val at = { step: Int -> decor.height * (0.7f - 0.04f * step) }
        decor.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, at(0), 0))
        for (step in 1..10) decor.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * step, MotionEvent.ACTION_MOVE, x, at(step), 0))
        decor.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, at(10), 0))
        screens.idle(1000)
    }
}
