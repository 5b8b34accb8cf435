package com.lanvarel.android.sdk.glide

import java.io.InputStream
import r0.h_2
import r0.n_2
import r0.o_2
import r0.p_2
import r0.s_2

class CustomImageSizeUrlLoaderFactory : p_2<CustomImageSizeModel, InputStream> {

    /**
     * The same instance is passed to every loader this factory builds.
     */
    private val modelCache = n_2<CustomImageSizeModel, h_2>()

    override fun build(multiFactory: s_2): o_2<CustomImageSizeModel, InputStream> {
        val loader = multiFactory.d(h_2::class.java, InputStream::class.java)
        return CustomImageSizeUrlLoader(loader, modelCache)
    }

    /**
     * Nothing is released here; the shared model cache lives as long as this factory.
     */
    override fun teardown() {
        // DO NOTHING
    }
}
