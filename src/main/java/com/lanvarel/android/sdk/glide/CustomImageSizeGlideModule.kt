/*
 * Wires custom image loading into Glide: CustomImageSizeModel values are turned into sized URLs,
 * and every GlideUrl is then fetched through an OkHttp client that adds the WebP Accept header.
 */
package com.lanvarel.android.sdk.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import redbox.extensions.applyClientDefaults
import java.io.InputStream
import okhttp3.OkHttpClient
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule

class CustomImageSizeGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Loaders from this factory delegate to the registered GlideUrl loader, which the next
        // statement replaces with the OkHttp-backed one.
        registry.append(CustomImageSizeModel::class.java, InputStream::class.java, CustomImageSizeUrlLoaderFactory())
        OkHttpClient.Builder()
            .applyClientDefaults()
            .addInterceptor(WebpHeaderInterceptor())
            .build()
            .also { client ->
                registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
            }
    }
}
