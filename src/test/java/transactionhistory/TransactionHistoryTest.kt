/*
 * Runs TransactionHistoryManager and TransactionHistoryViewModel against an AppBackend that serves
 * the signed-in account's data, with each test signing in before the calls it checks. The first
 * test goes from a signed-out failure through the order list and the kiosk list to the details of
 * one kiosk transaction. The second appends an order to the account the backend holds, then reads
 * the orders the view model publishes. The backend is stopped after each test.
 */
package transactionhistory

import android.app.Application
import app.subscription.SubscriptionManager
import com.google.gson.JsonParser
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.TransactionRepository
import server.AppBackend
import server.awaitMain
import transactionhistory.viewmodel.TransactionHistoryViewModel

/**
 * Transaction history through the app's TransactionHistoryManager against the backend stand-in:
 * the signed-in account's orders and kiosk transactions are listed, and a kiosk transaction opens
 * with its lines and totals.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["transactionhistory"])
class TransactionHistoryTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a backend of its own.
     */
    private val backend = AppBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun historyListsTheAccountsOrdersAndOpensOne() = runBlocking {
        val manager = TransactionHistoryManager()
        // No signIn has happened yet, so this call must not come back as Result.Success; the
        // result's toString becomes the failure message.
        val signedOut = manager.getTransactionHistoryByType(OrderItemTypeEnum.TITLE, 36500)
        assertTrue(signedOut.toString(), signedOut !is Result.Success)

        backend.signIn()
        // If the result is not a Success, the cast throws and the test fails.
        val orders = (manager.getTransactionHistoryByType(OrderItemTypeEnum.TITLE, 36500) as Result.Success).data!!
        assertEquals(listOf("ON-90001"), orders.map { it.orderNumber })
        assertEquals("The Long Harbor", orders[0].items?.firstOrNull()?.description)

        val kiosk = (manager.getPhysicalTransactionHistory() as Result.Success).data!!
        // single() fails unless the account has exactly one kiosk transaction; its invoiceId goes
        // to the details call as a string.
        val invoice = kiosk.items!!.single().invoiceId
        val opened = (manager.getPhysicalTransactionsDetailsHistory(invoice.toString()) as Result.Success).data!!
        assertEquals("Night Shift Detective", opened.items?.single()?.description)
        // totalPaid is compared through its string form as a Double, within 0.001, whatever its
        // numeric type.
        assertEquals(4.32, opened.transactionTotals?.totalPaid!!.toString().toDouble(), 0.001)
    }

    @Test
    fun anOrderWithTwoStarzPlanItemsIsListedOnce() {
        // Registers the manager, repository and subscription singles in Koin before the view model
        // is built.
        loadKoinModules(module {
            single { TransactionHistoryManager() }
            single { TransactionRepository() }
            single { SubscriptionManager() }
        })
        backend.signIn()
        // A Starz order billing the plan twice (two items of the same plan id).
        val item = """{"itemId": "STARZ_OFR_STD01", "description": "Starz monthly", "pricingPlan": "STARZ_OFR_STD01", "itemType": "SUBSCRIPTION"}"""
        // The order is added after signIn, dated one day back, and carries the same plan item
        // twice; the assertion below expects it in the list once.
        backend.account().getAsJsonArray("orders").add(JsonParser.parseString("""{"orderNumber": "ON-90002",
            "orderDate": "${Instant.now().minus(1, ChronoUnit.DAYS)}", "invoiceReferenceNumber": "INV-90002",
            "paymentMethod": "CREDITCARD", "cardId": 701, "items": [$item, $item], "totals": {"grossAmount": 17.98,
            "taxAmount": 0, "totalAmount": 17.98, "adjustmentsAmount": 0, "discountAmount": 0}}"""))

        val viewModel = TransactionHistoryViewModel()
        viewModel.fetchStarzHistory()
        // The fetch publishes its value later, so it is read through awaitMain rather than right
        // after the call.
        val orders = awaitMain { viewModel.getStarzOrdersData().value }
        assertEquals(listOf("ON-90002"), orders.map { it.orderNumber })
    }
}
