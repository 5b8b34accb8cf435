package com.lanvarel.android.fragment.transaction

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.remoteconfig.RemoteConfig
import account.service.GeocoderDefaults
import app.updates.ResultCallback
import com.lanvarel.android.model.account.Account
import com.lanvarel.android.sdk.networking.NetworkServiceException
import com.lanvarel.android.sdk.networking.RedboxApiCaller
import com.lanvarel.android.sdk.networking.model.Token
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.core.context.GlobalContext
import retrofit2.Response
import app.subscription.history.PhysicalTransactionsFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.activity.MainActivity
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.SplashActivity
import com.lanvarel.android.app.App
import com.lanvarel.android.myredbox.view.MyRedboxMenuFragment
import java.net.InetAddress
import java.security.Security
import java.time.Duration
import keystore.FakeAndroidKeyStore
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import server.BackendServer

/**
 * Transaction history as the app opens it: the signed-in account opens the my-redbox menu (the
 * profile icon's action) and taps "Transaction history" there; the screen lists the account's
 * kiosk transactions from the backend stand-in on 127.0.0.1, and tapping one opens its details.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the remote config fetched here points at this class's backend.
@Config(instrumentedPackages = ["com.lanvarel.android.fragment.transaction"])
@LazyApplication(LazyApplication.LazyLoad.ON)
class TransactionHistoryScreenTest {

    @Before
    fun setUp() {
        Security.insertProviderAt(FakeAndroidKeyStore(), 1)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, template.url("/").toString())
    }

    @After
    fun stop() {
        stopKoin()
        Security.removeProvider(FakeAndroidKeyStore.NAME)
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    @Test
    fun transactionHistoryListsTheServersOrdersAndOpensOne() {
        val app = ApplicationProvider.getApplicationContext<App>()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        await { RemoteConfig.stringValue("api_base_url").takeIf { it == backendUrl } }
        // The two sign-in calls of the sign-in screen (LoginViewModel.login): the account, then the API token.
        var account: Any? = null
        GeocoderDefaults.instance.signIn("ana@example.com", "Secret123", null, null, true, object : ServiceCallback<Account> {
            override fun onSuccess(result: Account?) { account = result }
            override fun onFailure(t: Throwable) { account = t }
        })
        assertTrue(await { account } is Account)
        var token: Any? = null
        GlobalContext.get().get<RedboxApiCaller>().login("ana@example.com", "Secret123", object : ResultCallback<Response<Token>> {
            override fun onSuccess(data: Response<Token>) { token = data }
            override fun onError(error: NetworkServiceException) { token = error }
        })
        assertTrue(await { token } is Response<*>)

        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idle(1500)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle(1000)

        // The profile icon of the my-redbox tab's pages (BasePageFragment) opens the menu with this action.
        (main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment)
            .navController.navigate(R.id.action_global_navigate_to_my_redbox_menu)
        val menu = await { shown(main) as? MyRedboxMenuFragment }
        menu.requireView().findViewById<View>(R.id.menu_item_transaction_history).performClick()
        val history = await { shown(main) as? TransactionHistoryFragment }

        val kiosk = await { history.childFragmentManager.fragments.filterIsInstance<PhysicalTransactionsFragment>().firstOrNull() }
        val list = await { kiosk.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.childCount > 0 } }
        val row = list.getChildAt(0)
        assertEquals("Night Shift Detective", row.findViewById<TextView>(R.id.transaction_title).text.toString())

        row.findViewById<View>(R.id.transaction_item_layout).performClick()
        val details = await { shown(main) as? TransactionAtTheBoxDetailFragment }
        val invoice = await { details.view?.findViewById<View>(R.id.invoice_detail_rl)?.takeIf { it.visibility == View.VISIBLE } }
        assertEquals("$4.32", invoice.rootView.findViewById<TextView>(R.id.invoice_total_paid).text.toString())
        assertTrue(details.requireView().findViewById<RecyclerView>(R.id.invoice_item_rv).adapter!!.itemCount > 0)
    }

    private fun shown(main: AppCompatActivity): Fragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.activity_main_fragment_container) as NavHostFragment
        return host.childFragmentManager.fragments.lastOrNull()
    }

    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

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

    companion object {
        private val server: BackendServer = BackendServer.start(0)
        private val backendUrl = "http://127.0.0.1:${server.port()}"

        /** The remote-config template: the settings that name the stand-in, on this backend's port. */
        private val template = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                    """{"api_base_url": "$backendUrl", "base_url": "$backendUrl", "redbox_api_url": "$backendUrl/api/"}""")
            }
            start(InetAddress.getByName("127.0.0.1"), 0)
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            server.stop()
            template.shutdown()
        }
    }
}
