package app.store.viewmodel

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
import app.store.StoreManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer
import session.prefs.PrefsStore

/**
 * The kiosk locator's view model, joined as the app joins it (StoreRepositoryImpl, StoreManager,
 * GraphQlClient), against the backend stand-in on 127.0.0.1: the kiosks near a point, nearest
 * first, and the chosen one becoming the selected kiosk.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config activated here is not the one other test classes read.
@Config(application = Application::class, instrumentedPackages = ["app.store"])
class StoreLocatorTest {
    private val backend = BackendServer.start(0)
    private val template = MockWebServer()

    @Before
    fun start() {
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
                single { StoreManager() }
                single<StoreRepository> { store.repository.StoreRepositoryImpl() }
            })
        }
        TestSdkConfiguration.initialize(context.cacheDir)
        // The backend's base URL is a remote-config setting: activate one that points at the stand-in.
        template.enqueue(MockResponse().setBody("""{"api_base_url": "http://127.0.0.1:${backend.port()}/"}"""))
        template.start(InetAddress.getByName("127.0.0.1"), 0)
        FirebaseApp.initializeApp(context)
        System.setProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY, "http://127.0.0.1:${template.port}/")
        val config = FirebaseRemoteConfig.getInstance()
        val fetch = config.fetch(0)
        while (!fetch.isComplete) shadowOf(Looper.getMainLooper()).idle()
        config.activate()
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
        template.shutdown()
        System.clearProperty(FirebaseRemoteConfig.FETCH_URL_PROPERTY)
    }

    private fun <T> awaitMain(read: () -> T?): T {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the backend stand-in")
    }

    @Test
    fun nearbyKiosksAreListedNearestFirstAndTheChosenOneIsSelected() {
        val viewModel = StoreViewModel()
        // Springfield, Illinois: two kiosks in town, the third about nine miles away.
        viewModel.loadNearbyStores(LatLng(39.7990, -89.6440), null)
        val nearby = awaitMain { viewModel.nearbyStores.value }
        assertEquals(listOf("1001", "1002", "1003"), nearby.map { it.store?.id })

        var selected: Store? = null
        viewModel.loadStoreAndSelect("1002", object : ServiceCallback<Store> {
            override fun onSuccess(result: Store?) {
                selected = result
            }

            override fun onFailure(throwable: Throwable?) = throw AssertionError(throwable)
        })
        assertEquals("1002", awaitMain { selected }.id)
        assertEquals("400 Oak Ave", GlobalContext.get().get<StoreRepository>().getSelectedStore()?.profile?.location?.address)
        assertEquals("1002", viewModel.selectedStoreResult.value?.id)
    }
}
