package app.playback

import android.accounts.AccountsException
import app.graphql.GraphQlClient
import app.graphql.StreamingAllowedClient
import com.google.gson.Gson
import com.lanvarel.android.sdk.api.Result
import com.lanvarel.android.sdk.graphql.type.LicenceType
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.graphql.playback.AvailableStreams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import redbox.extensions.isAuthError
import redbox.extensions.isConcurrencyRulesBroken
import session.prefs.PrefsStore
import kotlin.coroutines.cancellation.CancellationException

/**
 * Turns GraphQL playback calls into Result values: an auth error on the first GraphQL error
 * becomes AccountError, missing data becomes Error with the server's first message or a fixed
 * text, and exceptions become NetworkError.
 */
class PlaybackManager : KoinComponent {

    /**
     * Read only through hasToken(), which decides whether getAvailableStreams queries the
     * account-bound streams or the anonymous AVOD streams.
     */
    private val session: PrefsStore by inject()
    private val playbackApi: GraphQlClient by inject()

    suspend fun getAvailableStreams(
        id: String,
        licenceType: LicenceType,
        availableType: StreamAvailabilityType
    ): Result<AvailableStreams> {

        try {

            // Signed-in users get their available streams, everyone else only the AVOD ones
            return if (session.hasToken()) {
                val response =
                    playbackApi.fetchAvailableStreams(id, licenceType, availableType)

                // Only the first error is inspected, so an auth or concurrency error later in the
                // list is not detected.
                val error = response.errors?.firstOrNull()

                // Auth is checked before concurrency, so an error matching both rules yields
                // AccountError.
                if (error?.isAuthError() == true) {
                    return Result.AccountError(
                        Fault(
                            cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                            message = error.message
                        )
                    )
                }

                if (error?.isConcurrencyRulesBroken() == true) {
                    return Result.Error(
                        Fault(Fault.ErrorType.ConcurrencyLimitExceeded.value)
                    )
                }

                // When data is present, it wins over any non-auth, non-concurrency errors. The
                // GraphQL type is serialized to JSON and parsed back as the SDK's
                // AvailableStreams, which maps fields by name; JSON fields with no matching model
                // field are ignored by Gson.
                response.data?.me?.availableStreams?.let { streams ->
                    val gson = Gson()
                    Result.Success(
                        gson.fromJson(gson.toJson(streams), AvailableStreams::class.java)
                    )
                } ?: Result.Error(Fault(message = (response.errors?.firstOrNull()?.message ?: "Error loading available streams")))

            } else {
                // The anonymous query takes only the id, so licenceType and availableType have no
                // effect on this path.
                val response = playbackApi.fetchAvodStreams(id)
                response.data?.avodStreams?.let { streams ->
                    val gson = Gson()
                    Result.Success(
                        gson.fromJson(gson.toJson(streams), AvailableStreams::class.java)
                    )
                } ?: Result.Error(
                    Fault(message = response.errors?.firstOrNull()?.message ?: "Error loading avod streams")
                )
            }
        } catch (t: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
            // error Result.
            if (t is CancellationException) throw t
            // Any other exception, including one thrown while converting with Gson, is reported as
            // NetworkError.
            return Result.Error(
                Fault(
                    Fault.ErrorType.NetworkError.value,
                    t.message,
                    cause = t
                )
            )
        }
    }

    /**
     * The client may be null; then the response is null, nothing is thrown, and the call ends in
     * Error with the default message.
     */
    suspend fun getCastStreamingAllowed(
        streamingAllowedClient: StreamingAllowedClient?,
        id: String,
        productSpaceId: String,
    ): Result<Boolean> {

        try {

            val response =
                streamingAllowedClient?.fetchStreamingAllowed(id, productSpaceId)

            val error = response?.errors?.firstOrNull()

            if (error?.isAuthError() == true) {
                return Result.AccountError(
                    Fault(
                        cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                        message = error.message
                    )
                )
            }

            // The return inside let exits the function, so the elvis branch runs only when
            // streamingAllowed is null at any level; Success holds true only when the field equals
            // true.
            response?.data?.me?.streamingAllowed?.let { streamingAllowed -> return Result.Success(streamingAllowed == true) }
                ?: return Result.Error(
                    Fault(message = error?.message ?: "Error checking if streaming is allowed")
                )
        } catch (t: Exception) {
            // Any exception from the client call is reported as NetworkError, keeping its message
            // and the exception as cause.
            return Result.Error(
                Fault(
                    Fault.ErrorType.NetworkError.value,
                    t.message,
                    cause = t
                )
            )
        }
    }

    /**
     * Same flow as getCastStreamingAllowed but through the injected client, so the response itself
     * is never null.
     */
    suspend fun getStreamingAllowed(
        id: String,
        productSpaceId: String,
    ): Result<Boolean> {

        try {

            val response = playbackApi.fetchStreamingAllowed(id, productSpaceId)

            val error = response.errors?.firstOrNull()

            if (error?.isAuthError() == true) {
                return Result.AccountError(
                    Fault(
                        cause = AccountsException("AUTH_NOT_AUTHORIZED"),
                        message = error.message
                    )
                )
            }

            // A null streamingAllowed, or a null data or me, gives Error with the first error's
            // message, e.g. a response with no errors and no data reports "Error checking if
            // streaming is allowed".
            response.data?.me?.streamingAllowed?.let { streamingAllowed -> return Result.Success(streamingAllowed == true) }
                ?: return Result.Error(
                    Fault(message = error?.message ?: "Error checking if streaming is allowed")
                )
        } catch (t: Exception) {
            return Result.Error(
                Fault(
                    Fault.ErrorType.NetworkError.value,
                    t.message,
                    cause = t
                )
            )
        }
    }
}
