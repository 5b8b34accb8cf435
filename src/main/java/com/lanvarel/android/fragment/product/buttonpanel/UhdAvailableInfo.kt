/*
 * Shows a "4K available" line ending in a tappable info icon that opens the about-4K dialog, and
 * hides itself when no format is UHD.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.lanvarel.android.activity.R
import app.product.buttons.AboutFourKDialog
import com.lanvarel.android.model.product.Format

class UhdAvailableInfo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    fun updateUhdVisibility(formats: List<Format>?, additionalFormats: List<Format>?) {
        // A null list counts as having no UHD format.
        val hasUhd = formats?.any { it.isUHD } == true ||
                additionalFormats?.any { it.isUHD } == true

        if (hasUhd) {
            context?.let {
                val iconSize = resources.getDimension(R.dimen.textSizeBigger).toInt()
                val cdAboutUhd = context.getString(R.string.cd_title_detail_about_uhd)
                val completeText = context.getString(R.string.product_detail_4k_available) + cdAboutUhd
                // start and end cover exactly the appended description text, so the icon and the
                // click area replace it on screen, while the same text becomes the content
                // description below.
                val start = completeText.length - cdAboutUhd.length
                val end = completeText.length

                // The trailing description text is replaced by a clickable info icon
                val text = SpannableString(completeText)
                val drawable = resources.getDrawable(R.drawable.ic_info, null)
                // Example: an iconSize of 40 px gives horizontal bounds of 20 to 60 and vertical
                // bounds of 0 to 40, so the icon is one size wide and shifted right by half its
                // width, leaving a gap after the text.
                drawable.setBounds(iconSize / 2, 0, iconSize * 3 / 2, iconSize)

                text.setSpan(ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (context != null) {
                            AboutFourKDialog(context).show()
                        }
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                setText(text)
                contentDescription = cdAboutUhd
                // Without LinkMovementMethod, the ClickableSpan would not receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                visibility = View.VISIBLE
            }
        } else {
            visibility = View.GONE
        }
    }
}
