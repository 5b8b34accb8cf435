package repository

import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory.TransactionOrder
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical.PhysicalTransaction
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical.PhysicalTransactionsList
import com.lanvarel.android.service.util.ServiceCallback
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import transactionhistory.TransactionHistoryManager

/**
 * Hands the results of [TransactionHistoryManager] to callbacks: a success calls onSuccess, any
 * other result calls onFailure with its fault.
 */
class TransactionRepository : KoinComponent {

    private val manager: TransactionHistoryManager by inject()

    /**
     * Orders of one type of the last [offset] days (90 unless given: the window of the app's
     * on-demand orders query, OrdersOnDemandQuery); a success without orders delivers an empty list.
     */
    suspend fun getOrdersByType(type: OrderItemTypeEnum, offset: Int = 90, callback: ServiceCallback<List<TransactionOrder>>) =
        deliver(manager.getTransactionHistoryByType(type, offset), callback) { it.orEmpty() }

    suspend fun getAtTheBoxHistory(callback: ServiceCallback<PhysicalTransactionsList>) =
        deliver(manager.getPhysicalTransactionHistory(), callback) { it }

    suspend fun getTransactionDetail(invoiceId: String, callback: ServiceCallback<PhysicalTransaction>) =
        deliver(manager.getPhysicalTransactionsDetailsHistory(invoiceId), callback) { it }

    private fun <T, R> deliver(result: Result<T>, callback: ServiceCallback<R>, map: (T) -> R?) {
        val value = (result as? Result.Success)?.let { map(it.data) }
        if (value != null) {
            callback.onSuccess(value)
        } else {
            callback.onFailure(result.errorOrNull ?: Fault(message = "Error fetching transaction history"))
        }
    }
}
