package myredbox.paymentmethod

import account.service.GeocoderDefaults
import android.app.Application
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.myredbox.myprofile.AddEditCreditCardDialogFragment
import com.lanvarel.android.myredbox.myprofile.paymentmethod.PaymentMethodDialogFragment
import com.lanvarel.android.service.util.ServiceCallback
import java.net.InetAddress
import java.security.Security
import java.time.Duration
import keystore.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import com.lanvarel.android.ShadowRetrofitPlatform

/**
 * The payment-method screen of the signed-in account, opened in MainActivity as the account menu
 * opens it (App's Koin, the nav graph), against the backend stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
// Retrofit answers on the main thread, as on a device.
@Config(instrumentedPackages = ["myredbox.paymentmethod", "retrofit2"], shadows = [ShadowRetrofitPlatform::class])
class AddCardTest {
    private val server = BackendServer.start(0)
    private val backendUrl = "http://127.0.0.1:${server.port()}"
    private val template = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"api_base_url": "$backendUrl/", "base_url": "$backendUrl", "redbox_api_url": "$backendUrl/api/"}""")
        }
        start(InetAddress.getByName("127.0.0.1"), 0)
    }

    init {
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
        template.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
        Security.removeProvider(FakeAndroidKeyStore.NAME)
    }

    @Test
    fun addingACardListsIt() {
        val main = startSignedIn()
        host(main).navController.navigate(R.id.action_global_navigate_to_payment_method_fragment)
        idle(500)
        val payments = shown(main) as PaymentMethodDialogFragment
        val cards = payments.requireView().findViewById<ListView>(R.id.listViewPaymentCards)
        assertEquals(1, cards.adapter.count)

        payments.requireView().findViewById<View>(R.id.btnAddACard).performClick()
        idle(500)
        val form = shown(main) as AddEditCreditCardDialogFragment
        val view = form.requireView()
        view.findViewById<EditText>(R.id.card_number_edit_text).setText("4111111111111111")
        view.findViewById<EditText>(R.id.edit_valid_until).setText("12/2030")
        view.findViewById<EditText>(R.id.name_on_card_edit_text).setText("Ana Reyes")
        view.findViewById<EditText>(R.id.zip_code_edit_text).setText("62701")
        view.findViewById<EditText>(R.id.card_nick_name_edit_text).setText("Travel card")
        view.findViewById<View>(R.id.save_add_credit_card_button).performClick()

        await { cards.adapter.count.takeIf { it == 2 } }
        val row = cards.adapter.getView(1, null, cards)
        assertEquals("Travel card", row.findViewById<TextView>(R.id.card_detail_text_view).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.card_detail_text_view_line_2).text.toString().contains("1111"))
    }

    /** Starts the app as Android does, signs the seeded account in through the account service, then opens MainActivity. */
    private fun startSignedIn(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("api_base_url").takeIf { it == "$backendUrl/" } }
        var account: Any? = null
        GeocoderDefaults.instance.signIn("ana@example.com", "Secret123", null, null, true, object : ServiceCallback<Account> {
            override fun onSuccess(result: Account?) { account = result }
            override fun onFailure(t: Throwable) { account = t }
        })
        assertEquals("ana@example.com", (await { account } as Account).loginEmailAddress())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(1000)
        return main
    }

    private fun host(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment

    private fun shown(main: MainActivity): Fragment = host(main).childFragmentManager.fragments.last()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until read() answers (the app's requests come back on the main thread). */
    private fun <T> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            idle(100)
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("the screen did not show the backend's answer")
    }
}
