/*
 * Hosts SignUpDialogFragment in a plain themed AppCompatActivity rather than the main screen.
 * AppBackend supplies a Koin module with a SharedPreferencesManager for the dialog to use. The
 * first test fills only the e-mail field and submits. It then checks that the password message is
 * shown and the e-mail message is not. The second test calls the e-mail validator directly.
 */
package com.lanvarel.android.fragment.signup

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.EmailValidator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppBackend

/** Signing up with a field left empty sends nothing and says under the field what is missing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpMissingFieldTest {
    /**
     * The SharedPreferencesManager singleton takes its constructor argument from whatever Koin
     * resolves for get().
     */
    private val backend = AppBackend(module { single { SharedPreferencesManager(get()) } })

    /**
     * Stops the backend after each test, so the next one starts from a fresh one.
     */
    @After
    fun stop() = backend.stop()

    @Test
    fun signUpWithAnEmptyPasswordSaysWhatIsMissing() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), because onCreate inflates views with the theme that
        // applies at that point.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = SignUpDialogFragment()
        dialog.arguments = SignUpDialogFragment.Args.buildBundle(screenName = "SIGN UP")
        dialog.show(activity.supportFragmentManager, "signUp")
        // Runs the pending show transaction so the dialog's view exists before requireView().
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        root.findViewById<EditText>(R.id.email_edit_text).setText("new@example.com")
        // The password field is left empty, so the form should report it as missing and send
        // nothing.
        root.findViewById<View>(R.id.sign_up_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val missing = root.findViewById<TextView>(R.id.password_spoiler)
        assertEquals(View.VISIBLE, missing.visibility)
        assertEquals("Enter a password.", missing.text.toString())
        // A well-formed e-mail must not raise its own message alongside the missing password.
        assertEquals(View.GONE, root.findViewById<View>(R.id.email_spoiler).visibility)
    }

    /** The form's e-mail rule takes an address whose domain ending is longer than four letters. */
    @Test
    fun signUpTakesAnEmailWithALongDomainEnding() {
        // Here "online" is six letters, so any limit of four letters on the last part of the
        // domain would reject this address.
        assertTrue(EmailValidator.isValidEmail("new@example.online"))
    }
}
