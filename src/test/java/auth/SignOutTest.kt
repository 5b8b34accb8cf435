package auth

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import server.AppScreens

/**
 * Sign-out from the my-redbox account menu, by taps on the app's views (App, SplashActivity,
 * MainActivity, against the backend stand-in on 127.0.0.1): the account leaves the device (through
 * the Google and Facebook sign-outs, which need the manifest's Play services version and Facebook
 * SDK set-up), the progress dialog closes and the tab offers sign-in again.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["auth"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignOutTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun signingOutFromTheAccountMenuSignsTheAppOut() {
        val main = screens.startFromLauncher()
        screens.signIn()
        main.findViewById<View>(R.id.navigation_myredbox).performClick()
        val tab = screens.await { screens.shown(main) as? MyRedboxFragment }
        tab.requireView().findViewById<View>(R.id.profile_icon).performClick()
        val menu = screens.await { screens.fragments(main).firstOrNull { it is MyRedboxMenuFragment && it.view != null } }

        menu.requireView().findViewById<View>(R.id.menu_item_sign_out).performClick()
        val entry = screens.await { screens.shown(main) as? MyRedboxSignInSignUp }
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_in).visibility)
        assertFalse(KoinJavaComponent.get<SharedPreferencesManager>(SharedPreferencesManager::class.java).hasAccount())
        assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
        assertEquals(R.id.navigation_myredbox, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }
}
