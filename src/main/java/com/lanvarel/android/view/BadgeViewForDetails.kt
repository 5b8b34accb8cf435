/*
 * Works like BadgeView, except that its inflated layout and styled attributes are for details and
 * its tint uses a different color. A badge that cannot be shown is hidden with GONE, so it also
 * gives up its layout space. The init block reads the XML attributes once. showBadge chooses
 * between the override text, an explicit Badge and a Formats lookup, and then calls the private
 * showText or applyBadge.
 */
package com.lanvarel.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.activity.StyleableAttrs
import com.lanvarel.android.model.product.Badge
import com.lanvarel.android.model.product.Formats
import com.lanvarel.android.model.product.ProductFormat
import com.lanvarel.android.sdk.config.RedboxConfig

import java.util.HashMap

class BadgeViewForDetails @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    /* Awww... Lateinit! Well, native XML attributes,  modified post-load at runtime. Go figure */
    private lateinit var background: Drawable

    /**
     * Lazily created map from a view id to its child view; it stays null until getCachedView first
     * runs.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * [BadgeViewForDetails] sets pulls in a [Drawable] from the XML, or substitutes it with a default value
     * if none has been provided. Text view is overridden
     */
    init {
        // Inflating before the attribute reads ensures the text view that getCachedView resolves
        // is present.
        inflate(context, R.layout.layout_badge_view_for_details, this)
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.BadgeViewForDetails)
        // The attribute indices differ from BadgeView's: index 1 gives the background (falling
        // back to badge_background, asserted non-null), index 3 gives the starting text, and index
        // 2 gives the text color with #ffffff as the default.
        background = ta.getDrawable(1)
            ?: ContextCompat.getDrawable(context, R.drawable.badge_background)!!
        (getCachedView(ViewIds.badgeViewText) as TextView).text = ta.getString(3)
        (getCachedView(ViewIds.badgeViewText) as TextView).setTextColor(
            ta.getColor(
                2,
                Color.parseColor("#ffffff")
            )
        )
        // The TypedArray is recycled only after its last read, since it must not be used once
        // recycled.
        ta.recycle()
    }

    private fun applyBadge(badge: Badge) {
        (getCachedView(ViewIds.badgeViewText) as TextView).text = badge.text
        (getCachedView(ViewIds.badgeViewText) as TextView).isSelected = true
        // Reassigning the same tinted drawable means the filter from an earlier call is
        // overwritten.
        background.colorFilter = PorterDuffColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
        (getCachedView(ViewIds.badgeViewParent) as LinearLayout).background = background
        this.visibility = View.VISIBLE
    }

    private fun showText(overrideText: String) {
        (getCachedView(ViewIds.badgeViewText) as TextView).text = overrideText
        (getCachedView(ViewIds.badgeViewText) as TextView).isSelected = true
        background.colorFilter = PorterDuffColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_ATOP)
        (getCachedView(ViewIds.badgeViewParent) as LinearLayout).background = background
        this.visibility = View.VISIBLE
    }

    /**
     * Unlike BadgeView, overrideText has no default value, so callers must pass it (null is
     * allowed). When the flag is enabled and the text is non-null, it wins over both badge and
     * formats.
     */
    fun showBadge(
        badge: Badge?,
        formats: Formats?,
        overrideText: String?,
        vararg orderedProductFormats: ProductFormat,
    ) {
        if (RedboxConfig.getInstance().isOverrideTextEnabled() && overrideText != null) {
            showText(overrideText)
            return
        }
        if (badge != null) {
            applyBadge(badge)
            return
        }
        if (formats?.doesNotHaveABadge() == true) {
            visibility = View.GONE
            return
        }
        // apply receives the nullable result of getBadge as this. A null formats skips the call
        // entirely and leads to GONE.
        formats?.getBadge(*orderedProductFormats).apply {
            if (this == null) {
                visibility = View.GONE
            } else {
                applyBadge(this)
            }
        }
    }

    /**
     * findViewById is called only the first time each id is requested.
     */
    private fun getCachedView(id: Int): View {
        if (viewCache == null) viewCache = HashMap<Int, View>()
        return viewCache!!.getOrPut(id, {
            findViewById<View>(id)
        })
    }
}
