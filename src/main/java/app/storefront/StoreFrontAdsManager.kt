/*
 * Fetches storefront ads through an injected GraphQL client and wraps the outcome in a Result:
 * returned data becomes Success, while a reply without data or any thrown exception becomes Error.
 */
package app.storefront

import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.storefrontads.StoreFrontAdsResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class StoreFrontAdsManager : KoinComponent {

    private val storeFrontService: GraphQlClient by inject()

    suspend fun getStoreFrontAds(): Result<StoreFrontAdsResponse> {
        return try {
            storeFrontService.fetchStoreFrontAds().let {
                if (it.data != null) {
                    val gson = Gson()
                    // Round-tripping through a Gson JSON tree maps the client's data object onto
                    // StoreFrontAdsResponse by field name.
                    val storeFrontAdsResponse = gson.fromJson(gson.toJsonTree(it.data), StoreFrontAdsResponse::class.java)
                    Result.Success(storeFrontAdsResponse)
                } else {
                    // Only the first GraphQL error message is kept; with no errors the fixed text
                    // is used instead.
                    val fault = Fault(message = it.errors?.firstOrNull()?.message ?: "Error fetching store front ads")
                    Result.Error(fault)
                }

            }
        } catch (e: Exception) {
            // Any exception, including a Gson parse failure, is reported with the NetworkError
            // code and kept as the cause.
            val fault = Fault(code = Fault.ErrorType.NetworkError.value, cause = e, message = e.message)
            Result.Error(fault)
        }
    }
}
