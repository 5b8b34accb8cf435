package auth

import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.ShadowAdobeAnalytics
import com.lanvarel.android.activity.R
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
 * SDK set-up), the progress dialog closes and the tab offers sign-in again. Adobe's Analytics hears
 * the sign-out with the member id of the account that signs out.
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
        val entry = screens.signOut(main)
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_in).visibility)
        assertFalse(KoinJavaComponent.get<SharedPreferencesManager>(SharedPreferencesManager::class.java).hasAccount())
        assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs().filter { it.isShowing })
        assertEquals(R.id.navigation_myredbox, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }

    @Test
    // A sandbox of its own, in which Adobe's Analytics keeps what the app tracks.
    @Config(instrumentedPackages = ["auth.adobe", "com.adobe.mobile"], shadows = [ShadowAdobeAnalytics::class])
    fun signingOutReportsTheMemberWhoSignsOut() {
        // The launch is tracked before anyone signs in.
        val main = screens.startFromLauncher()
        val account = screens.signIn()
        main.findViewById<View>(R.id.navigation_myredbox).performClick()
        screens.signOut(main)
        val logout = ShadowAdobeAnalytics.tracked.last { it.key == "Logout" }.value
        assertEquals(account.customerProfileId(), logout["rbox.memberId"])
    }
}
