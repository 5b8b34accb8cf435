package perks3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvarel.android.activity.R
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.service.exception.RemoteServiceException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.AppScreens
import server.accountOf

/**
 * Perks sign-up as the app reaches it (App, SplashActivity, MainActivity, the my-redbox tab's perks
 * page) against the backend stand-in on 127.0.0.1: a signed-in account that is not in Perks yet
 * gets the sign-up landing; signing up enrols it on the server and the perks sections replace the
 * landing; a refused enrolment hands the server's error to the landing's listener and leaves it.
 * One test a class: the account service the app keeps for the process holds the first test's Koin
 * objects.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["perks3", "welsabex"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PerksSignUpTest {

    @get:Rule
    val screens = AppScreens()
    private val server get() = screens.server

    @Before
    fun benIsNotInPerks() {
        // The seeded ben@example.com, not in Perks yet.
        synchronized(server) { perks().add("currentTier", null) }
    }

    @Test
    fun perksSignUpEnrolsTheSignedInAccountAndARefusalBringsTheServersError() {
        val main = screens.startFromLauncher()
        screens.signIn("ben@example.com", "Popcorn42")

        // The password was changed on another device since this one signed in: the server refuses.
        synchronized(server) { server.accountOf("ben@example.com").addProperty("password", "Changed99") }
        val refused = screens.await { signUpLanding(openPerksPage(main)) }
        var refusal: Throwable? = null
        refused.setListener(object : PerksSignUpFragment.PerksSignUpListener {
            override fun onSuccess() = Unit
            override fun onFailure(throwable: Throwable) { refusal = throwable }
        })
        refused.requireView().findViewById<View>(R.id.signUpPerksBtn).performClick()
        assertEquals("The email or password is incorrect.", (screens.await { refusal } as RemoteServiceException).serviceMessage)
        assertTrue(refused.isResumed)
        assertTrue(synchronized(server) { perks().get("currentTier").isJsonNull })

        // Changed back there; the tab opened again signs the account up.
        synchronized(server) { server.accountOf("ben@example.com").addProperty("password", "Popcorn42") }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_home_widgets
        screens.idle(500)
        val perksPage = openPerksPage(main)
        screens.await { signUpLanding(perksPage) }.requireView().findViewById<View>(R.id.signUpPerksBtn).performClick()
        screens.await { perksPage.requireView().findViewById<View>(R.id.fragment_container).takeIf { it.visibility == View.GONE } }
        assertEquals("MEMBER", synchronized(server) { perks().get("currentTier").asString })
    }

    private fun perks() = server.accountOf("ben@example.com").getAsJsonObject("perks")

    private fun signUpLanding(perksPage: Fragment) =
        perksPage.childFragmentManager.findFragmentById(R.id.fragment_container) as? PerksSignUpFragment

    /** Opens the my-redbox tab; its first page is the perks page. */
    private fun openPerksPage(main: AppCompatActivity): WelsaBexFragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_myredbox
        val tab = screens.await { screens.shown(main) as? MyRedboxFragment }
        return screens.await { tab.childFragmentManager.fragments.firstOrNull { it is WelsaBexFragment && it.view != null } as WelsaBexFragment? }
    }
}
