/*
 * Calls ProductManager.getProductDetails against a local GraphQL test server that picks its reply
 * from the request body: a movie, a TV show with two seasons of episodes, or a not-found error.
 * One test reads all three and checks the mapped fields and the nested season and episode lists.
 * It also checks that the GraphQL error message reaches a Result.Error.
 */
package app.products

import android.app.Application
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer

/** Title details: the title page's product (a movie, a TV show with its seasons) as the server returns it, and the server's error. */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, so the remote config fetched here is not the one other test classes read.
@Config(application = Application::class, instrumentedPackages = ["app.products"])
class TitleDetailsTest {
    private val movie = """{"data":{"product":{"name":"The Long Harbor","productGroupId":"1001","type":"MOVIE",
        "genres":["Drama"],"duration":"118","description":{"longDesc":"A harbor town waits for a ship."}}}}"""
    private val tvShow = """{"data":{"product":{"name":"Coastline Stories","productGroupId":"3001","type":"TVSERIES",
        "productList":{"items":[
          {"name":"Season 1","productGroupId":"3101","number":1,"productList":{"items":[{"name":"Low Tide","number":1},{"name":"High Tide","number":2}]}},
          {"name":"Season 2","productGroupId":"3102","number":2,"productList":{"items":[{"name":"Storm","number":1}]}}]}}}}"""
    /**
     * The reply for any id the routing below does not match: a null product plus one error.
     */
    private val unknown = """{"data":{"product":null},"errors":[{"message":"Product not found"}]}"""

    /**
     * Routing looks only at the quoted productId in the body, so the id type sent does not change
     * the reply.
     */
    private val backend = GraphQlTestServer { request ->
        val body = request.body.readUtf8()
        when {
            "\"productId\":\"1001\"" in body -> movie
            "\"productId\":\"3001\"" in body -> tvShow
            else -> unknown
        }
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun movieAndTvShowComeFromTheServerAndItsErrorReachesThePage() = runBlocking {
        backend.start()

        val titles = ProductManager()
        val film = (titles.getProductDetails("1001") as Result.Success).data
        assertEquals("The Long Harbor", film.name)
        // The reply holds the id as the string "1001", and the model exposes it as the number
        // 1001.
        assertEquals(1001, film.productGroupId)
        assertEquals("MOVIE", film.type)
        assertEquals("A harbor town waits for a ship.", film.description?.longDesc)

        // Two seasons, the first with two episodes, mirror the nested productList items of the
        // tvShow body.
        val show = (titles.getProductDetails("3001", productIdType = ProductIdTypeEnum.REDBOXPRODUCTGROUPID) as Result.Success).data
        assertEquals("TVSERIES", show.type)
        val seasons = show.productList!!.items!!
        assertEquals(listOf("Season 1", "Season 2"), seasons.map { it?.name })
        assertEquals(listOf("Low Tide", "High Tide"), seasons[0]!!.productList!!.items!!.map { it?.name })

        // 9999 matches neither branch, so the server returns the error body, and the Error carries
        // its message.
        val missing = titles.getProductDetails("9999")
        assertTrue(missing is Result.Error)
        assertEquals("Product not found", (missing as Result.Error).error.message)
    }
}
