package app.store.viewmodel

import android.app.Application
import app.store.StoreManager
import com.google.android.gms.maps.model.LatLng
import com.lanvarel.android.fragment.store.repository.StoreRepository
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.service.util.ServiceCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend
import server.awaitMain
import store.repository.StoreRepositoryImpl

/**
 * The kiosk locator's view model, joined as the app joins it (StoreRepositoryImpl, StoreManager,
 * GraphQlClient), against the backend stand-in on 127.0.0.1: the kiosks near a point, nearest
 * first, and the chosen one becoming the selected kiosk.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config activated here is not the one other test classes read.
@Config(application = Application::class, instrumentedPackages = ["app.store"])
class StoreLocatorTest {
    private val backend = AppBackend(module {
        single { StoreManager() }
        single<StoreRepository> { StoreRepositoryImpl() }
    })

    @After
    fun stop() = backend.stop()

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
