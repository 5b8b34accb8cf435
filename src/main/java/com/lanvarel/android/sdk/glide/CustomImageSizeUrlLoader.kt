/*
 * Adapts CustomImageSizeModel to Glide's URL loading: for each request the model is asked for a
 * URL sized to the target, and BaseGlideUrlLoader hands that URL to the wrapped GlideUrl loader.
 */
package com.lanvarel.android.sdk.glide

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import java.io.InputStream

class CustomImageSizeUrlLoader(
    concreteLoader: ModelLoader<GlideUrl, InputStream>,
    modelCache: ModelCache<CustomImageSizeModel, GlideUrl>?
) : BaseGlideUrlLoader<CustomImageSizeModel>(concreteLoader, modelCache) {

    /**
     * Accepts every model of this type.
     */
    override fun handles(customImageSizeModel: CustomImageSizeModel): Boolean = true

    override fun getUrl(model: CustomImageSizeModel, width: Int, height: Int, options: Options?): String =
        model.requestCustomSizeUrl(width, height)
}
