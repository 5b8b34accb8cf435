/*
 * Creates CustomImageSizeUrlLoader instances wired to whatever loader Glide has for GlideUrl to
 * InputStream.
 */
package com.lanvarel.android.sdk.glide

import java.io.InputStream
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class CustomImageSizeUrlLoaderFactory : ModelLoaderFactory<CustomImageSizeModel, InputStream> {

    /**
     * Shared by every loader this factory builds, so URLs computed for a model and size are reused
     * across loads.
     */
    private val modelCache = ModelCache<CustomImageSizeModel, GlideUrl>()

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<CustomImageSizeModel, InputStream> {
        val loader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
        return CustomImageSizeUrlLoader(loader, modelCache)
    }

    /**
     * Nothing is released, so the cache lives as long as the factory.
     */
    override fun teardown() {
        // DO NOTHING
    }
}
