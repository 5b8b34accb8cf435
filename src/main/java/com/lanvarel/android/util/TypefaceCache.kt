/*
 * Caches font-resource typefaces keyed by an Int style code: 1 loads regular, 2 loads bold.
 */
package com.lanvarel.android.util

import android.content.Context
import android.graphics.Typeface
import android.util.SparseArray
import androidx.core.content.res.ResourcesCompat
import com.lanvarel.android.activity.R

object TypefaceCache {
    private val typefaceCache = SparseArray<Typeface>()

    fun getTypeface(context: Context, style: Int): Typeface? {
        var typeFace = typefaceCache[style]
        if (typeFace == null) {
            typeFace = when (style) {
                1 -> ResourcesCompat.getFont(context, R.font.montserrat_regular)

                2 -> ResourcesCompat.getFont(context, R.font.montserrat_bold)

                else -> null
            }
            // Unknown codes store null, which the SparseArray lookup reads as missing, so they are
            // resolved again on each call.
            typefaceCache.put(style, typeFace)
        }
        return typeFace
    }
}
