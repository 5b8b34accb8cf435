/*
 * Intercepts each API call to spot an expired session and retries it once with a fresh token. It
 * proceeds with the request, then reads the status and, for JSON bodies, the error code in the
 * body. An expired session leads to one of three outcomes: reuse a token another request already
 * refreshed, refresh it through the refresh-token endpoint, or clear the stored tokens and answer
 * 401. Because a JSON body is consumed while it is parsed, the returned response carries a body
 * rebuilt from the parsed tree. Refresh work is serialized on the interceptor instance, and tokens
 * are shared with the rest of the app through the prefs store.
 */
package app.auth

import app.di2.RedboxConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lanvarel.android.sdk.api.RedboxApi
import com.lanvarel.android.sdk.model.Fault
import com.lanvarel.android.sdk.networking.model.RefreshToken
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import redbox.extensions.addHeaderWithPrefix
import session.prefs.PrefsStore

class RedboxAuthInterceptor : Interceptor, KoinComponent {
    private val tokenStore: PrefsStore by inject()
    private val api: RedboxApi by inject()

    private val gson: Gson =
        GsonBuilder().disableHtmlEscaping().create()

    /**
     * Returns a copy of the request whose Authorization value is the token behind the "Bearer "
     * prefix. The original request is left unchanged.
     */
    private fun withAuthHeader(request: Request, token: String) =
        request.newBuilder()
            .apply { addHeaderWithPrefix("Authorization", token, "Bearer ") }
            .build()

    override fun intercept(chain: Interceptor.Chain): Response = let {
        // Captured before the call so that, after an expiry, it can be compared with the stored
        // token to see whether another request has refreshed it meanwhile.
        val originalToken = tokenStore.newApiToken
        val request = chain.request()
        val response: Response
        // The triple holds whether the session looks expired, the parsed JSON (set only when the
        // body was read) and the media type used to rebuild that body.
        val (
            isTokenExpired,
            jsonObject,
            mediaType
        ) = try {
            response = chain.proceed(request)
            // A non-200 status counts as expiry only when it is 401, and its body is left unread.
            // Only a 200 with a JSON subtype has its body parsed.
            when {
                (response.code != 200) -> Triple(response.code == 401, null, null)
                (response.body != null) -> {
                    val contentType = response.body?.contentType()
                    if (contentType?.subtype?.contains("json", ignoreCase = true) == true) {
                        val parsedBody = gson.fromJson(
                            response.body?.byteStream()
                                ?.bufferedReader(contentType.charset(Charsets.UTF_8) ?: Charsets.UTF_8),
                            JsonElement::class.java
                        )
                        // For {"errors":[{"extensions":{"code":"AUTH_NOT_AUTHORIZED"}}]} this
                        // yields "AUTH_NOT_AUTHORIZED". A missing step gives null, which matches
                        // neither code. An empty errors array throws and lands in the catch below.
                        val code = (parsedBody as? JsonObject)?.getAsJsonArray("errors")?.get(0)?.asJsonObject
                            ?.getAsJsonObject("extensions")?.get("code")?.asString
                        // A 200 response can still mean expiry, either through one of the two
                        // error codes or through a Fault.Code equal to the SessionExpired value.
                        val isExpired =
                            code.equals("AUTH_NOT_AUTHENTICATED", ignoreCase = true) ||
                                    code.equals("AUTH_NOT_AUTHORIZED", ignoreCase = true) ||
                                    (parsedBody as? JsonObject)?.getAsJsonObject("Fault")?.get("Code")?.asInt ==
                                    Fault.ErrorType.SessionExpired.value
                        Triple(isExpired, parsedBody, contentType)
                    } else Triple(false, null, null)
                }
                else -> Triple(false, null, null)
            }
        } catch (e: Exception) {
            // Network and parsing exceptions alike are reported and turned into a synthetic 500
            // with an empty body, so the caller receives a response instead of an exception.
            RedboxConfig.errorReporter().reportFetchingDataProblem(
                "RedboxApiAuthenticatorInterceptor",
                e.stackTrace.joinToString()
            )
            return Response.Builder()
                .code(500)
                .message(e.message ?: "Redbox Api Authenticator Interceptor Exception")
                .protocol(Protocol.HTTP_2)
                .body(object : ResponseBody() {
                    override fun contentLength(): Long {
                        return 0L
                    }

                    override fun contentType(): MediaType? {
                        return null
                    }

                    override fun source(): BufferedSource {
                        return Buffer()
                    }
                })
                .request(request)
                .build()
        }

        when {
            // Locking on the interceptor makes concurrent expired requests refresh one at a time.
            // A request that waited then sees the new token and skips its own refresh.
            isTokenExpired -> {
                // Refresh Token
                synchronized(this) {
                    val currentToken = tokenStore.newApiToken

                    // If the stored token was already replaced by another request, retry with it instead of refreshing
                    if (currentToken != null && !currentToken.equals(originalToken)) {
                        // The earlier response is closed before the chain proceeds again, so its
                        // connection is released.
                        response.close()
                        return@let chain.proceed(withAuthHeader(request, currentToken))
                    }

                    // Refresh the token if a refresh token is stored
                    val refreshToken = tokenStore.newApiRefreshToken
                    if (!refreshToken.isNullOrEmpty()) {
                        // The refresh call runs synchronously while the lock is held, so other
                        // expired requests wait for its result.
                        val refreshResponse =
                            api.refreshLogin(RefreshToken(refreshToken)).execute()
                        // A 200 with usable tokens retries the request, and a 401 clears the
                        // tokens and answers 401. Any other status, or a 200 with an empty token,
                        // falls through to return the original response.
                        when {
                            (refreshResponse.code() == 200) -> {
                                // Update the ApiToken
                                val token = refreshResponse.body()
                                // Both new tokens must be non-empty before they are stored.
                                // Otherwise the stored tokens stay unchanged.
                                if (token != null && !token.token.isNullOrEmpty() && token.refreshToken.isNotEmpty()) {
                                    tokenStore.newApiToken = token.token
                                    tokenStore.newApiRefreshToken = token.refreshToken
                                    response.close()
                                    return@let chain.proceed(withAuthHeader(request, token.token))
                                }
                            }
                            (refreshResponse.code() == 401) -> {
                                // Refresh Token had expired, clear now
                                tokenStore.clearTokens()
                                // Do not retry the request if the refresh token is expired.
                                return Response.Builder()
                                    .code(401)
                                    .message("You are not authorized to access this API.")
                                    .protocol(Protocol.HTTP_2)
                                    .body(object : ResponseBody() {
                                        override fun contentLength(): Long {
                                            return 0L
                                        }

                                        override fun contentType(): MediaType? {
                                            return null
                                        }

                                        override fun source(): BufferedSource {
                                            return Buffer()
                                        }
                                    })
                                    .request(request)
                                    .build()
                            }
                        }
                    }
                }
            }
        }
        // The original body was consumed while parsing, so it is rebuilt from the parsed JSON
        jsonObject?.run {
            // The body is re-serialized from the parsed tree with the original media type. The
            // content is equivalent, though its formatting may differ from what the server sent.
            val modifiedResponse = response.newBuilder().body(
                gson.toJson(jsonObject).toResponseBody(mediaType)
            )
            return@let modifiedResponse.build()
        }
        // Reached when the body was never read, so the response passes through unchanged.
        return@let response
    }
}
