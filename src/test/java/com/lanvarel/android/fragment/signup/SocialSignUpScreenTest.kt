package com.lanvarel.android.fragment.signup

import android.view.View
import android.widget.EditText
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.signin.SignInDialogFragment
import com.lanvarel.android.fragment.socialSignIn.SSOChoosePathDialogFragment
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
import server.AppScreens
import server.BackendServer
import session.prefs.PrefsStore

/**
 * Sign-up that a social network's sign-in began, from the launcher: the sign-in screen opens the
 * choose-path dialog for a Google identity that no account holds (as it does on the backend's
 * answer 15); Create, then the sign-up form with a password, makes the account with the identity
 * linked and ends signed in, the dialogs closed.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.signup.social"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SocialSignUpScreenTest {

    @get:Rule
    val screens = AppScreens()

    @Test
    fun createOfASocialSignInEndsSignedIn() {
        val main = screens.startFromLauncher()
        val form = openSignUpFormForGoogleIdentity(main)
        form.findViewById<View>(R.id.sign_up_button).performClick()

        val preferences = KoinJavaComponent.get<SharedPreferencesManager>(SharedPreferencesManager::class.java)
        screens.await { screens.fragments(main).takeIf { list -> list.none { it is SignUpDialogFragment || it is SSOChoosePathDialogFragment } } }
        screens.idle(1000)
        assertEquals("cara@example.com", preferences.takeIf { it.isSignedIn() }?.getAccount()?.loginEmailAddress())
        // The session: the API token that signing in with the linked identity gave.
        assertTrue(KoinJavaComponent.get<PrefsStore>(PrefsStore::class.java).newApiToken.isNullOrEmpty().not())
    }

    /**
     * From the sign-in screen: the first Sign up finds the backend out of reach and the form stays
     * open; the second, with the backend back, makes the account, and sign-in, choose-path and
     * sign-up all close, signed in.
     */
    @Test
    // A sandbox of its own: the app's single instances (the account service) are made once a sandbox.
    @Config(instrumentedPackages = ["com.lanvarel.android.fragment.signup.retry"])
    fun aSocialSignUpThatFailedOnceEndsSignedInOnTheNextTry() {
        val main = screens.startFromLauncher()
        screens.nav(main).navigate(R.id.action_global_navigate_to_sign_in, SignInDialogFragment.SignInArguments.createArguments("MyRedbox"))
        screens.await { (screens.fragments(main).lastOrNull() as? SignInDialogFragment)?.view }
        val form = openSignUpFormForGoogleIdentity(main)

        val port = screens.server.port()
        screens.server.stop()
        form.findViewById<View>(R.id.sign_up_button).performClick()
        screens.idle(1000)
        screens.await { (screens.fragments(main).lastOrNull() as? SignUpDialogFragment)?.view }
        val backend = BackendServer.start(port)
        try {
            form.findViewById<View>(R.id.sign_up_button).performClick()
            screens.await { screens.fragments(main).takeIf { list ->
                list.none { it is SignInDialogFragment || it is SSOChoosePathDialogFragment || it is SignUpDialogFragment } } }
            screens.idle(1000)
            val preferences = KoinJavaComponent.get<SharedPreferencesManager>(SharedPreferencesManager::class.java)
            assertEquals("cara@example.com", preferences.takeIf { it.isSignedIn() }?.getAccount()?.loginEmailAddress())
        } finally {
            backend.stop()
        }
    }

    /**
     * The sign-up options that linking a social sign-in to an account opens, filled from the account
     * (as the link's sign-in opens them): Done without picking a date keeps the account's birthday.
     */
    @Test
    // A sandbox of its own: the app's single instances (the account service) are made once a sandbox.
    @Config(instrumentedPackages = ["com.lanvarel.android.fragment.signup.options"])
    fun signUpOptionsFromALinkedAccountKeepItsBirthday() {
        val main = screens.startFromLauncher()
        screens.signIn()
        screens.nav(main).navigate(R.id.action_global_navigate_to_sign_up_options,
            SignUpOptionsFragment.buildArguments("Ana", "Reyes", "62701", "1990-04-12"))
        val options = screens.await { screens.allFragments(main).firstOrNull { it is SignUpOptionsFragment }?.view }
        assertEquals("April 12", options.findViewById<EditText>(R.id.signUpDialogBirthday).text.toString())
        options.findViewById<View>(R.id.signupDialogDoneBtn).performClick()

        screens.await { screens.fragments(main).takeIf { list -> list.none { it is SignUpOptionsFragment } } }
        screens.idle(1000)
        assertEquals("04-12", screens.account().get("birthday").asString)
    }

    /**
     * Opens the choose-path dialog for Cara's Google identity, as the sign-in screen does on the
     * backend's answer 15, takes Create and Continue, and types a password into the sign-up form.
     */
    private fun openSignUpFormForGoogleIdentity(main: MainActivity): View {
        screens.nav(main).navigate(R.id.action_global_navigate_to_sso_choose_path_fragment,
            SSOChoosePathDialogFragment.createArguments("cara@example.com", "Cara", "Diaz", "google-cara-token", "GOOGLE"))
        val path = screens.await { (screens.fragments(main).lastOrNull() as? SSOChoosePathDialogFragment)?.view }
        path.findViewById<View>(R.id.createRedboxAccountBtn).performClick()
        path.findViewById<View>(R.id.continueBtn).performClick()
        val form = screens.await { (screens.fragments(main).lastOrNull() as? SignUpDialogFragment)?.view }
        form.findViewById<EditText>(R.id.password_edit_text).setText("Sunset2024")
        return form
    }
}
