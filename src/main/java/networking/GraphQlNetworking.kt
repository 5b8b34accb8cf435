package networking

import app.updates.RedboxInterceptor
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpExpireTimeout
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The GraphQL client's OkHttp setup: the app's request headers with the stored bearer token, and
 * 30 second timeouts.
 */
fun OkHttpClient.Builder.configureClient(): OkHttpClient.Builder =
    connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(RedboxInterceptor(null, true))

/**
 * Calls from cache answer from the HTTP cache while their entry is younger than
 * cacheExpirationTime milliseconds; other calls always go to the network.
 */
fun <D : Operation.Data> ApolloCall<D>.applyCachePolicy(fromCache: Boolean, cacheExpirationTime: Long): ApolloCall<D> =
    if (fromCache) {
        httpFetchPolicy(HttpFetchPolicy.CacheFirst).httpExpireTimeout(cacheExpirationTime)
    } else {
        httpFetchPolicy(HttpFetchPolicy.NetworkOnly)
    }
