package app.browse.ondemand

import android.app.Application
import androidx.paging.PagingSource
import app.browse.BrowseFilter
import browse.BrowseManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.AppBackend

/** Browsing the on-demand catalogue page by page: page one, then the next page that its key names, until the server has no more. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config that points at this backend is a fresh one.
@Config(application = Application::class, instrumentedPackages = ["app.browse.ondemand"])
class BrowseOnDemandPagingTest {
    private val backend = AppBackend(module { single { BrowseManager() } })

    @After
    fun tearDown() = backend.stop()

    @Test
    fun pageOneThenTheNextPageOfTheOnDemandCatalogue() = runBlocking {
        val source = BrowseOnDemandPagingSource(3, BrowseFilter())

        val first = source.load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("The Long Harbor", "Quiet Engines", "Paper Kites"), first.data.map { it.name })
        assertEquals(2, first.nextKey)

        val next = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 3, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("Harbor Lights", "Coastline Stories"), next.data.map { it.name })
        assertNull(next.nextKey)
        assertNull(next.prevKey)
    }
}
