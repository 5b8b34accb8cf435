/*
 * Wraps the GraphQL client's wishlist calls and turns each reply into a Result. For every call,
 * reported errors come first, then a missing data block, and any exception becomes a network
 * fault. Adding and removing succeed with whether the server echoed the item id. Loading converts
 * the reply into the wishlist model and reports authorization errors as AccountError, apart from
 * other failures.
 */
package wishlist

import android.accounts.AccountsException
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.wishlist.WishList
import redbox.extensions.isAuthError
import app.graphql.GraphQlClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class WishListManager : KoinComponent {
    private val service: GraphQlClient by inject()

    /**
     * caching is passed straight to the client.
     */
    suspend fun addToWishList(itemId: String, caching: Boolean = false): Result<Boolean?> {
        return try {
            val response = service.addToWishList(itemId, caching)
            if (response.errors.isNullOrEmpty()) {
                val data = response.data
                if (data != null) {
                    // For itemId "A", addItem "A" gives true, "B" gives false, and a null wishlist
                    // or addItem gives Success(null).
                    Result.Success(data.wishlist?.addItem?.equals(itemId))
                } else {
                    Result.Error(Fault(message = "Error adding item to wishlist"))
                }
            } else {
                // Only the first error's message is kept; a null message falls back to the generic
                // text.
                Result.Error(Fault(message = response.errors?.firstOrNull()?.message ?: "Error adding item to wishlist"))
            }
        } catch (e: Exception) {
            Result.Error(Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e))
        }
    }

    /**
     * caching and cacheTimeInMinutes are both passed to the client; the cache time defaults to 5
     * minutes.
     */
    suspend fun getWishList(caching: Boolean = false, cacheTimeInMinutes: Long = 5): Result<List<Product>> {
        return try {
            val response = service.fetchWishList(caching, cacheTimeInMinutes)
            if (response.errors.isNullOrEmpty()) {
                val data = response.data
                if (data != null) {
                    // Convert the GraphQL result into the wishlist model via JSON
                    val gson = Gson()
                    // Serializing data.me and parsing it back maps the GraphQL type onto
                    // WishList.Response by field name. If me is null, Gson writes "null" and reads
                    // back null, which the next line turns into an empty list.
                    val wishList = gson.fromJson(gson.toJson(data.me), WishList.Response::class.java)
                    Result.Success(wishList?.wishlist?.items?.filterNotNull() ?: emptyList())
                } else {
                    Result.Error(Fault(message = "Error loading wishlist"))
                }
            } else {
                val error = response.errors?.firstOrNull()
                // Only the first error is checked. An auth error becomes AccountError carrying an
                // AccountsException, so callers can handle it apart from ordinary errors.
                if (error != null && error.isAuthError()) {
                    Result.AccountError(
                        Fault(
                            message = error.message ?: "Authentication error.", cause = AccountsException("AUTH_NOT_AUTHORIZED")))
                } else {
                    Result.Error(Fault(message = error?.message ?: "Error loading wishlist"))
                }
            }
        } catch (e: Exception) {
            // Every exception in the try, including Gson conversion failures, is reported with the
            // NetworkError code.
            Result.Error(Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e))
        }
    }

    /**
     * Works like addToWishList, comparing the echoed deleteItem value with itemId instead.
     */
    suspend fun removeFromWishList(itemId: String, caching: Boolean = false): Result<Boolean?> {
        return try {
            val response = service.removeFromWishList(itemId, caching)
            if (response.errors.isNullOrEmpty()) {
                val data = response.data
                if (data != null) {
                    Result.Success(data.wishlist?.deleteItem?.equals(itemId))
                } else {
                    Result.Error(Fault(message = "Error removing item from wishlist"))
                }
            } else {
                Result.Error(Fault(message = response.errors?.firstOrNull()?.message ?: "Error removing item from wishlist"))
            }
        } catch (e: Exception) {
            Result.Error(Fault(code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e))
        }
    }
}
