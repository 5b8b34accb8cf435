package com.lanvarel.android.activity

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import app.widget.adapter.WidgetPagingAdapter
import browse2.TitleGridAdapter
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.ShadowGoogleApiAvailability
import com.lanvarel.android.app.App
import com.lanvarel.android.browse.BrowseFragment
import com.lanvarel.android.browse.filter.BrowseFilterFragment
import com.lanvarel.android.search.view.SearchFragment
import com.lanvarel.android.watchfree.WatchFreeFragment
import com.lanvarel.android.widget.PageWidgetsFragment
import fragment.ResolvableErrorFragment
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
 * The program as Android starts it: the manifest's Application (App, which starts Koin with the
 * app's modules) and its launcher (SplashActivity), which opens MainActivity with the bottom
 * navigation; the tabs and their screens read the backend stand-in on 127.0.0.1, which the
 * remote config fetched at start points the app at.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.activity"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

    @Before
    fun pointRemoteConfigAtTheBackend() {
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
    }

    @After
    fun stop() {
        ShadowGoogleApiAvailability.reset()
        stopKoin()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun launcherOpensMainActivityOnTheHomeTab() {
        val main = startFromLauncher()
        assertEquals(R.id.navigation_home_widgets, main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
        assertTrue(shownFragment(main) is PageWidgetsFragment)
    }

    @Test
    fun withoutPlayServicesTheSplashShowsTheErrorAndGoesNoFurther() {
        ShadowGoogleApiAvailability.availability = ConnectionResult.SERVICE_MISSING
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launchIntent()).setup().get()
        idle(3000)
        assertTrue(splash.supportFragmentManager.findFragmentById(R.id.activity_splash_fragment_container) is ResolvableErrorFragment)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun eachTabOpensItsFragment() {
        val main = startFromLauncher()
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        val expected = linkedMapOf(
            R.id.navigation_browse to BrowseFragment::class.java,
            R.id.navigation_search to SearchFragment::class.java,
            R.id.navigation_watch_free to WatchFreeFragment::class.java,
            R.id.navigation_home_widgets to PageWidgetsFragment::class.java,
        )
        for ((tab, screen) in expected) {
            tabs.selectedItemId = tab
            idle(500)
            assertEquals(screen, shownFragment(main).javaClass)
        }
    }

    @Test
    fun homeShowsTheWidgetsThatPageWidgetsQueryReturned() {
        val main = startFromLauncher()
        val list = await {
            listOf(R.id.recycler_low_end, R.id.recycler_nested).map { main.findViewById<RecyclerView>(it) }
                .firstOrNull { it.adapter is WidgetPagingAdapter && it.adapter!!.itemCount > 0 }
        }
        // The home store front of the seed: a carousel, two title reels and a reel collection.
        assertEquals(listOf("w-home-carousel", "w-home-new", "w-home-family", "w-home-collection"),
            (list.adapter as WidgetPagingAdapter).snapshot().items.map { it.id })
        // The reels' names, under their titles' box art.
        await { texts(list).takeIf { it.containsAll(listOf("New Releases", "Family Night")) } }
    }

    @Test
    fun browseAppliesAFilter() {
        val main = startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_browse
        val titles = { main.findViewById<RecyclerView>(R.id.recycler_view_browse_items)?.let { grid ->
            (grid.adapter as? TitleGridAdapter)?.snapshot()?.items?.mapNotNull { it.name }?.toSet() } }
        // The movies at the box: the seed's disc titles.
        await { titles()?.takeIf { it == setOf("Night Shift Detective", "Cold Summit", "Garden of Owls") } }

        main.findViewById<View>(R.id.filters_fab).performClick()
        val filter = await { navHost(main).childFragmentManager.fragments.filterIsInstance<BrowseFilterFragment>().firstOrNull()?.view }
        filter.findViewById<android.view.ViewGroup>(R.id.layout_rating_list).let { ratings ->
            (0 until ratings.childCount).map { ratings.getChildAt(it).findViewById<TextView>(R.id.filter_item_id) }.first { it.text == "R" }.performClick()
        }
        filter.findViewById<View>(R.id.button_apply_filter).performClick()
        // Rated R only.
        await { titles()?.takeIf { it == setOf("Night Shift Detective", "Garden of Owls") } }
    }

    @Test
    fun searchShowsResultsAndSaysWhenThereAreNone() {
        val main = startFromLauncher()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.navigation_search
        idle(500)
        main.findViewById<EditText>(R.id.searchEditText).setText("harbor")
        val results = await { main.findViewById<RecyclerView>(R.id.searchRecyclerView).takeIf { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) > 0 } }
        assertEquals(2, results.adapter!!.itemCount)

        main.findViewById<EditText>(R.id.searchEditText).setText("zzzz")
        val none = await { main.findViewById<TextView>(R.id.searchErrorTextView).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, main.findViewById<RecyclerView>(R.id.searchRecyclerView).visibility)
        assertTrue(none.text.isNotEmpty())
    }

    private fun launchIntent() = app().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

    /** Creates the Application, waits for its remote config, then starts the launcher and what it opens. */
    private fun startFromLauncher(): androidx.appcompat.app.AppCompatActivity {
        val intent = launchIntent()
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle(1500)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(1000)
        return main
    }

    private fun app(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is App)
        // A device has an ANDROID_ID (the app's device id); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("api_base_url").takeIf { it == backendUrl } }
        return app
    }

    private fun navHost(main: androidx.appcompat.app.AppCompatActivity) =
        main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment

    private fun shownFragment(main: androidx.appcompat.app.AppCompatActivity): Fragment =
        navHost(main).childFragmentManager.primaryNavigationFragment!!

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
