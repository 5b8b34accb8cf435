/*
 * Drives ElneLorManager's quote call against a local GraphQL test server whose reply is whatever
 * the answer field holds when a request comes in. The one test first sets a success body and
 * checks the parsed totals and points, along with what was sent. It then swaps in two error bodies
 * and checks that each maps to its fault code.
 */
package app.elnelor

import android.app.Application
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.model.Fault
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.GraphQlTestServer

/** Digital rent or buy: the quote for a title with a promo code, and the server's refusals (bad promo code, title already owned). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["app.elnelor"])
class DigitalPurchaseTest {
    /**
     * Empty until the test sets it. A new value is set before each quote call, so the three
     * replies come in that order.
     */
    private var answer = ""
    private val backend = GraphQlTestServer { answer }

    @After
    fun tearDown() = backend.stop()

    /** Asks for a rental quote the way the digital checkout's view model does: promo code, type, quality, title, device, query id. */
    private suspend fun quote(orders: ElneLorManager) = orders.calculateGooglePlayQuote(
        "SAVE1", PurchaseTypeEnum.RENT, QualityEnum.HD, "1001", "ANDROID", null, false
    )

    @Test
    fun quoteCarriesTheTotalsAndPromoAndTheServersRefusalsKeepTheirCodes() = runBlocking {
        backend.start()
        val orders = ElneLorManager()

        answer = """{"data":{"checkout":{"createTitleQuote":{"quoteId":"q-77","perkPoints":40,
            "totals":{"discountAmount":1.0,"grossAmount":4.99,"taxAmount":0.3,"totalAmount":4.29}}}}}"""
        // The cast throws, failing the test, if the call returned an error instead.
        val order = (quote(orders) as Result.Success).data
        assertEquals("q-77", order.quoteId)
        assertEquals(4.29, order.totals!!.totalAmount!!, 0.001)
        assertEquals(40, order.perksPoints)
        // Neither the promo code nor the title id appears in the reply, so these two values come
        // from the arguments that quote passed.
        assertEquals("SAVE1", order.promoCode)
        assertEquals("1001", order.redboxTitleId)
        // Reads the first recorded request; the !! fails here if none arrived within five seconds.
        val sent = backend.server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8()
        assertTrue(sent, sent.contains("\"titleId\":\"1001\"") && sent.contains("\"promoCode\":\"SAVE1\""))

        answer = """{"data":{"checkout":null},"errors":[{"message":"Invalid promo","extensions":{"code":"PROMO_CODE"}}]}"""
        val badPromo = quote(orders)
        // The server's extensions code PROMO_CODE must surface as the InvalidPromoCode value, and
        // PRODUCT_OWNED below as ProductOwned.
        assertEquals(Fault.ErrorType.InvalidPromoCode.value, (badPromo as Result.Error).error.code)

        answer = """{"data":{"checkout":null},"errors":[{"message":"Owned","extensions":{"code":"PRODUCT_OWNED"}}]}"""
        val owned = quote(orders)
        assertEquals(Fault.ErrorType.ProductOwned.value, (owned as Result.Error).error.code)
    }
}
