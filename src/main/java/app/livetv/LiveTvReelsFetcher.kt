/*
 * Fetches a live TV reel collection through an injected GraphQL client and wraps the outcome in a
 * Result. A response with no errors and non-null data becomes Success; GraphQL errors or missing
 * data become Error with a Fault. Thrown exceptions also become Error, while coroutine
 * cancellation is rethrown.
 */
package app.livetv

import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.livetv.LiveTvReelCollection
import app.graphql.GraphQlClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LiveTvReelsFetcher : KoinComponent {

    private val liveTvApi: GraphQlClient by inject()

    /**
     * Callers receive an Error value rather than an exception for any thrown Exception other than
     * cancellation.
     */
    suspend fun fetchLiveTvReels(id: String = "livetv-collection-id"): Result<LiveTvReelCollection> {
        return try {
            val response = liveTvApi.fetchLiveTvReels(id)
            response.errors.let {
                // A null errors list is treated the same as an empty one, so only a non-empty list
                // takes the error branch.
                if (it.isNullOrEmpty()) {
                    when {
                        response.data != null -> {
                            val gson = Gson()
                            // Maps the GraphQL model onto the SDK model through a JSON round trip
                            val data = gson.fromJson(
                                gson.toJson(response.data?.reelCollection),
                                LiveTvReelCollection::class.java
                            )
                            Result.Success(data)
                        }
                        else -> {
                            // No errors were reported but data is null, so a fixed message stands
                            // in for a server message.
                            Result.Error(
                                Fault(
                                    message = "Error fetching live tv reels"
                                )
                            )
                        }
                    }
                } else {
                    Result.Error(
                        Fault(
                            message = it.firstOrNull()?.message ?: "Error fetching live tv reels"
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation reaches the calling coroutine instead of being caught below
            // and reported as a network Error.
            throw e
        } catch (e: Exception) {
            // Every other exception, including mapping failures, is reported as a network error.
            Result.Error(
                Fault(
                    Fault.ErrorType.NetworkError.value,
                    e.message,
                    cause = e
                )
            )
        }
    }

    companion object
}
