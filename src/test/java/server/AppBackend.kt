package server

import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.AnalyticsPropertiesMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import session.prefs.PrefsStore

/**
 * The backend stand-in on 127.0.0.1 with the app's GraphQL client joined to it as the app joins
 * it (Koin singles, the SDK configuration, the api_base_url remote-config setting). Call stop()
 * in @After.
 */
class AppBackend(vararg modules: Module) {
    val server: BackendServer = BackendServer.start(0)
    private val template = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        startKoin {
            androidContext(context)
            modules(module {
                single { PrefsStore(get()) }
                single { RedboxAuthInterceptor() }
                single { LocalyticsAnalytics(AnalyticsPropertiesMapper.instance) }
                single {
                    AnalyticsTracker(OnDemandAnalytics(), FirebaseAnalytics.getInstance(context),
                        AnalyticsBundleMapper.instance, EventParamMapper.eventParamMapper)
                }
                single { GraphQlClient() }
            }, *modules)
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        template.enqueue(MockResponse().setBody("""{"api_base_url": "http://127.0.0.1:${server.port()}/"}"""))
        template.start(InetAddress.getByName("127.0.0.1"), 0)
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${template.port}/")
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
    }

    /** Signs the seeded account in: the app keeps its token for the GraphQL client to send. */
    fun signIn() {
        PrefsStore(context).newApiToken = server.issueTokens("ana@example.com").get("Token").asString
    }

    /** The session token the REST sign-in gives the seeded account (the cookie the app keeps). */
    fun restSession(): String = server.issueTokens("ana@example.com").get("Token").asString

    /** The seeded account as the backend holds it. */
    fun account(): com.google.gson.JsonObject = server.account("ana@example.com")

    /** Runs the main looper until read() answers (the app's calls come back on the main thread). */
    fun <T> awaitMain(read: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the backend stand-in")
    }

    fun stop() {
        stopKoin()
        server.stop()
        template.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }
}
