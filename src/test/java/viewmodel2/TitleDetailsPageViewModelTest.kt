package viewmodel2

import android.app.Application
import app.products.ProductManager
import avod.progress.AvodProgressStore
import com.lanvarel.android.sdk.networking.model.graphql.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import server.awaitMain

/**
 * The title page's data: the view model publishes the title the server returns, and an ad-supported
 * film that the server sends without progress gets the position stored on the device, as a share
 * of the film's length.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config fetched here is not the one other test classes read.
@Config(application = Application::class, instrumentedPackages = ["viewmodel2"])
class TitleDetailsPageViewModelTest {
    private val freeFilm = """{"data":{"product":{"name":"Harbor Lights","productGroupId":"41004","type":"MOVIE",
        "duration":"100","genres":["Drama"],"titleDetails":[{"redboxTitleId":"501","mediumType":"Digital"}],
        "orderablePricingPlan":[{"id":"plan-avod","name":"Free","purchaseType":"AVOD","quality":"HD"}]}}}"""

    private val backend = GraphQlTestServer(module {
        single { ProductManager() }
        single { AvodProgressStore(get()) }
    }) { request ->
        if ("\"productId\":\"41004\"" in request.body.readUtf8()) freeFilm else """{"data":{"product":null}}"""
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theTitlePageShowsTheServersTitleWithTheProgressWatchedOnTheDevice() {
        backend.start()
        GlobalContext.get().get<AvodProgressStore>().saveProgress("501", 1500)

        val viewModel = TitleDetailsPageViewModel().apply { productGroupId = 41004 }
        var shown: Product? = null
        viewModel.observableProductDetails().observeForever { shown = it }

        val title = awaitMain { shown }
        assertEquals("Harbor Lights", title.name)
        assertEquals(41004, title.productGroupId)
        assertEquals(listOf("Drama"), title.genres)
        // 1500 of the film's 6000 seconds.
        assertEquals(1500, title.progress?.progressSeconds)
        assertEquals(25, title.progress?.progressPercentage)
        assertTrue(title.progress?.viewingComplete == false)
    }
}
