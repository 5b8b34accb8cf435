/*
 * Builds width-limited image URLs for hosts matching a fixed pattern, and returns every other URL
 * unchanged.
 */
package com.lanvarel.android.sdk.glide

import android.net.Uri
import com.lanvarel.android.sdk.glide.ThumborWidths.WIDTH_PARAM

class CustomImageSizeModelImplementation(private val baseImageUrl: String) : CustomImageSizeModel {

    private val isRedboxImagesUrl = Regex("images\\.(stage\\.)?kiosk-media\\.example").containsMatchIn(baseImageUrl)

    override fun requestCustomSizeUrl(width: Int, height: Int): String = when (isRedboxImagesUrl) {
        false -> baseImageUrl
        else -> {
            // An existing width parameter caps the new width; a missing or non-numeric value gives
            // null, meaning no cap.
            val previousWidth = Uri.parse(baseImageUrl).getQueryParameter(WIDTH_PARAM)?.toIntOrNull()
            // The whole query is replaced, so a.jpg?imwidth=280&q=1 becomes a.jpg?imwidth=280 when
            // 280 is chosen.
            val optimalWidth = ThumborWidths.findMatchingWidth(height, width, previousWidth)

            "${baseImageUrl.substringBefore("?")}?$WIDTH_PARAM=$optimalWidth"
        }
    }
}
