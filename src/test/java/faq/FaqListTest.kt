package faq

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.faq.FaqDialogFragment
import com.lanvarel.android.faq.FaqItemFragment
import com.lanvarel.android.faq.FaqLoader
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
 * The FAQ screen as the Plus benefits page opens it in MainActivity (App's Koin, the nav graph):
 * it lists the sections of the FAQ list the backend stand-in on 127.0.0.1 serves.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["faq"])
class FaqListTest {
    private val server = BackendServer.start(0)
    private val backendUrl = "http://127.0.0.1:${server.port()}"
    private val template = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"api_base_url": "$backendUrl/", "base_url": "$backendUrl", "redbox_plus_faq": "$backendUrl/web/redbox-plus-faq"}""")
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
    fun theFaqScreenListsTheServersSections() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("redbox_plus_faq").takeIf { it.startsWith(backendUrl) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val host = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment
        host.navController.navigate(R.id.action_global_navigate_to_faq_dialog_fragment,
            FaqDialogFragment.createArguments(faqType = FaqLoader.FaqType.REDBOX_PLUS_FAQ, title = "Plus FAQ"))
        idle(500)

        val faq = host.childFragmentManager.fragments.last() as FaqDialogFragment
        val section = await { faq.childFragmentManager.findFragmentByTag("Plus") as? FaqItemFragment }
        val texts = section.requireView().findViewById<RecyclerView>(R.id.recycler_view_for_text)
        assertEquals(1, texts.adapter!!.itemCount)
        assertEquals("Plus FAQ", faq.requireView().findViewById<TextView>(R.id.title_faq).text.toString())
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
