/*
 * Fetches one page of locker products through an injected GraphQL client and turns the outcome
 * into a Result. A response with no errors and non-null data becomes Success. An auth-type first
 * error becomes AccountError. Other errors, null data and thrown exceptions become Error.
 */
package locker

import android.accounts.AccountsException
import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.ProductList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import redbox.extensions.isAuthError
import kotlin.coroutines.cancellation.CancellationException

class LockerManager : KoinComponent {


    /**
     * Lazy injection defers resolving the client until getLocker first calls getLockerService.
     */
    private val lockerService: Lazy<GraphQlClient> = inject()

    private fun getLockerService()= lockerService.value

    suspend fun getLocker(
        pageNo: Int = 1,
        size: Int = 1000
    ): Result<List<Product>> = try {
        val response = getLockerService().fetchLocker(page = pageNo, pageSize = size)
        // data holds the response data, errors the list of errors
        if (response.errors.isNullOrEmpty()) {
            if (response.data != null) {
                val gson = Gson()
                // Converts lockerItems into ProductList by a JSON round trip matched on field
                // names; a null lockerItems gives null here and so an empty list.
                val localJson = gson.toJsonTree(response.data?.me?.lockerItems)
                val data = gson.fromJson(localJson, ProductList::class.java)

                // Null entries are dropped, so three items with one null give two products.
                Result.Success(
                    data = data?.items?.filterNotNull() ?: emptyList()
                )
            } else {
                Result.Error(
                    error = Fault(message = "Error loading locker")
                )
            }
        } else {
            // Only the first error decides the result; any later errors are ignored.
            val error = response.errors?.firstOrNull()
            if (error != null && error.isAuthError()) {
                // The AccountsException cause separates auth failures from plain Error results.
                Result.AccountError(
                    error = Fault(
                        message = error.message ?: "Authentication error.",
                        cause = AccountsException("AUTH_NOT_AUTHORIZED")
                    )
                )
            } else {
                Result.Error(
                    error = Fault(message = error?.message ?: "Error loading locker")
                )
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not turned into an Error by the catch-all
        // below.
        throw e
    } catch (e: Exception) {
        Result.Error(
            error = Fault(
                code = Fault.ErrorType.NetworkError.value,
                message = e.message,
                cause = e
            )
        )
    }
}
