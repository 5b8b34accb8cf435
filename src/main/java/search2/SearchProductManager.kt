/*
 * Runs a product search through the injected GraphQL client and wraps the outcome in a Result. A
 * response with no errors and non-null data becomes Success holding a ProductList; GraphQL errors,
 * missing data or thrown exceptions become Error carrying a Fault.
 */
package search2

import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.ProductList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchProductManager : KoinComponent {

    private val apiService: Lazy<GraphQlClient> = inject()
    /**
     * The client is resolved from Koin on first access, not at construction.
     */
    private val api get() = apiService.value

    suspend fun searchProducts(
            query: String,
            page: Int = 1,
            pageSize: Int = 200,
            mediumTypeGroup: MediumTypeGroupEnum? = null,
            includeUnavailable: Boolean = false
    ): Result<ProductList> {
        return try {
            val response = api.searchProducts(
                    query,
                    page,
                    pageSize,
                    mediumTypeGroup,
                    includeUnavailable
            )

            // Errors take precedence: even when data is present, any error returns only the first
            // error's message.
            if (response.errors.isNullOrEmpty()) {
                if (response.data != null) {
                    val gson = Gson()
                    // Maps the GraphQL products onto the networking model through JSON
                    val res = gson.fromJson(gson.toJson(response.data?.products), ProductList::class.java)
                    return Result.Success(res)
                }
                Result.Error(Fault(message = "Error loading search results"))
            } else {
                Result.Error(Fault(message = response.errors?.firstOrNull()?.message ?: "Error loading search results"))
            }
        }catch (e: Exception){
            // Exceptions thrown by the Gson mapping are also caught here and reported with the
            // network error type.
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, cause = e))
        }
    }
}
