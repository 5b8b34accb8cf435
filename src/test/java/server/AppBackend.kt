package server

import analytics.LocalyticsAnalytics
import analytics2.AnalyticsTracker
import analytics3.AnalyticsBundleMapper
import analytics3.AnalyticsPropertiesMapper
import analytics3.EventParamMapper
import analytics4.OnDemandAnalytics
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.auth.RedboxAuthInterceptor
import app.config.ServiceConfig
import app.di2.TestSdkConfiguration
import app.graphql.GraphQlClient
import app.wishlist.WishlistRepository
import app.wishlist.WishlistRepositoryImpl
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import java.net.InetAddress
import java.security.Security
import java.time.Duration
import keystore.FakeAndroidKeyStore
import keystore.KeystoreFactory
import keystore.KeystoreOperations
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import session.prefs.PrefsStore
import store.repository.StoreRepositoryImpl

/**
 * The backend stand-in on 127.0.0.1 with the app's GraphQL client joined to it as the app joins
 * it (Koin singles, the SDK configuration, the api_base_url and redbox_api_url remote-config
 * settings). Call stop() in @After.
 */
class AppBackend(vararg modules: Module) {
    val server: BackendServer = BackendServer.start(0)
    private val template = MockWebServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()

    init {
        template.enqueue(MockResponse().setBody(
            """{"api_base_url": "http://127.0.0.1:${server.port()}/", "redbox_api_url": "http://127.0.0.1:${server.port()}/api/"}"""))
        template.start(InetAddress.getByName("127.0.0.1"), 0)
        joinBackend("http://127.0.0.1:${template.port}/", true, *modules)
    }

    companion object {
        /**
         * The backend with the app's REST account services joined as well, as the sign-in and cart
         * screens reach them (keystore, preferences, cookie jar, repositories, service strings, the
         * device's Android id); the REST base URL is the stand-in's /api/.
         */
        fun withAccountServices(vararg modules: Module): AppBackend {
            Security.insertProviderAt(FakeAndroidKeyStore(), 1)
            val backend = AppBackend(module {
                single<KeystoreOperations> { KeystoreFactory.create(get()) }
                single { SharedPreferencesManager(get()) }
                single { SmartSharedPreferencesCookieJar(get()) }
                single { ApplicationRepository(get()) }
                single<StoreRepository> { StoreRepositoryImpl() }
                single<WishlistRepository> { WishlistRepositoryImpl() }
            }, *modules)
            ServiceConfig.initialize(backend.context)
            // A device has an Android id; the emulated one has none until it is set.
            Settings.Secure.putString(backend.context.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
            return backend
        }
    }

    /** Signs the seeded account in: the app keeps its token for the GraphQL client to send. */
    fun signIn() {
        PrefsStore(context).newApiToken = server.issueTokens("ana@example.com").get("Token").asString
    }

    /** The session token the REST sign-in gives the seeded account (the cookie the app keeps). */
    fun restSession(): String = server.issueTokens("ana@example.com").get("Token").asString

    /** The seeded account as the backend holds it. */
    fun account(): com.google.gson.JsonObject = server.account("ana@example.com")

    fun stop() {
        leaveBackend()
        server.stop()
        template.shutdown()
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }
}

/**
 * Joins the app's GraphQL client to a backend as the app joins it: Koin singles (the app's, then
 * [modules]), the SDK configuration, and the remote-config template at [templateUrl], fetched and
 * activated unless [fetched] is false (then the app fetches it). Undo with [leaveBackend].
 */
internal fun joinBackend(templateUrl: String, fetched: Boolean, vararg modules: Module) {
    val context = ApplicationProvider.getApplicationContext<Application>()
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
    FirebaseApp.initializeApp(context)
    System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, templateUrl)
    if (!fetched) return
    val config = FirebaseRemoteConfig.getInstance()
    val fetch = config.fetch(0)
    while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
    config.activate()
}

internal fun leaveBackend() {
    stopKoin()
    System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
}

/**
 * Runs the main looper until read() answers (the app's calls come back on the main thread), moving
 * its clock on by [step] each round, for at most [millis] ms.
 */
fun <T> awaitMain(step: Duration = Duration.ZERO, millis: Long = 10_000, read: () -> T?): T {
    val until = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < until) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        read()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("no answer in time; toast: " + ShadowToast.getTextOfLatestToast())
}
