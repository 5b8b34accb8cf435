/*
 * Maps a target size to one of a fixed, sorted set of supported image widths.
 */
package com.lanvarel.android.sdk.glide

import kotlin.math.min
import kotlin.math.roundToInt

object ThumborWidths {

    /**
     * Caps the width used at 2.5 times the height for wide targets.
     */
    private const val MAX_LANDSCAPE_ASPECT_RATIO: Float = 2.5f

    /**
     * Decreasing the quality coeficient decreases image quality. We are using the [QUALITY_COEFICIENT]
     * to decrease the requested width to ~66%.
     */
    private const val QUALITY_COEFICIENT: Float = 0.66f

    const val WIDTH_PARAM = "imwidth"
    private val SUPPORTED_WIDTHS = sortedSetOf(
        138,
        158,
        186,
        210,
        280,
        320,
        420,
        544,
        630,
        750,
        816,
        1125,
        1280
    )

    /**
     * For height 200, width 800 and no previous width: min(500, 800) = 500, times 0.66 rounds to
     * 330, and the next supported width up is 420; a limit above 1280 falls back to 1280.
     */
    fun findMatchingWidth(height: Int, width: Int, previousWidth: Int?): Int {
        val maxLandscapeWidth = min(height * MAX_LANDSCAPE_ASPECT_RATIO, width.toFloat())
        val maxWidth = (maxLandscapeWidth * QUALITY_COEFICIENT).roundToInt()
        val limittingWidth = min(maxWidth, previousWidth ?: SUPPORTED_WIDTHS.last())
        return SUPPORTED_WIDTHS.ceiling(limittingWidth) ?: SUPPORTED_WIDTHS.last()
    }
}
