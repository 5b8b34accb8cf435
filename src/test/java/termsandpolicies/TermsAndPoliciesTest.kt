package termsandpolicies

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.general.WebViewFragment
import com.lanvarel.android.fragment.termsandpolicies.TermsAndPoliciesFragment
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The terms and policies page as the account menu opens it in MainActivity (App's Koin, the nav
 * graph): choosing the terms of use opens them in the web view, at the address the remote config
 * names (the backend stand-in on 127.0.0.1).
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["termsandpolicies"])
class TermsAndPoliciesTest {
    private val server = BackendServer.start(0)
    private val backendUrl = "http://127.0.0.1:${server.port()}"
    private val template = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"api_base_url": "$backendUrl/", "base_url": "$backendUrl", "use_terms_url": "$backendUrl/web/use-terms"}""")
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    init {
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        template.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun theTermsPageOpensTheTermsOfUse() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("use_terms_url").takeIf { it.startsWith(backendUrl) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val host = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment
        host.navController.navigate(R.id.action_global_navigate_to_terms_and_policies)
        idle(500)

        val terms = host.childFragmentManager.primaryNavigationFragment as TermsAndPoliciesFragment
        val list = terms.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "Terms of Use" }
        row.performClick()
        idle(500)

        val page = host.childFragmentManager.primaryNavigationFragment as WebViewFragment
        val webView = page.requireView().findViewById<WebView>(R.id.moreFragmentWebViewWebView)
        assertEquals("$backendUrl/web/use-terms", shadowOf(webView).lastLoadedUrl)
    }

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            idle(100)
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer")
    }
}
