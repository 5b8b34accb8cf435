// Stand-in for Apollo's HTTP cache (com.apollographql.apollo3:apollo-http-cache, not served at 3.x):
// the members the app calls. Responses of successful requests are kept as files in the given
// directory, keyed by URL and body; each call chooses its fetch policy and expiry through headers
// that the cache interceptor reads and removes before the request is sent.
package com.apollographql.apollo3.cache.http

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.MutableExecutionOptions
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.network.http.HttpInterceptor
import com.apollographql.apollo3.network.http.HttpInterceptorChain
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import java.io.File
import okio.Buffer
import okio.ByteString.Companion.toByteString

enum class HttpFetchPolicy { CacheFirst, CacheOnly, NetworkFirst, NetworkOnly }

private const val FETCH_POLICY_HEADER = "X-APOLLO-CACHE-FETCH-POLICY"
private const val EXPIRE_TIMEOUT_HEADER = "X-APOLLO-EXPIRE-TIMEOUT"

fun <T> MutableExecutionOptions<T>.httpFetchPolicy(policy: HttpFetchPolicy): T =
    addHttpHeader(FETCH_POLICY_HEADER, policy.name)

/** Cached responses older than [millis] are not used (0: no expiry). */
fun <T> MutableExecutionOptions<T>.httpExpireTimeout(millis: Long): T =
    addHttpHeader(EXPIRE_TIMEOUT_HEADER, millis.toString())

fun ApolloClient.Builder.httpCache(directory: File, maxSize: Long): ApolloClient.Builder =
    addHttpInterceptor(ApolloHttpCache(directory, maxSize))

/** The cache of a client built with [httpCache]. */
val ApolloClient.httpCache: ApolloHttpCache
    get() = (networkTransport as HttpNetworkTransport).interceptors.filterIsInstance<ApolloHttpCache>().first()

class ApolloHttpCache(private val directory: File, private val maxSize: Long) : HttpInterceptor {

    @Synchronized
    fun clearAll() {
        directory.listFiles()?.forEach { it.delete() }
    }

    override suspend fun intercept(request: HttpRequest, chain: HttpInterceptorChain): HttpResponse {
        // The last header of a name wins, so a call's own policy overrides the client's default.
        val policy = request.headers.lastOrNull { it.name == FETCH_POLICY_HEADER }
            ?.let { HttpFetchPolicy.valueOf(it.value) } ?: HttpFetchPolicy.CacheFirst
        val expireMillis = request.headers.lastOrNull { it.name == EXPIRE_TIMEOUT_HEADER }?.value?.toLong() ?: 0L
        val networkRequest = request.newBuilder()
            .headers(request.headers.filter { it.name != FETCH_POLICY_HEADER && it.name != EXPIRE_TIMEOUT_HEADER })
            .build()
        val key = cacheKey(networkRequest)
        return when (policy) {
            HttpFetchPolicy.NetworkOnly -> fromNetwork(networkRequest, chain, key)
            HttpFetchPolicy.CacheOnly -> read(key, expireMillis) ?: throw IllegalStateException("No cached response")
            HttpFetchPolicy.CacheFirst -> read(key, expireMillis) ?: fromNetwork(networkRequest, chain, key)
            HttpFetchPolicy.NetworkFirst -> try {
                fromNetwork(networkRequest, chain, key)
            } catch (e: Exception) {
                read(key, expireMillis) ?: throw e
            }
        }
    }

    private suspend fun fromNetwork(request: HttpRequest, chain: HttpInterceptorChain, key: String): HttpResponse {
        val response = chain.proceed(request)
        if (response.statusCode !in 200..299) return response
        val body = response.body?.readByteArray() ?: ByteArray(0)
        write(key, body)
        return HttpResponse.Builder(response.statusCode).headers(response.headers).body(body.toByteString()).build()
    }

    @Synchronized
    private fun read(key: String, expireMillis: Long): HttpResponse? {
        val file = File(directory, key)
        if (!file.exists()) return null
        if (expireMillis > 0 && System.currentTimeMillis() - file.lastModified() > expireMillis) return null
        return HttpResponse.Builder(200)
            .headers(listOf(HttpHeader("Content-Type", "application/json")))
            .body(file.readBytes().toByteString())
            .build()
    }

    /** Oldest entries are dropped while the directory would hold more than maxSize bytes. */
    @Synchronized
    private fun write(key: String, body: ByteArray) {
        directory.mkdirs()
        File(directory, key).writeBytes(body)
        val files = directory.listFiles()?.sortedBy { it.lastModified() }?.toMutableList() ?: return
        var size = files.sumOf { it.length() }
        while (size > maxSize && files.isNotEmpty()) {
            val oldest = files.removeAt(0)
            size -= oldest.length()
            oldest.delete()
        }
    }

    private fun cacheKey(request: HttpRequest): String {
        val buffer = Buffer().writeUtf8(request.method.name).writeUtf8(request.url)
        request.body?.writeTo(buffer)
        return buffer.sha256().hex()
    }

    override fun dispose() = Unit
}
