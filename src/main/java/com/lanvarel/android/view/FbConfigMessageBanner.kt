/*
 * A banner view that inflates its layout and fills it from the remote config's home message at
 * construction, or hides its root when that message is disabled. The config's type string chooses
 * the marker color and the icon. Its color strings are parsed with fallbacks, and buildMessage
 * turns the text into styled text with an emphasized prefix and a clickable link that opens in the
 * browser. Because all of this runs in init, the banner shows the config as it was read when the
 * view was created.
 */
package com.lanvarel.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.binding.FirebaseMessageBannerBinding
import app.remoteconfig.RemoteConfig
import app.ui.alert.TypefaceColorSpan
import com.lanvarel.android.activity.R
import com.lanvarel.android.util.DisplayUtils
import com.lanvarel.android.util.MontserratTypefaces

class FbConfigMessageBanner(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    init {
        val binding = FirebaseMessageBannerBinding.inflate(LayoutInflater.from(context), this)
        val config = RemoteConfig.getConfigValues().homeMessage
        if (config.isEnabled) {
            binding.notificationMarker.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    getColorRes(config)
                )
            )
            val iconRes = getIconRes(config)
            if (iconRes != null) {
                binding.notificationIcon.setImageDrawable(getIconDrawable(context, iconRes))
            } else {
                binding.notificationIcon.visibility = View.GONE
            }
            // Falls back to black when textColor is blank or cannot be parsed.
            binding.message.setTextColor(parseColorOr(config.textColor, Color.BLACK))
            // Without this, the ClickableSpan that buildMessage adds would not receive taps.
            binding.message.movementMethod = LinkMovementMethod.getInstance()
            binding.message.text = buildMessage(config)

            // set background if present
            if (!config.backgroundColor.isNullOrBlank()) {
                // If a value is present but cannot be parsed, the background is white.
                setBackgroundColor(parseColorOr(config.backgroundColor, Color.WHITE))
            }
        } else {
            binding.root.visibility = View.GONE
        }
    }

    private fun getIconDrawable(context: Context?, @DrawableRes iconRes: Int?): Drawable? =
        if (context != null && iconRes != null) ContextCompat.getDrawable(context, iconRes) else null

    /**
     * Without emphasis, the plain text is returned and linkText is never appended. When
     * emphasisLength is positive, the first emphasisLength characters get a bold typeface and the
     * emphasis color, falling back to the text color and then to black. Two spaces and linkText
     * are then appended as a clickable, extra-bold span. For example, "Sale now" with
     * emphasisLength 4 emphasizes "Sale", and the link span runs from index 10 to the end.
     * emphasisLength must not exceed the text length, because setSpan rejects an end past the
     * text.
     */
    private fun buildMessage(config: RemoteConfig.ConfigValues.HomeMessageConfig): CharSequence {
        return config.text.orEmpty().let {
            // decorate message if special emphasis is present
            if (config.emphasisLength > 0) {
                SpannableStringBuilder(it).apply {
                    setSpan(
                        TypefaceColorSpan(
                            MontserratTypefaces.getBoldTypeface(context), parseColorOr(
                                config.emphasisColor,
                                parseColorOr(
                                    config.textColor,
                                    Color.BLACK
                                )
                            )
                        ),
                        0, config.emphasisLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append("  ")
                    // Taken after the two spaces are appended, so the link span covers only
                    // linkText.
                    val actionStartIndex = length
                    append(config.linkText)
                    setSpan(
                        object : ColoredClickableSpan(parseColorOr(config.linkColor, Color.BLACK)) {
                            override fun onClick(widget: View) {
                                DisplayUtils.openInBrowser(context, config.linkUrl)
                            }
                        },
                        actionStartIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        TypefaceColorSpan(
                            MontserratTypefaces.getExtraBoldTypeface(
                                context
                            )
                        ),
                        actionStartIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.let {
                    // Copies the result into an immutable SpannedString, so the caller does not
                    // receive the builder itself.
                    SpannedString.valueOf(it)
                }
            } else it
        }
    }

    /**
     * "none" and any unknown type give no icon, which makes init hide the icon view.
     */
    private fun getIconRes(config: RemoteConfig.ConfigValues.HomeMessageConfig): Int? {
        return when (config.type) {
            "success" -> R.drawable.ic_notification_popup_success
            "info" -> R.drawable.ic_notification_popup_info
            "none" -> null
            "error" -> R.drawable.ic_notification_popup_error
            "warning" -> R.drawable.ic_notification_popup_warning
            else -> null
        }
    }

    /**
     * Unknown types fall back to transparent, the same as "none".
     */
    private fun getColorRes(config: RemoteConfig.ConfigValues.HomeMessageConfig): Int {
        return when (config.type) {
            "success" -> R.color.color_579c3b
            "info" -> R.color.color_0ba5f8
            "none" -> R.color.transparent
            "error" -> R.color.color_e42045
            "warning" -> R.color.color_f76b1c
            else -> R.color.transparent
        }
    }

    /**
     * Returns the fallback for a null, blank or unparseable string; for example, "#FF0000" parses
     * to red, while "zzz" gives the fallback.
     */
    private fun parseColorOr(color: String?, @ColorInt fallback: Int): Int {
        if (color.isNullOrBlank()) {
            return fallback
        }
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }

    /**
     * Does not call super, so the span skips ClickableSpan's default link color and underline and
     * shows only the given color.
     */
    abstract class ColoredClickableSpan(@ColorInt private val color: Int) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }

}
