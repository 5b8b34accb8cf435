/*
 * Lets an image model produce its own URL for given target dimensions.
 */
package com.lanvarel.android.sdk.glide

interface CustomImageSizeModel {
    fun requestCustomSizeUrl(width: Int, height: Int): String
}
