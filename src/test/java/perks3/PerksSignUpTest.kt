package perks3

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import app.signin.LoginViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.ShadowRetrofitPlatform
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.SplashActivity
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.service.exception.RemoteServiceException
import java.net.InetAddress
import java.security.Security
import keystore.FakeAndroidKeyStore
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.BackendServer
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
@Config(instrumentedPackages = ["perks3", "welsabex", "retrofit2"], shadows = [ShadowRetrofitPlatform::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PerksSignUpTest {

    @Before
    fun start() {
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
        // The saved sign-in is encrypted with a key of the device's key store.
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
        // The seeded ben@example.com, not in Perks yet.
        synchronized(server) { perks().add("currentTier", null) }
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    @Test
    fun perksSignUpEnrolsTheSignedInAccountAndARefusalBringsTheServersError() {
        val main = startFromLauncher()
        val login = LoginViewModel()
        login.login("ben@example.com", "Popcorn42", "test")
        await { login.success.value }

        // The password was changed on another device since this one signed in: the server refuses.
        synchronized(server) { server.accountOf("ben@example.com").addProperty("password", "Changed99") }
        val refused = await { signUpLanding(openPerksPage(main)) }
        var refusal: Throwable? = null
        refused.setListener(object : PerksSignUpFragment.PerksSignUpListener {
            override fun onSuccess() = Unit
            override fun onFailure(throwable: Throwable) { refusal = throwable }
        })
        refused.requireView().findViewById<View>(R.id.signUpPerksBtn).performClick()
        assertEquals("The email or password is incorrect.", (await { refusal } as RemoteServiceException).serviceMessage)
        assertTrue(refused.isResumed)
        assertTrue(synchronized(server) { perks().get("currentTier").isJsonNull })

        // Changed back there; the tab opened again signs the account up.
        synchronized(server) { server.accountOf("ben@example.com").addProperty("password", "Popcorn42") }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_home_widgets
        idle(500)
        val perksPage = openPerksPage(main)
        await { signUpLanding(perksPage) }.requireView().findViewById<View>(R.id.signUpPerksBtn).performClick()
        await { perksPage.requireView().findViewById<View>(R.id.fragment_container).takeIf { it.visibility == View.GONE } }
        assertEquals("MEMBER", synchronized(server) { perks().get("currentTier").asString })
    }

    private fun perks() = server.accountOf("ben@example.com").getAsJsonObject("perks")

    private fun signUpLanding(perksPage: Fragment) =
        perksPage.childFragmentManager.findFragmentById(R.id.fragment_container) as? PerksSignUpFragment

    /** Opens the my-redbox tab; its first page is the perks page. */
    private fun openPerksPage(main: AppCompatActivity): WelsaBexFragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_myredbox
        val tab = await {
            (main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? MyRedboxFragment
        }
        return await { tab.childFragmentManager.fragments.firstOrNull { it is WelsaBexFragment && it.view != null } as WelsaBexFragment? }
    }

    private fun startFromLauncher(): AppCompatActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A device has an ANDROID_ID (the app's device id); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("redbox_api_url").takeIf { it == "$backendUrl/api/" } }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle(1500)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle(1000)
        return main
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until read() answers (the app's requests come back on the main thread). */
    private fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            idle(100)
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the screen did not show the backend's answer")
    }

    companion object {
        private val server: BackendServer = BackendServer.start(0)
        private val backendUrl = "http://127.0.0.1:${server.port()}"

        /** The remote-config template: the defaults' settings that name the stand-in, on this backend's port. */
        private val template = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    """{"api_base_url": "$backendUrl", "base_url": "$backendUrl", "redbox_api_url": "$backendUrl/api/"}""")
            }
            start(InetAddress.getByName("127.0.0.1"), 0)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server.stop()
            template.shutdown()
        }
    }
}
