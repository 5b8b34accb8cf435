package server

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.InetAddress
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import session.prefs.PrefsStore

/**
 * A MockWebServer on 127.0.0.1 that answers the app's GraphQL requests with [answer], reached as the app reaches its
 * backend: Koin holds the GraphQlClient and its auth interceptor, and the base URL is a remote-config setting fetched
 * from this server. Test classes that use it run in a sandbox of their own, so the fetched config stays theirs.
 */
class GraphQlTestServer(private val answer: (RecordedRequest) -> String) {
    val server = MockWebServer()

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/template" -> MockResponse().setBody("""{"api_base_url": "http://127.0.0.1:${server.port}/"}""")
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
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${server.port}/template")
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
