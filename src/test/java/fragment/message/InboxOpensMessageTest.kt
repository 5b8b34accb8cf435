package fragment.message

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.firebase.MyFirebaseMessagingService
import com.lanvarel.android.fragment.message.MessageListFragment
import com.lanvarel.android.fragment.message.MessageWebViewFragment
import java.io.File
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

/**
 * The messages inbox as the app opens it (App's Koin, MainActivity's home tab and its message
 * icon): a campaign that reached the device as a Localytics push, through the app's Firebase
 * messaging service, is listed, and opening it shows its message.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["fragment.message"])
class InboxOpensMessageTest {
    private val server = BackendServer.start(0)
    private val backendUrl = "http://127.0.0.1:${server.port()}"
    private val template = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"api_base_url": "$backendUrl/", "base_url": "$backendUrl"}""")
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
    fun theInboxOpensAMessage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("api_base_url").takeIf { it == "$backendUrl/" } }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("inbox").addData("ll",
                """{"campaignId": 41, "title": "Weekend deal", "summary": "Rent two nights, pay for one",
                   "html": "<html><body>Two nights for the price of one.</body></html>"}""").build())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        val home = shown(main).requireView()
        assertEquals("1", home.findViewById<TextView>(R.id.txtMessageCount).text.toString())
        home.findViewById<android.view.View>(R.id.message_icon).performClick()
        idle(500)

        val inbox = shown(main) as MessageListFragment
        val list = inbox.requireView().findViewById<RecyclerView>(R.id.messageListRecycler)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Weekend deal", row.findViewById<TextView>(R.id.viewHolderCampaignMessageTitle).text.toString())
        row.findViewById<android.view.View>(R.id.viewHolderCampaignMessageEntryLayout).performClick()
        idle(500)

        val message = shown(main) as MessageWebViewFragment
        val url = shadowOf(message.requireView().findViewById<WebView>(R.id.message_webview)).lastLoadedUrl
        assertTrue(File(Uri.parse(url).path!!).readText().contains("Two nights for the price of one."))
    }

    private fun shown(main: MainActivity): Fragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment
        return host.childFragmentManager.fragments.last()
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
