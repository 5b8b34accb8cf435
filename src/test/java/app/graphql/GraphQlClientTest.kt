package app.graphql

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer
import session.prefs.PrefsStore

/** GraphQL requests: sent to the configured server with the stored token, answered from the HTTP cache while fresh, errors mapped. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (instrumentedPackages makes one), so the remote config read here is not the
// one other test classes start.
@Config(application = Application::class, instrumentedPackages = ["app.graphql"])
class GraphQlClientTest {
    private var perksAnswer = """{"data":{"me":{"account":{"perks":{"perksInfo":{"pointBalance":120,"currentTier":"Star","pointsExpirationDate":"2030-01-02T03:04:05Z"}}}}}}"""
    private val backend = GraphQlTestServer { perksAnswer }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun perksInfoIsFetchedThenCachedAndServerErrorsReachTheCaller() = runBlocking {
        backend.start()
        PrefsStore(ApplicationProvider.getApplicationContext<Application>()).newApiToken = "token-1"

        val client = GraphQlClient()
        val info = client.fetchWelsaBexInfo().data!!.me!!.account!!.perks!!.perksInfo!!
        assertEquals(120, info.pointBalance)
        assertEquals(1893553445000L, info.pointsExpirationDate!!.time)
        val sent = backend.server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/hcgraphql", sent.path)
        assertEquals("Bearer token-1", sent.getHeader("Authorization"))
        assertEquals("WelsaBexInfo", sent.getHeader("X-APOLLO-OPERATION-NAME"))

        // Cached for ten minutes: the second call does not reach the server.
        assertEquals(120, client.fetchWelsaBexInfo().data!!.me!!.account!!.perks!!.perksInfo!!.pointBalance)
        assertEquals(2, backend.server.requestCount)

        perksAnswer = """{"data":{"me":null},"errors":[{"message":"Perks are unavailable"}]}"""
        val failed = client.fetchWelsaBexInfo(cacheFirst = false)
        assertEquals(3, backend.server.requestCount)
        assertNull(failed.data!!.me)
        assertEquals("Perks are unavailable", failed.errors!!.single().message)
    }
}
