/*
 * Builds an Apollo client for the remote-config base URL plus the hcgraphql path, and uses it to
 * run the streaming-allowed query for a product and content id. The client is built once in init,
 * with the token-based client interceptors and the injected AuthInterceptor on its OkHttp stack,
 * and every call reuses it.
 */
package app.graphql

import android.net.Uri
import app.auth.AuthInterceptor
import redbox.extensions.addClientInterceptors
import app.remoteconfig.FBConfig
import com.lanvarel.android.sdk.graphql.StreamingAllowedQuery
import com.apollographql.apollo3.network.okHttpClient
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpFetchPolicy

class StreamingAllowedClient(private val token: String?) : KoinComponent {
    /**
     * Although lazy, this is resolved during init, because the OkHttp builder reads client there.
     */
    private val clientLazy: Lazy<AuthInterceptor> = inject()
    private val client: AuthInterceptor
        get() = clientLazy.value

    private val apollo: ApolloClient

    init {
        val apolloBuilder = ApolloClient.Builder()
        // hcgraphql is added as an encoded segment after any path the base URL already has, so a
        // base path /api becomes /api/hcgraphql; the config is read once per instance.
        val baseUrl = Uri.parse(FBConfig.values().baseUrl).buildUpon().appendEncodedPath("hcgraphql").build().toString()
        apollo = apolloBuilder.serverUrl(baseUrl)
            .httpFetchPolicy(HttpFetchPolicy.NetworkOnly)
            .okHttpClient(
                OkHttpClient.Builder()
                    .addClientInterceptors(token)
                    .addInterceptor(client)
                    .build()
            )
            .build()
    }

    /**
     * Both ids are passed to the query unchanged.
     */
    suspend fun fetchStreamingAllowed(
        productId: String, contentId: String
    ): ApolloResponse<StreamingAllowedQuery.Data> {
        // NetworkOnly makes every call reach the server, bypassing the HTTP cache.
        return apollo.query(StreamingAllowedQuery(productId, contentId)).execute()
    }

    companion object
}
