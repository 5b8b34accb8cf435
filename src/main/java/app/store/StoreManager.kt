/*
 * Turns GraphQL store calls into Result values for adding, listing, finding and removing stores.
 * Each method calls the injected client and checks a success marker in the response. Payloads are
 * moved into model classes by a Gson round trip. When the marker is missing, the first GraphQL
 * error is mapped: an auth error becomes AccountError, and anything else becomes Error with a
 * fallback message. Any exception thrown becomes a NetworkError-coded Error. The client is the
 * only shared state, so the methods can be called in any order.
 */
package app.store

import android.accounts.AccountsException
import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.store.NearbyStores
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.sdk.networking.model.graphql.store.UserStoreList
import redbox.extensions.isAuthError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StoreManager : KoinComponent {

    /**
     * Koin resolves the client lazily on first access, so the graph must be started before any
     * method runs.
     */
    private val apiClient: GraphQlClient by inject()

    suspend fun addStore(storeId: Int): Result<Boolean> = try {
        val response = apiClient.addStore(storeId = storeId)
        // Success requires the flag to be exactly true. A null anywhere in the chain, or false,
        // falls through to error handling.
        if (response.data?.userStores?.saveUserStore?.successful == true) {
            Result.Success(true)
        } else {
            // Only the first error is examined. A null or empty list gives null, the auth check
            // fails, and the fallback message is used.
            val firstError = response.errors?.firstOrNull()
            // The safe call yields Boolean?, so comparing with true treats null as "not an auth
            // error".
            if (firstError?.isAuthError() == true) {
                Result.AccountError(
                    Fault(
                        cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                        message = firstError.message ?: "Authentication error while adding store"
                    )
                )
            } else {
                Result.Error(
                    Fault(message = firstError?.message ?: "Error adding store")
                )
            }
        }
    } catch (e: Exception) {
        // The Fault keeps the exception as its cause and reuses its message, which may be null.
        Result.Error(
            Fault(
                code = Fault.ErrorType.NetworkError.value,
                cause = e,
                message = e.message
            )
        )
    }

    suspend fun getFavoriteStores(isEligibilitySearch: Boolean): Result<UserStoreList> = try {
        // An eligibility search sends cacheFirst = false. Every other call asks the client to
        // prefer cached data.
        val response = apiClient.fetchFavoriteStores(cacheFirst = !isEligibilitySearch)
        if (response.data?.me?.stores != null) {
            val gson = Gson()
            // The client's stores object is serialized to JSON and parsed back as UserStoreList.
            // Values carry over only where JSON field names match, and unmatched model fields stay
            // at their defaults.
            val resultStoreList: UserStoreList =
                gson.fromJson(gson.toJson(response.data?.me?.stores), UserStoreList::class.java)
            Result.Success(resultStoreList)
        } else {
            val firstError = response.errors?.firstOrNull()
            if (firstError?.isAuthError() == true) {
                Result.AccountError(
                    Fault(
                        cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                        message = firstError.message
                            ?: "Authentication error while loading favorite stores"
                    )
                )
            } else {
                Result.Error(
                    Fault(
                        message = firstError?.message ?: "Error loading favorite stores"
                    )
                )
            }
        }
    } catch (e: Exception) {
        Result.Error(
            Fault(
                code = Fault.ErrorType.NetworkError.value,
                cause = e,
                message = e.message
            )
        )
    }

    suspend fun getNearbyStores(
        lat: Float,
        lng: Float,
        distance: String
    ): Result<NearbyStores> = try {
        // The distance argument is passed to the client as its zipcode parameter.
        val response =
            apiClient.fetchNearbyStores(latitude = lat, longitude = lng, zipcode = distance)
        // Any non-null data counts as success, and the whole data object is converted rather than
        // one nested field.
        if (response.data != null) {
            val gson = Gson()
            val nearbyStoreList: NearbyStores =
                gson.fromJson(gson.toJson(response.data), NearbyStores::class.java)
            Result.Success(nearbyStoreList)
        } else {
            // Unlike the other methods, this path has no auth-error branch, so every failure
            // becomes a plain Error.
            Result.Error(
                Fault(message = response.errors?.firstOrNull()?.message ?: "Error loading nearby stores.")
            )
        }
    } catch (e: Exception) {
        Result.Error(
            Fault(
                code = Fault.ErrorType.NetworkError.value,
                cause = e,
                message = e.message
            )
        )
    }

    suspend fun getStoreById(storeId: String?): Result<Store> = try {
        // A null storeId is passed through to the client unchanged.
        val response = apiClient.fetchStoreById(storeId = storeId)
        if (response.data?.store != null) {
            val gson = Gson()
            // Same JSON round trip as above, with the single store object converted into Store.
            val storeByIdResponse: Store = gson.fromJson(gson.toJson(response.data?.store), Store::class.java)
            Result.Success(storeByIdResponse)
        } else {
            val firstError = response.errors?.firstOrNull()
            if (firstError?.isAuthError() == true) {
                Result.AccountError(
                    Fault(
                        cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                        message = firstError.message ?: "Authentication error while loading store by id"
                    )
                )
            } else {
                Result.Error(
                    Fault(
                        message = firstError?.message ?: "Error loading store by id"
                    )
                )
            }
        }
    } catch (e: Exception) {
        Result.Error(
            Fault(
                code = Fault.ErrorType.NetworkError.value,
                cause = e,
                message = e.message
            )
        )
    }

    suspend fun removeStore(storeId: Int): Result<Boolean> = try {
        val response = apiClient.removeStore(storeId = storeId)
        // Here removeUserStore is itself the Boolean result, so null or false leads to the error
        // branch.
        if (response.data?.userStores?.removeUserStore == true) {
            Result.Success(true)
        } else {
            val firstError = response.errors?.firstOrNull()
            if (firstError?.isAuthError() == true) {
                Result.AccountError(
                    Fault(
                        cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                        message = firstError.message ?: "Authentication error while removing store"
                    )
                )
            } else {
                Result.Error(
                    Fault(
                        message = firstError?.message ?: "Error removing store"
                    )
                )
            }
        }
    } catch (e: Exception) {
        Result.Error(
            Fault(
                code = Fault.ErrorType.NetworkError.value,
                cause = e,
                message = e.message
            )
        )
    }
}
