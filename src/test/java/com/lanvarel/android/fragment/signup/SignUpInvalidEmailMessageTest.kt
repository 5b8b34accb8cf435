/*
 * Opens the sign-up dialog from the My Account tab and checks client-side e-mail validation in two
 * cases. The first case submits a malformed address, then compares on-screen window positions to
 * check where the message sits. The second case only moves focus away from the e-mail field. The
 * qualifiers fix the screen size and density, so the measured positions are the same on every run.
 * Both tests reach the form the same way: they select the tab, click the sign-up button on the
 * shown fragment and await the topmost SignUpDialogFragment and its view.
 */
package com.lanvarel.android.fragment.signup

import android.view.View
import android.widget.EditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens

/**
 * Sign-up from the My Account tab with a malformed e-mail: the form stays open and says under the
 * e-mail field, above the password field, that the address is not valid.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.signup.bademail"], qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignUpInvalidEmailMessageTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun signUpWithAMalformedEmailSaysSoAtTheEmailField() {
        val main = screens.startFromLauncher()
        // Setting selectedItemId goes through the same selection listener as a tap on the tab.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_myredbox
        screens.await { (screens.shown(main) as? MyRedboxSignInSignUp)?.view }.findViewById<View>(R.id.button_sign_up).performClick()
        // The sign-up dialog is added on top, so it is the last fragment once it is open.
        val signUp = screens.await { screens.fragments(main).lastOrNull() as? SignUpDialogFragment }
        val form = screens.await { signUp.view }
        form.findViewById<EditText>(R.id.email_edit_text).setText("ben@example")
        form.findViewById<EditText>(R.id.password_edit_text).setText("Secret123")
        form.findViewById<View>(R.id.sign_up_button).performClick()
        // Gives the click's handling time to finish before the checks, whether it runs
        // synchronously or is posted.
        screens.idle(1000)

        // A dialog that is still showing means the submit did not go through.
        assertTrue(signUp.dialog!!.isShowing)
        val message = form.findViewById<View>(R.id.inValid_email_spoiler)
        // isShown needs the view and every ancestor to be visible, not only its own visibility
        // flag.
        assertTrue(message.isShown)
        assertEquals(listOf("Enter a valid email address."), screens.texts(message))
        // getLocationInWindow fills [x, y], and [1] is the view's top in window pixels. For
        // example, an e-mail layout at 200 and a message at 260 with height 40 need the password
        // layout to start at 300 or lower.
        val y = { id: Int -> IntArray(2).also { form.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(y(R.id.signUpDialogEmailLayout) < y(R.id.inValid_email_spoiler))
        assertTrue(y(R.id.inValid_email_spoiler) + message.height <= y(R.id.signUpDialogPasswordLayout))
    }

    @Test
    fun leavingTheEmailFieldWithAMalformedEmailMarksItInvalid() {
        val main = screens.startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_myredbox
        screens.await { (screens.shown(main) as? MyRedboxSignInSignUp)?.view }.findViewById<View>(R.id.button_sign_up).performClick()
        val signUp = screens.await { screens.fragments(main).lastOrNull() as? SignUpDialogFragment }
        val form = screens.await { signUp.view }
        // An address without its domain's ending, that would pass as a password.
        val email = form.findViewById<EditText>(R.id.email_edit_text)
        // Focus starts on the e-mail field, so moving it to the password field is a real focus
        // loss for the e-mail field.
        email.requestFocus()
        email.setText("Ben@example1")
        // requestFocus returns false if the password field could not take focus, in which case the
        // e-mail field never lost it.
        assertTrue(form.findViewById<EditText>(R.id.password_edit_text).requestFocus())
        screens.idle(1000)

        assertTrue(form.findViewById<View>(R.id.inValid_email_spoiler).isShown)
        // The valid marker must be gone while the invalid one shows, so the two states never
        // appear together.
        assertEquals(View.GONE, form.findViewById<View>(R.id.email_valid_spoiler).visibility)
    }
}
