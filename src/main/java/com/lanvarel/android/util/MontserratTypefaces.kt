/*
 * Lazily builds and keeps one Typeface per Montserrat weight from the font resources, shared by
 * all callers for the life of the process. Each getter returns null for a null context without
 * touching its cache.
 */
package com.lanvarel.android.util

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.lanvarel.android.activity.R

object MontserratTypefaces {

    private var boldTypeface: Typeface? = null

    private var extraBoldTypeface: Typeface? = null

    private var regularTypeface: Typeface? = null

    private var semiBoldTypeface: Typeface? = null

    fun getBoldTypeface(mContext: Context?, style: Int = Typeface.NORMAL): Typeface? {
        mContext ?: return null

        // style only applies on the first creation; later calls return the cached face whatever
        // style they pass, so the first caller's style wins.
        if (boldTypeface == null) {
            boldTypeface =
                Typeface.create(ResourcesCompat.getFont(mContext, R.font.montserrat_bold), style)
        }

        return boldTypeface
    }

    fun getExtraBoldTypeface(mContext: Context?, style: Int = Typeface.NORMAL): Typeface? {
        mContext ?: return null

        // Same first-call-wins caching as the bold getter.
        if (extraBoldTypeface == null) {
            extraBoldTypeface = Typeface.create(
                ResourcesCompat.getFont(mContext, R.font.montserrat_extra_bold),
                style
            )
        }

        return extraBoldTypeface
    }

    fun getRegularTypeface(mContext: Context?): Typeface? {
        mContext ?: return null

        // Regular and semi-bold always use style 0, Typeface.NORMAL.
        if (regularTypeface == null) regularTypeface =
            Typeface.create(ResourcesCompat.getFont(mContext, R.font.montserrat_regular), 0)
        return regularTypeface
    }

    fun getSemiBoldTypeface(mContext: Context?): Typeface? {
        mContext ?: return null

        if (semiBoldTypeface == null) {
            semiBoldTypeface =
                Typeface.create(ResourcesCompat.getFont(mContext, R.font.montserrat_semi_bold), 0)
        }

        return semiBoldTypeface
    }
}
