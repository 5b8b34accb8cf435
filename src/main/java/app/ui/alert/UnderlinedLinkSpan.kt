/*
 * Base for clickable text spans, where subclasses supply onClick; each draw sets the underline
 * flag, a fixed color resource and a 12dp text size converted to pixels.
 */
package app.ui.alert

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils

abstract class UnderlinedLinkSpan protected constructor(private val context: Context, private val isUnderlined: Boolean) :
    ClickableSpan() {

  override fun updateDrawState(ds: TextPaint) {
    ds.isUnderlineText = isUnderlined
    ds.setColor(ContextCompat.getColor(context, R.color.color_8d898e))
    ds.textSize = DisplayUtils.dpToPx(context, 12).toFloat()
  }
}
