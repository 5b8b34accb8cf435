package server

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import session.prefs.PrefsStore

/**
 * A MockWebServer on 127.0.0.1 that answers the app's GraphQL requests with [answer], reached as the app reaches its
 * backend: Koin holds the GraphQlClient and its auth interceptor, and the base URL is a remote-config setting fetched
 * from this server. Test classes that use it run in a sandbox of their own, so the fetched config stays theirs.
 * settings: more remote-config settings, given the server's URL; modules: more Koin modules.
 */
class GraphQlTestServer(
    private val settings: (url: String) -> Map<String, String> = { emptyMap() },
    private val modules: List<Module> = emptyList(),
    private val answer: (RecordedRequest) -> String,
) {
    val server = MockWebServer()
    private val url get() = "http://127.0.0.1:${server.port}"

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody(Gson().toJson(mapOf("api_base_url" to "$url/") + settings(url)))
                else -> MockResponse().setHeader("Content-Type", "application/json").setBody(answer(request))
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
            }, *modules.toTypedArray())
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "$url/template")
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
        server.takeRequest()
    }

    fun stop() {
        stopKoin()
        server.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }
}
