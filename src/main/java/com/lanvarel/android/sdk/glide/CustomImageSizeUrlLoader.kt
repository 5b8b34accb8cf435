package com.lanvarel.android.sdk.glide

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import l0.f_2
import r0.h_2
import r0.n_2
import r0.o_2
import java.io.InputStream

class CustomImageSizeUrlLoader(
    concreteLoader: o_2<h_2, InputStream>,
    modelCache: n_2<CustomImageSizeModel, h_2>?
) : BaseGlideUrlLoader<CustomImageSizeModel>(concreteLoader, modelCache) {

    /**
     * Every model of this type is accepted; the model decides whether the size changes its URL.
     */
    override fun handles(customImageSizeModel: CustomImageSizeModel): Boolean = true

    override fun getUrl(model: CustomImageSizeModel, width: Int, height: Int, options: f_2?): String =
        model.requestCustomSizeUrl(width, height)
}
