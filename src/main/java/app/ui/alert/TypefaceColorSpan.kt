/*
 * Applies a typeface, and optionally a color, to a text range in both the measure and draw passes
 * so that width and drawing match; a null color leaves the paint's color unchanged.
 */
package app.ui.alert

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceColorSpan(
  private val typeface: Typeface?,
  private val color: Int? = null
) : MetricAffectingSpan() {
  fun copy(): TypefaceColorSpan {
    return TypefaceColorSpan(typeface, color)
  }

  override fun updateDrawState(textPaint: TextPaint) {
    applyStyle(textPaint)
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    applyStyle(textPaint)
  }

  private fun applyStyle(paint: TextPaint) {
    paint.setTypeface(typeface)
    color?.let { paint.setColor(it) }
  }
}
