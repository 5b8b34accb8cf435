/*
 * Pairs a color int with an optional drawable, both read-only.
 */
package app.base

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class TintedDrawable(@ColorInt val color: Int, val drawable: Drawable?)
