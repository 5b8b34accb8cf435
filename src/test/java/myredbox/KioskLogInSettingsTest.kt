package myredbox

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.myprofile.SignInSettingsDialogFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.singletons.SharedPreferencesManager
import org.junit.Assert.assertEquals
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

/**
 * Kiosk log-in in the sign-in settings of the my-redbox menu, from the launcher, signed in: the
 * switch asks for the phone and a PIN, and the settings opened again show the account enrolled,
 * the switch on and Change PIN offered; an enrollment still pending can have its text sent again.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["myredbox.kiosklogin"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class KioskLogInSettingsTest {

    @get:Rule
    val screens = AppScreens()

    private fun openSettings(main: AppCompatActivity): SignInSettingsDialogFragment {
        screens.nav(main).navigate(R.id.action_global_navigate_to_my_redbox_menu)
        val menu = screens.await { screens.fragments(main).lastOrNull() as? MyRedboxMenuFragment }
        menu.requireView().findViewById<View>(R.id.menu_item_sign_in_settings).performClick()
        return screens.await { (screens.fragments(main).lastOrNull() as? SignInSettingsDialogFragment)?.takeIf { it.view != null } }
    }

    @Test
    fun kioskLogInStaysEnrolledWhenTheSettingsOpenAgain() {
        screens.startApp()
        screens.signIn()
        val main = screens.startFromLauncher()
        val settings = openSettings(main)
        settings.requireView().findViewById<SwitchCompat>(R.id.switch_box_sign_in).isChecked = true
        val form = screens.await { screens.fragments(main).lastOrNull()?.takeIf { it !== settings }?.view?.findViewById<EditText>(R.id.enter_pin_edit_text)?.rootView }
        form.findViewById<EditText>(R.id.enter_pin_edit_text).setText("2468")
        form.findViewById<EditText>(R.id.reenter_pin_edit_text).setText("2468")
        form.findViewById<View>(R.id.save_kiosk_activation_button).performClick()
        screens.await { screens.account().get("kioskLogInOptIn")?.takeIf { !it.isJsonNull } }
        screens.idle(1000)
        screens.nav(main).navigateUp()
        screens.nav(main).navigateUp()
        screens.idle(500)

        val again = openSettings(main)
        assertTrue(again.requireView().findViewById<SwitchCompat>(R.id.switch_box_sign_in).isChecked)
        assertEquals(View.VISIBLE, again.requireView().findViewById<View>(R.id.button_change_pin).visibility)
        assertEquals("Enrolled", screens.account().get("kioskLogInOptIn").asString)
    }

    @Test
    // A sandbox of its own: the app's single instances are made once a sandbox.
    @Config(instrumentedPackages = ["myredbox.resendenrollment"])
    fun resendingAPendingEnrollmentKeepsTheAccountSignedIn() {
        screens.startApp()
        // Opted in with no PIN yet: the settings offer to send the enrollment text again.
        screens.account().addProperty("kioskLogInOptIn", "Pending")
        screens.signIn()
        val main = screens.startFromLauncher()
        val settings = openSettings(main)
        settings.requireView().findViewById<View>(R.id.button_resend_enrollment).performClick()
        val progress = ShadowDialog.getLatestDialog()
        screens.await { progress.takeIf { !it.isShowing } }

        assertTrue(KoinJavaComponent.get<SharedPreferencesManager>(SharedPreferencesManager::class.java).isSignedIn())
    }
}
