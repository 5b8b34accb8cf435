package app.signin

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.ServiceConfig
import sdk.getModule
import app.wishlist.WishlistRepository
import app.wishlist.WishlistRepositoryImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import account.AccountManager
import account.service.GeocoderDefaults
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.service.util.ServiceCallback
import com.lanvarel.android.util.AccountListener
import com.lanvarel.android.service.exception.RemoteServiceException
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.singletons.ApplicationRepository
import android.provider.Settings
import store.repository.StoreRepositoryImpl
import com.lanvarel.android.singletons.SharedPreferencesManager
import keystore.FakeAndroidKeyStore
import keystore.KeystoreFactory
import keystore.KeystoreOperations
import java.net.InetAddress
import java.security.Security
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppBackend

/**
 * Signing in with email and password through the account service the sign-in screen calls, against
 * the backend stand-in: the right password signs in, keeps the account and tells the account
 * listeners; a wrong one brings the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.signin"])
class SignInWithPasswordTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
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
        }, getModule())
        ServiceConfig.initialize(context)
        // A device has an Android id; the emulated one has none until it is set.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        val template = MockWebServer()
        template.enqueue(MockResponse().setBody(
            """{"redbox_api_url": "http://127.0.0.1:${backend.server.port()}/api/", "api_base_url": "http://127.0.0.1:${backend.server.port()}/"}"""))
        template.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${template.port}/")
        val fetch = FirebaseRemoteConfig.getInstance().fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        FirebaseRemoteConfig.getInstance().activate()
        template.shutdown()
    }

    @After
    fun stop() {
        backend.stop()
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    /** Signs in as the sign-in screen's view model does, through the account service's sign-in call. */
    private fun signIn(password: String): Any {
        var outcome: Any? = null
        GeocoderDefaults.instance.signIn("ana@example.com", password, null, null, true, object : ServiceCallback<Account> {
            override fun onSuccess(result: Account?) { outcome = result }
            override fun onFailure(t: Throwable) { outcome = t }
        })
        return backend.awaitMain { outcome }
    }

    @Test
    fun rightPasswordSignsInAndAWrongOneShowsTheServersError() {
        var heard: Account? = null
        AccountManager.register(javaClass, object : AccountListener {
            override fun onAccountChanged(account: Account) { heard = account }
            override fun onAccountCleared() = Unit
        })
        val refused = signIn("wrong")
        assertEquals("The email or password is incorrect.", (refused as RemoteServiceException).serviceMessage)
        assertFalse(GlobalContext.get().get<SharedPreferencesManager>().isLoggedIn())

        val account = signIn("Secret123") as Account
        assertEquals("ana@example.com", account.loginEmailAddress())
        assertEquals("ana@example.com", heard?.loginEmailAddress())
        assertTrue(GlobalContext.get().get<SharedPreferencesManager>().isLoggedIn())
    }
}
