package app.deeplink

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.app.App
import com.lanvarel.android.search.view.SearchFragment
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/**
 * Deep links as Android hands them on: the manifest's intent filter gives an rbapp:// link to
 * MainActivity, which routes its path to a tab with the link's arguments. And the prompt for the
 * notification permission, which MainActivity asks from the second launch on.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["app.deeplink"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkOpensItsScreenTest {

    @Before
    fun pointRemoteConfigAtTheBackend() {
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
    }

    @After
    fun stop() {
        stopKoin()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun searchLinkOpensTheSearchTabWithItsQuery() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rbapp://rb/search?searchQuery=harbor"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val handler = app().packageManager.queryIntentActivities(link, 0).single().activityInfo
        assertEquals(MainActivity::class.java.name, handler.name)

        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        idle(1000)

        assertEquals(R.id.navigation_search, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        val host = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is SearchFragment)
        assertEquals("harbor", main.findViewById<EditText>(R.id.searchEditText).text.toString())
    }

    @Test
    fun notificationPermissionIsAskedFromTheSecondLaunchWhileNotificationsAreOff() {
        val app = app()
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val launch = Intent(app, MainActivity::class.java)

        val first = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        idle(500)
        assertNull(shadowOf(first).lastRequestedPermission)

        val second = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        idle(500)
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), shadowOf(second).lastRequestedPermission.requestedPermissions.toList())
    }

    private fun app(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App)
        // A device has an ANDROID_ID (the app's device id); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val until = System.currentTimeMillis() + 15_000
        while (RemoteConfig.stringValue("api_base_url") != backendUrl && System.currentTimeMillis() < until) {
            idle(100)
            Thread.sleep(20)
        }
        assertEquals(backendUrl, RemoteConfig.stringValue("api_base_url"))
        return app
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    companion object {
        private val server: BackendServer = BackendServer.start(0)
        private val backendUrl = "http://127.0.0.1:${server.port()}"

        /** The remote-config template: the defaults' settings that name the stand-in, on this backend's port. */
        private val template = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    MockResponse().setBody("""{"api_base_url": "$backendUrl", "base_url": "$backendUrl"}""")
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
