package com.lanvarel.android.sdk.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import extensions.applyClientDefaults
import java.io.InputStream
import okhttp3.OkHttpClient
import r0.h_2
import y0.c

class CustomImageSizeGlideModule : c() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // CustomImageSizeModel requests are given their own loader factory, so each load can ask
        // for a URL sized to its target.
        registry.b(CustomImageSizeModel::class.java, InputStream::class.java, CustomImageSizeUrlLoaderFactory())
        // Image streams are fetched through this OkHttp client, built with the client defaults and
        // WebpHeaderInterceptor.
        OkHttpClient.Builder()
            .applyClientDefaults()
            .a(WebpHeaderInterceptor())
            .b()
            .also { client ->
                registry.r(h_2::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
            }
    }
}
