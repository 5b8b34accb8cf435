package com.lanvarel.android.sdk.glide

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds an `Accept: image/webp` header to every request.
 */
class WebpHeaderInterceptor : Interceptor {
    /**
     * The response from the chain is returned as is.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder().addHeader("Accept", "image/webp").build()
    )
}
