package cart

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ListView
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.cart.CartFragment
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens
import ui.extensions.navigateToTitleDetails

/**
 * Two titles in the bag at kiosk 1001, on the test's small phone, where the second title's row is
 * below the fold: the bag scrolls as a finger drags it, down to that row and back up to "Your picks".
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["cart.twotitles"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TwoTitlesBagScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun theBagScrollsToItsSecondTitleAndBackToYourPicks() {
        val main = screens.startFromLauncher()
        screens.signIn()
        var store: Any? = null
        GlobalScope.launch(Dispatchers.Main) {
            KoinJavaComponent.get<StoreRepository>(StoreRepository::class.java).fetchStoreById("1001", object : ServiceCallback<Store> {
                override fun onSuccess(result: Store?) { store = result }
                override fun onFailure(t: Throwable) { store = t }
            })
        }
        assertTrue(screens.await { store } is Store)
        rent(main, 42001, "DVD", 1)
        screens.nav(main).popBackStack()
        rent(main, 42002, "Blu-ray", 2)
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, main.getString(R.string.in_bag, "Blu-ray")) } }
        val cart = screens.await { screens.shown(main) as? CartFragment }
        val titles = screens.await { cart.view?.findViewById<ListView>(R.id.products_reel_cart)?.takeIf { it.childCount == 2 } }
        val bag = cart.requireView().findViewById<View>(R.id.scrollViewCart)
        assertFalse(onScreen(titles.getChildAt(1)))

        // Half-screen strokes of a finger, as many as it takes.
        repeat(3) { if (!onScreen(titles.getChildAt(1))) drag(bag, bag.height / 2f) }
        assertTrue(onScreen(titles.getChildAt(1)))
        val yourPicks = cart.requireView().findViewById<View>(R.id.your_picks)
        repeat(3) { if (!onScreen(yourPicks)) drag(bag, -bag.height / 2f) }
        assertTrue(onScreen(yourPicks))
    }

    /** The title page's Rent of the disc, one night, until the bag holds that many titles. */
    private fun rent(main: MainActivity, titleId: Int, format: String, inBag: Int) {
        screens.nav(main).navigateToTitleDetails(titleId = titleId, viewedFrom = "Browse")
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view?.takeIf { screens.click(it, main.getString(R.string.rent_format, format)) } }
        screens.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.findViewById<Button>(R.id.continue_button).performClick()
        screens.await { screens.account().getAsJsonObject("cart")?.takeIf { it.getAsJsonArray("items").size() == inBag } }
    }

    /** A finger down in the middle of the view, moved up by dy pixels (down if negative), then lifted. */
    private fun drag(view: View, dy: Float) {
        val x = view.width / 2f
        val y = view.height / 2f + dy / 2
        val start = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..10) view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 50, MotionEvent.ACTION_MOVE, x, y - dy * step / 10, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 600, MotionEvent.ACTION_UP, x, y - dy, 0))
        screens.idle(1000)
    }

    /** Whether the whole view is on the screen. */
    private fun onScreen(view: View): Boolean = view.height > 0 && Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height }
}
