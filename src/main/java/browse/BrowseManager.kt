/*
 * Runs the digital and physical browse GraphQL queries through an injected GraphQlClient and
 * returns a Result of BrowsePhysicalResponse. Both methods turn empty filter lists into null and
 * map genres and ratings to query values. They then call the client and copy the returned data
 * object into BrowsePhysicalResponse through a Gson JSON round trip. A response without data
 * becomes an error carrying the first GraphQL error message, and other exceptions become network
 * faults, while cancellation is rethrown.
 */
package browse

import app.di2.ContentRating
import app.graphql.GraphQlClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.Enums.TitleDetailsTypes
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.GenreEnum
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.model.configuration.Genre
import com.lanvarel.android.sdk.networking.model.graphql.browse.BrowsePhysicalResponse
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Wraps the GraphQL browse queries and turns every outcome, including thrown exceptions other
 * than cancellation, into a Result.
 */
class BrowseManager : KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a GraphQlClient definition must be
     * registered before either browse call runs.
     */
    private val service: GraphQlClient by inject()

    suspend fun browseDigitalProducts(
        page: Int,
        pageSize: Int,
        genres : List<Genre>,
        ratings : List<ContentRating>,
        isAvailableOnHD : Boolean?,
        isPlayable :Boolean?,
        orderBy : String?) : Result<BrowsePhysicalResponse> {
        return try {

            // An empty genre list becomes null rather than an empty list; genres whose filterName
            // is null or empty are skipped, and null results of safeValueOf are dropped by
            // mapNotNull.
            val genreValues = genres
                .takeIf { it.isNotEmpty() }
                ?.mapNotNull {
                    it.filterName?.takeIf { name -> name.isNotEmpty() }?.let { name -> GenreEnum.safeValueOf(name) }
                }

            // Shadows the ratings parameter; an empty list again becomes null, otherwise each
            // rating contributes its value.
            val ratings = ratings
                .takeIf { it.isNotEmpty() }
                ?.map { it.value }


            val responseData = service.browseDigitalProducts(
                page, pageSize, genreValues, ratings, isAvailableOnHD, isPlayable, orderBy
            )

            if (responseData.data != null) {
                val gson = Gson()
                // Serializes the generated browseDigitalProducts object and parses that JSON back
                // as BrowsePhysicalResponse, so fields carry over only where their JSON names
                // match.
                val jsonResult =
                    gson.toJson(responseData.data?.browseDigitalProducts)
                val productResults =
                    gson.fromJson(jsonResult, BrowsePhysicalResponse::class.java)

                Result.Success(productResults)
            } else {

                // Data is null here; the first GraphQL error message is used, or the fixed text
                // when errors is null or empty.
                val errorMsg = responseData.errors?.firstOrNull()?.message
                    ?: "Error fetching browse results"
                Result.Error(
                    Fault(
                        message = errorMsg
                    )
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being caught below
            // and reported as a network error.
            throw e
        } catch (e: Exception) {
            // Any other exception, including JSON mapping errors, is reported as a network error.
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e
                )
            )
        }
    }

    suspend fun browsePhysicalProducts(
        page: Int,
        pageSize: Int,
        titleList: List<TitleDetailsTypes>,
        genres : List<Genre>,
        contentRatings : List<ContentRating>,
        movieIds: String?,
        isAvailableOnHD : Boolean?,
        isPlayable :Boolean?,
        orderBy : String?
    ) : Result<BrowsePhysicalResponse> {

        return try {
            // Each title type is sent as its mediumType; an empty list sends null.
            val titles = if (titleList.isNotEmpty()) {
                titleList.map {it.mediumType}
            } else {
                null
            }

            val genreValues = genres
                .takeIf { it.isNotEmpty() }
                ?.mapNotNull {
                    it.filterName?.takeIf { name -> name.isNotEmpty() }?.let { name -> GenreEnum.safeValueOf(name) }
                }

            val ratings = contentRatings
                .takeIf { it.isNotEmpty() }
                ?.map { it.value }

            // For example "123" becomes 123L, and null or "" becomes null; non-numeric text throws
            // NumberFormatException, which the catch below reports as a network fault.
            val filterTemporaryNotPlayable = if (movieIds.isNullOrEmpty()) null else movieIds.toLong()

            val responseData = service.browsePhysicalProducts(
                page, pageSize, titles, genreValues, ratings, filterTemporaryNotPlayable, isAvailableOnHD, isPlayable, orderBy
            )

            // Same JSON round trip as the digital query, reading browsePhysicalProducts instead.
            if (responseData.data != null) {
                val gson = Gson()
                val jsonResult =
                    gson.toJson(responseData.data?.browsePhysicalProducts)
                val productResults =
                    gson.fromJson(jsonResult, BrowsePhysicalResponse::class.java)

                Result.Success(productResults)
            } else {

                val errorMsg = responseData.errors?.firstOrNull()?.message
                    ?: "Error fetching browse results"
                Result.Error(
                    Fault(
                        message = errorMsg
                    )
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Error(
                Fault(
                    code = Fault.ErrorType.NetworkError.value, message = e.message, cause = e
                )
            )
        }
    }


}
