/*
 * Turns GraphQL client responses for store-front widgets, reels and reel collections into Result
 * values. Every method takes the same path: call the injected client, then return an Error with
 * the first GraphQL error message, or a fixed fallback, when the expected data is null. Otherwise
 * it copies the data into an SDK model by serializing it to JSON with Gson and parsing it back.
 * Any exception thrown along the way becomes an Error with the NetworkError type.
 */
package app.reel

import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.reel.ProductReel
import com.lanvarel.android.sdk.networking.model.graphql.reel.ReelCollection
import com.lanvarel.android.sdk.networking.model.graphql.reel.ReelCollectionResponse
import com.lanvarel.android.sdk.networking.model.graphql.widget.StoreFront
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReelManager : KoinComponent {

    private val api: GraphQlClient by inject()

    suspend fun getCollectionWidgetById(
        id: String,
        forceRefresh: Boolean,
        timeout: Long,
    ): Result<StoreFront> {
        return try {
            api.fetchCollectionWidget(id, forceRefresh, timeout).let { response ->
                when (val data = response.data?.storeFront) {
                    null -> Result.Error(
                        Fault(
                            null,
                            response.errors?.firstOrNull()?.message ?: "Error fetching store front widgets"
                        )
                    )
                    else -> {
                        // The JSON round trip maps fields by their serialized names from the
                        // client's type into StoreFront; a fresh Gson is built on each call.
                        val gson = Gson()
                        Result.Success(gson.fromJson(gson.toJson(data), StoreFront::class.java))
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from the client and from Gson parsing both land here, and the Fault keeps
            // the exception as its cause along with its message.
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, null, e))
        }
    }

    suspend fun getPageWidgetsById(
        id: String,
        forceRefresh: Boolean,
        timeout: Long,
        offset: Int,
        limit: Int,
    ): Result<StoreFront> {
        return try {
            // Unlike getCollectionWidgetById, the client receives the negated flag here, so
            // forceRefresh = true is passed as false.
            api.fetchPageWidgets(id, !forceRefresh, timeout, offset, limit).let { response ->
                when (val data = response.data?.storeFront) {
                    null -> Result.Error(
                        Fault(
                            null,
                            response.errors?.firstOrNull()?.message ?: "Error fetching page widget reels."
                        )
                    )
                    else -> {
                        val gson = Gson()
                        Result.Success(gson.fromJson(gson.toJson(data), StoreFront::class.java))
                    }
                }
            }
        } catch (e: Exception) {
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, null, e))
        }
    }

    /**
     * Defaults ask for page 1 with 20 items, a timeout of 30 and the non-detailed form.
     */
    suspend fun getReelById(
        id: String,
        forceRefresh: Boolean = false,
        timeout: Long = 30,
        page: Int = 1,
        limit: Int = 20,
        isDetailed: Boolean = false,
    ): Result<ProductReel> {
        return try {
            api.fetchReelById(id, forceRefresh, timeout, page, limit, isDetailed).let { response ->
                when (val data = response.data?.reel) {
                    // Only a null reel field yields an error; the fallback text is used when
                    // errors is null or empty.
                    null -> Result.Error(Fault(null, response.errors?.firstOrNull()?.message ?: "Error fetching reel"))
                    else -> {
                        val gson = Gson()
                        Result.Success(gson.fromJson(gson.toJson(data), ProductReel::class.java))
                    }
                }
            }
        } catch (e: Exception) {
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, null, e))
        }
    }

    suspend fun getReelCollectionById(
        id: String,
        forceRefresh: Boolean = false,
        timeout: Long = 15,
        page: Int = 1,
        limit: Int = 20,
        sort: String? = null,
        isDetailed: Boolean = false,
        withLiveTvReel: Boolean = false
    ): Result<ReelCollection?> {
        return try {
            // Both query variants take the same arguments and share the response handling below,
            // so only the query differs.
            if (withLiveTvReel) {
                api.fetchReelCollectionWithLiveTvReel(id, forceRefresh, timeout, page, limit, sort, isDetailed)
            } else {
                api.fetchReelCollection(id, forceRefresh, timeout, page, limit, sort, isDetailed)
            }.let { response ->
                when (response.data) {
                    null ->
                        Result.Error(
                            Fault(
                                null,
                                response.errors?.firstOrNull()?.message ?: "Error fetching reel collection"
                            )
                        )

                    else -> {
                        val gson = Gson()
                        // The entire data object is parsed as ReelCollectionResponse and its
                        // reelCollection is then taken; the safe call turns a null parse result
                        // into Success(null).
                        Result.Success(
                            gson.fromJson(gson.toJson(response.data), ReelCollectionResponse::class.java)
                                ?.reelCollection
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Result.Error(Fault(Fault.ErrorType.NetworkError.value, e.message, null, e))
        }
    }
}
