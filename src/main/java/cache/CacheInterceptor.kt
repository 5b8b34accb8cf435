/*
 * Forwards each request to the rest of the OkHttp chain untouched and returns whatever response
 * comes back. The Builder holds only a context, and build creates the interceptor from that
 * context alone, leaving the other constructor parameters at their defaults.
 */
package cache

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that passes every request through unchanged.
 */
class CacheInterceptor(
    context: Context, level1: Any? = null, level2: Any? = null, level3: Any? = null, level4: Any? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request =chain.request()
        return chain.proceed(request)
    }

    /**
     * Builder for [CacheInterceptor].
     */
    class Builder constructor(private val context: Context ){

        fun withCollector(collector: CacheConfig): Builder {
            return this
        }

        fun build(): CacheInterceptor {
            return CacheInterceptor(context)
        }

    }
}
