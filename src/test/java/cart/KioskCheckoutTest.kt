package cart

import account.service.CartManager
import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import app.config.ServiceConfig
import app.wishlist.WishlistRepository
import app.wishlist.WishlistRepositoryImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.client.cookie.SmartSharedPreferencesCookieJar
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.singletons.ApplicationRepository
import com.lanvarel.android.singletons.SharedPreferencesManager
import java.net.InetAddress
import java.security.Security
import keystore.FakeAndroidKeyStore
import keystore.KeystoreFactory
import keystore.KeystoreOperations
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.AppBackend
import store.repository.StoreRepositoryImpl

/**
 * The kiosk checkout job through the app's cart (GlobalCartService) against the backend stand-in:
 * the cart checked out with the account's card carries the server's order number, which the
 * confirmation screen reads; a bad promo code and an expired card bring the server's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["cart", "account.service", "com.lanvarel.android.client"])
class KioskCheckoutTest {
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
        })
        ServiceConfig.initialize(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "android-id-1")
        val base = "http://127.0.0.1:${backend.server.port()}/"
        val template = MockWebServer()
        template.enqueue(MockResponse().setBody("""{"redbox_api_url": "${base}api/", "api_base_url": "$base"}"""))
        template.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${template.port}/")
        val fetch = FirebaseRemoteConfig.getInstance().fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        FirebaseRemoteConfig.getInstance().activate()
        template.shutdown()
        // Signed in as the seeded account: the session cookie the sign-in answer sets.
        val token = backend.restSession()
        GlobalContext.get().get<SmartSharedPreferencesCookieJar>()
            .saveFromResponse(base.toHttpUrl(), listOf(Cookie.parse(base.toHttpUrl(), "session=$token; Path=/")!!))
    }

    @After
    fun stop() {
        backend.stop()
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    /** Runs one cart call; answers the error message it brings, or null on success. */
    private fun cartCall(call: (CartManager.CartListener) -> Unit): CharSequence? {
        var answer: Array<CharSequence?>? = null
        call(object : CartManager.CartListener {
            override fun onError(errorType: com.lanvarel.android.model.cart.CartErrorsContainer.CartError.ErrorType?, errorMessage: CharSequence?) {
                answer = arrayOf(errorMessage ?: "")
            }

            override fun onAuthRequired() {
                answer = arrayOf("auth required")
            }

            override fun onSuccess2() {
                answer = arrayOf(null)
            }
        })
        return backend.awaitMain { answer }[0]
    }

    // One test: the cart client and the cart are the app's single instances, made once per run.
    @Test
    fun checkingOutTheCartGivesTheServersOrderNumberAndBadPromoOrExpiredCardTheirErrors() {
        // Kiosk 1001 has title 2001 in stock; the account's card is 701.
        assertNull(cartCall { GlobalCartService.addItems2(null, listOf(2001), null, 1001, false, false, false, it, 2f, null) })
        assertEquals("The promo code is not valid.", cartCall { GlobalCartService.addPromoCode2("NOTACODE", it) }.toString())
        assertNull(cartCall { GlobalCartService.useCreditCard2(701, it) })
        assertNull(cartCall { GlobalCartService.checkout2(it) })
        val transactions = backend.account().getAsJsonArray("physicalTransactions")
        assertEquals(transactions.last().asJsonObject.get("id").asLong, GlobalCartService.cart2.transactionId)

        backend.account().getAsJsonArray("cards")[0].asJsonObject.addProperty("year", "2020")
        assertNull(cartCall { GlobalCartService.addItems2(null, listOf(2001), null, 1001, false, false, false, it, 2f, null) })
        assertEquals("The card has expired.", cartCall { GlobalCartService.useCreditCard2(701, it) }.toString())
    }
}
