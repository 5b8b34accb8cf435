/*
 * Fetches physical and typed order transaction history through a GraphQL client and wraps each
 * outcome in a Result. Every public method follows the same path: call the injected client, check
 * the response, and copy the generated response object into a local model by turning it into a
 * Gson JSON tree and reading that tree back as the target class. Any exception thrown during a
 * call becomes a network-type Fault that keeps the exception as its cause. Only the typed-history
 * method checks GraphQL errors before data and reports authentication failures separately as
 * Result.AccountError.
 */
package transactionhistory

import android.accounts.AccountsException
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistory
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryDetailsPhysical
import com.lanvarel.android.sdk.networking.model.graphql.transactionhistory.TransactionHistoryPhysical
import redbox.extensions.isAuthError
import app.graphql.GraphQlClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * [TransactionHistoryManager] would take care of calling the api to retrieve the transactions
 * */
public class TransactionHistoryManager : KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a GraphQlClient definition must be registered
     * before any method here runs.
     */
    private val apiService: GraphQlClient by inject()

    public suspend fun getPhysicalTransactionDetailsById(
        transactionId: Long,
    ): Result<TransactionHistoryDetailsPhysical.PhysicalTransaction?> {
        try {
            val response = apiService.fetchPhysicalTransactionDetailsById(transactionId)
            // Success needs the nested transaction itself to be present; a response that has data
            // but a null transaction takes the error branch instead.
            return if (response.data?.me?.physicalTransactionDetail?.transaction != null) {
                val gson = Gson()
                val data = response.data?.me?.physicalTransactionDetail?.transaction

                // The tree round trip matches fields by their serialized names, so the target
                // class must use the same field names as the generated type, or those fields stay
                // unset.
                val physicalTransaction = gson
                    .fromJson(gson.toJsonTree(data), TransactionHistoryDetailsPhysical.PhysicalTransaction::class.java)
                Result.Success(physicalTransaction)
            } else {
                // Uses only the first GraphQL error's message and falls back to a fixed text when
                // there are no errors or the message is null.
                val errorMessage = response.errors?.firstOrNull()?.message ?: "Error fetching transaction history"
                Result.Error(Fault(message = errorMessage))
            }
        } catch (e: Exception) {
            // Parsing and mapping failures land here too, so they are also reported as network
            // errors.
            return Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }

    public suspend fun getPhysicalTransactionHistory(): Result<TransactionHistoryPhysical.PhysicalTransactionsList?> {
        try {
            val response = apiService.fetchPhysicalTransactions()
            // Only me is checked, so a null physicalTransactions list inside it still returns
            // Success(null).
            return if (response.data?.me != null) {
                val gson = Gson()
                val data = response.data?.me

                // Convert response body to TransactionHistoryPhysical class
                val physicalTransactions = gson
                    .fromJson(gson.toJsonTree(data), TransactionHistoryPhysical.Response::class.java).physicalTransactions
                Result.Success(physicalTransactions)
            } else {
                val errorMessage = response.errors?.firstOrNull()?.message ?: "Error fetching transaction history"
                Result.Error(Fault(message = errorMessage))
            }
        } catch (e: Exception) {
            return Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }

    public suspend fun getPhysicalTransactionsDetailsHistory(
        orderNumber: String,
    ): Result<TransactionHistoryDetailsPhysical.PhysicalTransaction?> {
        try {
            val response = apiService.fetchPhysicalTransactionDetails(orderNumber)
            // Unlike the lookup by id, this checks only response.data and not me or
            // physicalTransaction.
            return if (response.data != null) {
                val gson = Gson()
                val data = response.data?.me

                val physicalTransaction = gson
                    .fromJson(gson.toJsonTree(data), TransactionHistoryDetailsPhysical.Response::class.java).physicalTransaction
                Result.Success(physicalTransaction)
            } else {
                val errorMessage = response.errors?.firstOrNull()?.message ?: "Error fetching transaction history"
                Result.Error(Fault(message = errorMessage))
            }
        } catch (e: Exception) {
            return Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }

    public suspend fun getTransactionHistoryByType(
        orderItemTypeEnum: OrderItemTypeEnum,
        offSet: Int,
    ): Result<List<TransactionHistory.TransactionOrder>?> {

        try {
            val response = apiService.fetchOrderTransactionHistory(
                transactionType = orderItemTypeEnum,
                offset = offSet
            )

            return when {
                // Errors are checked before data, so a response carrying both errors and data
                // returns an error and discards the data.
                response.errors.isNullOrEmpty().not() -> {
                    val error = response.errors?.firstOrNull()
                    return when {
                        // If the first error counts as an auth error, it becomes AccountError with
                        // an AccountsException cause, so callers can tell it apart from other
                        // failures.
                        error?.isAuthError() == true -> {
                            Result.AccountError(
                                Fault(
                                    message = error.message ?: "Authentication error.",
                                    cause = AccountsException("AUTH_NOT_AUTHORIZED")
                                )
                            )
                        }

                        else -> {
                            val errorMessage =
                                response.errors?.firstOrNull()?.message ?: "Error fetching transaction history"
                            Result.Error(Fault(message = errorMessage))
                        }
                    }
                }

                response.data != null -> {
                    val gson = Gson()
                    val data = response.data?.me

                    // Convert response body to TransactionHistory class
                    val orders = gson
                        .fromJson(gson.toJsonTree(data), TransactionHistory.Response::class.java).orders

                    // Null entries are dropped, so items [a, null, b] yields [a, b]; a missing
                    // orders or items gives Success(null).
                    Result.Success(orders?.items?.filterNotNull())
                }

                else -> {
                    // Reached only when the response has no errors and no data.
                    Result.Error(Fault(message = "Error fetching transaction history"))
                }
            }
        } catch (e: Exception) {
            return Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }
}
