package app.walk

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.TitleDetailsPageFragment
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens

/**
 * The walk from the start on a phone of 360 by 740 dp, by touch alone (App, the launcher, MainActivity,
 * against the backend stand-in): Home, a title's page from a poster there, each bottom tab, the
 * signed-out My Account tab's Sign in and its dialog, signing in there, and the account menu behind the
 * profile icon. On each screen reached, every control shown has a size, lies on the screen unless a scrolling
 * view holds it, and a finger at its centre reaches it (nothing clickable covers it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.walk"], qualifiers = "w360dp-h740dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class WalkFromStartTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun everyControlOnTheWayFromTheStartIsOnScreenAndTakesATouch() {
        val main = screens.startFromLauncher()
        val faults = mutableListOf<String>()
        fun screen(name: String) {
            screens.idle(1000)
            val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }
            val root = dialogs.lastOrNull()?.window?.decorView ?: main.window.decorView
            controls(root).forEach { faults += "$name: $it" }
        }
        screen("Home")
        touch(screens.await { main.findViewById<View>(R.id.productPosterImage)?.takeIf { screens.wholly(it) } })
        screens.await { (screens.shown(main) as? TitleDetailsPageFragment)?.view }
        screen("Title page")
        main.onBackPressedDispatcher.onBackPressed()
        screens.idle(1000)
        for (tab in listOf(R.id.navigation_browse, R.id.navigation_search, R.id.navigation_watch_free, R.id.navigation_myredbox)) {
            touch(main.findViewById(tab))
            screen(main.findViewById<View>(tab).contentDescription?.toString() ?: "tab")
        }

        val entry = screens.await { screens.shown(main) as? MyRedboxSignInSignUp }
        touch(entry.requireView().findViewById(R.id.button_sign_in))
        val signIn = screens.await { screens.fragments(main).lastOrNull() as? SignInDialogFragment }
        screen("Sign in")
        signIn.requireView().findViewById<EditText>(R.id.edit_text_email).setText("ana@example.com")
        signIn.requireView().findViewById<EditText>(R.id.edit_text_password).setText("Secret123")
        touch(signIn.requireView().findViewById(R.id.button_sign_in))
        val tab = screens.await { (screens.shown(main) as? MyRedboxFragment)?.view?.findViewById<View>(R.id.profile_icon)?.takeIf { it.isShown } }
        screen("My Account")
        touch(tab)
        screens.await { screens.fragments(main).lastOrNull { it.view != null } as? MyRedboxMenuFragment }
        screen("Account menu")

        assertEquals(emptyList<String>(), faults)
    }

    /** A finger's tap at the view's centre, on its window: what lies over the view there takes it. */
    private fun touch(view: View) {
        assertEquals("${name(view)} on screen and reached", emptyList<String>(), controls(view, view.rootView))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        screens.idle(500)
    }

    /** The faults of the controls (clickable views) shown under the view, in the window whose root is given. */
    private fun controls(view: View, root: View = view): List<String> {
        if (!view.isShown) return emptyList()
        val own = mutableListOf<String>()
        if (view.isClickable) {
            val area = Rect()
            val seen = view.getGlobalVisibleRect(area)
            when {
                view.width == 0 || view.height == 0 -> own += "${name(view)} is ${view.width}x${view.height} px"
                scrolled(view) -> {}
                !seen || area.width() < view.width || area.height() < view.height -> own += "${name(view)} is off the screen"
                else -> receiver(root, area.centerX(), area.centerY())?.takeIf { it !== view && !inside(it, view) }
                    ?.let { own += "${name(view)} is covered by ${name(it)}" }
            }
        }
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { controls(view.getChildAt(it), root) } else emptyList()
    }

    /** The view that a touch at the window's point goes to: the topmost clickable one there. */
    private fun receiver(view: View, x: Int, y: Int): View? {
        val area = Rect()
        if (view.visibility != View.VISIBLE || !view.getGlobalVisibleRect(area) || !area.contains(x, y)) return null
        if (view is ViewGroup) (view.childCount - 1 downTo 0).forEach { i -> receiver(view.getChildAt(i), x, y)?.let { return it } }
        return view.takeIf { it.isClickable }
    }

    /**
     * Whether a scrolling view holds the view (it may lie beyond the screen until scrolled to), or the
     * code has moved it or a view holding it away (as the bottom bar slides down on a title's page).
     */
    private fun scrolled(view: View): Boolean = view.translationY != 0f || generateSequence(view.parent) { it.parent }.any {
        it is ScrollView || it is NestedScrollView || it is HorizontalScrollView || it is RecyclerView || it is AbsListView ||
            it is ViewPager || it is View && it.translationY != 0f
    }

    private fun inside(view: View, parent: View) = generateSequence(view.parent) { it.parent }.any { it === parent }

    private fun name(view: View) = view.javaClass.simpleName +
        (if (view.id != View.NO_ID) "#" + view.resources.getResourceEntryName(view.id) else "")
}
