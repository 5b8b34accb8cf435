package myredbox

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
import com.google.android.material.tabs.TabLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.ShadowRetrofitPlatform
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.SplashActivity
import com.lanvarel.android.myredbox.view.MyRedboxFragment
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import com.lanvarel.android.myredbox.view.MyRedboxSignInSignUp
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

/**
 * The my-redbox (account) tab of MainActivity's bottom navigation, as the app starts it (App,
 * SplashActivity, MainActivity) against the backend stand-in on 127.0.0.1: signed out it offers
 * sign-in and sign-up; signed in it shows the perks, wish list and library pages, and its profile
 * button opens the account hub menu. One test a class: the account service the app keeps for the
 * process holds the first test's Koin objects.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.myredbox", "retrofit2"], shadows = [ShadowRetrofitPlatform::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MyRedboxTabTest {

    @Before
    fun start() {
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
        // The saved sign-in is encrypted with a key of the device's key store.
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    @Test
    fun theAccountTabOffersSignInWhenSignedOutAndTheAccountMenuWhenSignedIn() {
        val main = startFromLauncher()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        tabs.selectedItemId = R.id.navigation_myredbox
        val entry = await { shownFragment(main) as? MyRedboxSignInSignUp }
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_in).visibility)
        assertEquals(View.VISIBLE, entry.requireView().findViewById<View>(R.id.button_sign_up).visibility)

        val login = LoginViewModel()
        login.login("ana@example.com", "Secret123", "test")
        await { login.success.value }
        tabs.selectedItemId = R.id.navigation_home_widgets
        idle(500)
        tabs.selectedItemId = R.id.navigation_myredbox
        val tab = await { shownFragment(main) as? MyRedboxFragment }
        val pages = tab.requireView().findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("MY PERKS", "WISH LIST", "LIBRARY"), (0 until pages.tabCount).map { pages.getTabAt(it)!!.text.toString() })

        tab.requireView().findViewById<View>(R.id.profile_icon).performClick()
        val menu = await { host(main).childFragmentManager.fragments.firstOrNull { it is MyRedboxMenuFragment && it.view != null } }
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.account_settings).visibility)
        assertEquals(View.VISIBLE, menu.requireView().findViewById<View>(R.id.menu_item_sign_out).visibility)
    }

    /** Creates the Application, waits for its remote config, then starts the launcher and what it opens. */
    private fun startFromLauncher(): AppCompatActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // A device has an ANDROID_ID (the app's device id); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("redbox_api_url").takeIf { it == "$backendUrl/api/" } }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle(1500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1000)
        return main
    }

    private fun host(main: AppCompatActivity) =
        main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment

    private fun shownFragment(main: AppCompatActivity): Fragment? = host(main).childFragmentManager.primaryNavigationFragment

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
