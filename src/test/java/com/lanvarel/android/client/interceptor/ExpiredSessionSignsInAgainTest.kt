package com.lanvarel.android.client.interceptor

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.ServiceConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.client.factory.OkHttpClientFactory
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.model.account.Credentials
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.singletons.ApplicationRepository
import android.provider.Settings
import store.repository.StoreRepositoryImpl
import app.wishlist.WishlistRepository
import app.wishlist.WishlistRepositoryImpl
import com.lanvarel.android.singletons.SharedPreferencesManager
import keystore.FakeAndroidKeyStore
import keystore.KeystoreFactory
import keystore.KeystoreOperations
import java.net.InetAddress
import java.security.Security
import java.util.concurrent.Executors
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppBackend

/**
 * A REST answer whose body says the session expired (errorCode 401) makes the app's client sign in
 * again with the stored credentials (against the backend stand-in) and send the request once more.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lanvarel.android.client.interceptor"])
class ExpiredSessionSignsInAgainTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val api = MockWebServer()
    private val backend: AppBackend

    init {
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
        backend = AppBackend(module {
            single<KeystoreOperations> { KeystoreFactory.create(get()) }
            single { SharedPreferencesManager(get()) }
            single { SmartSharedPreferencesCookieJar(get()) }
            single { ApplicationRepository(get()) }
            single<StoreRepository> { StoreRepositoryImpl() }
            single<WishlistRepository> { WishlistRepositoryImpl() }
        })
        ServiceConfig.initialize(context)
        // A device has an Android id; the emulated one has none until it is set.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        // The app's REST base URL is a remote-config setting: point it at the backend stand-in.
        val template = MockWebServer()
        template.enqueue(MockResponse().setBody(
            """{"redbox_api_url": "http://127.0.0.1:${backend.server.port()}/api/", "api_base_url": "http://127.0.0.1:${backend.server.port()}/"}"""))
        template.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${template.port}/")
        val fetch = FirebaseRemoteConfig.getInstance().fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        FirebaseRemoteConfig.getInstance().activate()
        template.shutdown()
        api.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    @After
    fun stop() {
        api.shutdown()
        backend.stop()
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    private fun callExpiringEndpoint(): String {
        api.enqueue(MockResponse().setBody("""{"d":{"success":false,"errorCode":"401","msg":"Session expired"}}"""))
        api.enqueue(MockResponse().setBody("""{"d":{"success":true,"data":{"balance":5}}}"""))
        val client = OkHttpClientFactory.createRedboxClient()
        val answer = Executors.newSingleThreadExecutor().submit<String> {
            client.newCall(Request.Builder().url(api.url("/api/account/getgiftcardbalance")).build()).execute().body!!.string()
        }
        // The re-sign-in answers on the main thread while the request waits for it.
        return backend.awaitMain { if (answer.isDone) answer.get() else null }
    }

    @Test
    fun signsInAgainOnItsErrorBodyAndRetriesOnce() {
        GlobalContext.get().get<SharedPreferencesManager>().apply {
            saveAccount(Gson().fromJson("""{"loginEmail":"ana@example.com"}""", Account::class.java))
            saveCredentials(Credentials("ana@example.com", "Secret123"))
        }
        assertEquals("""{"d":{"success":true,"data":{"balance":5}}}""", callExpiringEndpoint())
        assertEquals(2, api.requestCount)
    }

    @Test
    fun withNoStoredAccountTheErrorComesBackAsIs() {
        assertEquals("""{"d":{"success":false,"errorCode":"401","msg":"Session expired"}}""", callExpiringEndpoint())
        assertEquals(1, api.requestCount)
    }
}
