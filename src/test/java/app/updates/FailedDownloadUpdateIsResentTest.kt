package app.updates

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.DownloadAction
import app.di2.RedboxSdk
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.networking.model.Action
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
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
import session.prefs.PrefsStore

/** A download update the server does not take is kept, and sent again when the SDK resends missed updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.updates"])
class FailedDownloadUpdateIsResentTest {
    private val server = MockWebServer()
    private var answer = """{"errors": [{"message": "unavailable"}]}"""

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun aRefusedUpdateIsStoredThenResent() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody("""{"api_base_url": "http://127.0.0.1:${server.port}/"}""")
                else -> MockResponse().setHeader("Content-Type", "application/json").setBody(answer)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val context = ApplicationProvider.getApplicationContext<Application>()
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxAuthInterceptor() }
                single { GraphQlClient() }
                single { UpdatesStore(get()) }
                single<UpdatesRepository> { VideoService() }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        PrefsStore(context).newApiToken = "token-1"
        // The server's base URL is a remote-config setting: fetch a template that points it here.
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${server.port}/template")
        val fetch = FirebaseRemoteConfig.getInstance().fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        FirebaseRemoteConfig.getInstance().activate()
        server.takeRequest()

        val complete = Action(DownloadAction.COMPLETE.value, null, "ref-42", 42, null)
        assertTrue(VideoService().queueUpdates(setOf(complete)) is Result.Error)
        assertEquals("UpdateDownloadProgress", server.takeRequest(5, TimeUnit.SECONDS)!!.getHeader("X-APOLLO-OPERATION-NAME"))

        answer = """{"data": {"progress": {"updateDownload": "42"}}}"""
        coroutineScope { RedboxSdk.resendMissedDownloadActions(this) }

        val resent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(resent.body.readUtf8().contains("\"redboxTitleId\":\"42\""))
        assertTrue(UpdatesStore(context).takePendingUpdates().isEmpty())
    }
}
