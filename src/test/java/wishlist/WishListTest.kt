package wishlist

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.sdk.api.Result
import java.net.InetAddress
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import session.prefs.PrefsStore

/** The wish list job: a title added through WishListManager is listed until it is removed. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config that points at the backend here is a fresh one.
@Config(application = Application::class, instrumentedPackages = ["wishlist"])
class WishListTest {
    private val backend = BackendServer.start(0)
    private val configServer = MockWebServer()

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
        configServer.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun aTitleAddedToTheWishListIsListedUntilRemoved() = runBlocking {
        val base = "http://127.0.0.1:${backend.port()}/"
        configServer.enqueue(MockResponse().setBody("""{"api_base_url": "$base"}"""))
        configServer.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxAuthInterceptor() }
                single { GraphQlClient() }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        // The backend's base URL is a remote-config setting, fetched as the app fetches it.
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, configServer.url("/template").toString())
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
        // Signed in as the seeded account through the REST sign-in.
        val login = Request.Builder().url(base + "api/login")
            .post("""{"username":"ana@example.com","password":"Secret123"}""".toRequestBody("application/json".toMediaType()))
        PrefsStore(context).newApiToken = OkHttpClient().newCall(login.build()).execute().use { JSONObject(it.body!!.string()).getString("Token") }

        val manager = WishListManager()
        assertEquals(Result.Success(true), manager.addToWishList("41003"))
        assertTrue((manager.getWishList() as Result.Success).data.any { it.productGroupId == 41003 })
        manager.removeFromWishList("41003")
        assertFalse((manager.getWishList() as Result.Success).data.any { it.productGroupId == 41003 })
    }
}
