package server

import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import java.net.InetAddress
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The program's screens as Android runs them, on the backend stand-in: the manifest's App (with
 * @LazyApplication ON, created once the remote-config template that points it at this backend is
 * set), its start-up provider, and MainActivity with its NavHost. Call pointRemoteConfig() in
 * @Before, stop() in @After and shutdown() in @AfterClass. settings: more remote-config settings
 * (", \"key\": value" JSON members) of the template.
 */
class AppScreens(private val settings: String = "") {
    val server: BackendServer = BackendServer.start(0)
    private val backendUrl = "http://127.0.0.1:${server.port()}"
    private val template = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setBody("""{"api_base_url": "$backendUrl", "base_url": "$backendUrl", "redbox_api_url": "$backendUrl/api/"$settings}""")
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    fun pointRemoteConfig() {
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
    }

    /** Starts App (waiting for its remote config) and MainActivity as the launcher opens it. */
    fun startMain(): AppCompatActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The manifest's start-up provider (Robolectric creates none by itself): the process lifecycle.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        await { RemoteConfig.stringValue("api_base_url").takeIf { it == backendUrl } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        return main
    }

    /** The seeded account as the backend holds it. */
    fun account(): com.google.gson.JsonObject = server.account("ana@example.com")

    fun nav(main: AppCompatActivity): NavController = host(main).navController

    /** The fragment the NavHost shows. */
    fun shown(main: AppCompatActivity): Fragment? = host(main).childFragmentManager.primaryNavigationFragment

    private fun host(main: AppCompatActivity) =
        main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment

    /** Taps the view, or the Compose node, whose text starts with the given text; false if none is shown. */
    fun click(root: View, text: String): Boolean {
        if (root.visibility != View.VISIBLE) return false
        if (root is ViewRootForTest) {
            val node = find(root.semanticsOwner.rootSemanticsNode) { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(text) } == true &&
                    node.config.getOrNull(SemanticsActions.OnClick) != null
            } ?: return false
            node.config[SemanticsActions.OnClick].action!!.invoke()
            return true
        }
        if (root is TextView && root.text.startsWith(text) && root.isEnabled) return root.performClick()
        return root is ViewGroup && (0 until root.childCount).any { click(root.getChildAt(it), text) }
    }

    private fun find(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (match(node)) node else node.children.firstNotNullOfOrNull { find(it, match) }

    /** The texts of the visible text views under the view. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the main looper until read() answers (the app's requests come back on the main thread). */
    fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            idle(100)
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the screen did not show the backend's answer; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    fun stop() {
        stopKoin()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    fun shutdown() {
        server.stop()
        template.shutdown()
    }
}
