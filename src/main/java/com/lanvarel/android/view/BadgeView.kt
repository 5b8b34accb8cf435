/*
 * Shows one badge label inside an inflated layout, taking its text from an override string, an
 * explicit Badge or a Badge looked up in Formats. The init block inflates the layout and reads the
 * background, the starting text and the text color from XML attributes. showBadge then picks a
 * source and hands off to applyBadge or showText. Both of those tint the shared background and
 * make the view visible.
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

/**
 * A custom view that displays badge text, either from a given override text
 * or from the badge provided by the product's [Formats] model.
 */
class BadgeView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /* Awww... Lateinit! Well, native XML attributes,  modified post-load at runtime. Go figure */
    private lateinit var background: Drawable

    /**
     * Lazily created map from a view id to its child view, so the show methods search the view
     * tree only once per id.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * [BadgeView] sets pulls in a [Drawable] from the XML, or substitutes it with a default value
     * if none has been provided. Text view is overridden
     */
    init {
        // Inflation has to happen first, because the text view read below exists only after the
        // layout is attached to this view.
        LinearLayout.inflate(context, R.layout.layout_badge_view, this)
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.BadgeView)
        // Attribute index 0 gives the background; when it is absent, the badge_background resource
        // is used and !! asserts it exists. Index 2 sets the starting text and index 3 the text
        // color, which defaults to #ffffff.
        background = ta.getDrawable(0)
                ?: ContextCompat.getDrawable(context, R.drawable.badge_background)!!
        (getCachedView(ViewIds.badgeViewText) as TextView).text = ta.getString(2)
        (getCachedView(ViewIds.badgeViewText) as TextView).setTextColor(ta.getColor(3, Color.parseColor("#ffffff")))
        ta.recycle()
    }

    private fun applyBadge(badge: Badge) {
        (getCachedView(ViewIds.badgeViewText) as TextView).text = badge.text
        (getCachedView(ViewIds.badgeViewText) as TextView).isSelected = true
        // The same drawable instance is re-tinted and reassigned on every call, so each call
        // replaces the previous filter.
        background.colorFilter = PorterDuffColorFilter(Color.parseColor("#a6276e"), PorterDuff.Mode.SRC_ATOP)
        (getCachedView(ViewIds.badgeViewParent) as LinearLayout).background = background
        visibility = View.VISIBLE
    }

    fun showText(text: String) {
        (getCachedView(ViewIds.badgeViewText) as TextView).text = text
        (getCachedView(ViewIds.badgeViewText) as TextView).isSelected = true
        background.colorFilter = PorterDuffColorFilter(Color.parseColor("#a6276e"), PorterDuff.Mode.SRC_ATOP)
        (getCachedView(ViewIds.badgeViewParent) as LinearLayout).background = background
        visibility = View.VISIBLE
    }

    /**
     * Sources are tried in this order: overrideText (only when RedboxConfig enables it), then
     * badge, then formats. For example, with the flag off and both badge and formats null, the
     * safe call below yields null and the view becomes INVISIBLE, keeping its layout space.
     */
    fun showBadge(badge: Badge?, formats: Formats?, overrideText: String? = null, vararg orderedProductFormats: ProductFormat) {
        if (RedboxConfig.getInstance().isOverrideTextEnabled() && overrideText != null) {
            showText(overrideText)
            return
        }
        if (badge != null) {
            applyBadge(badge)
            return
        }
        // Comparing to true treats a null formats as false, so that case falls through to the
        // lookup below.
        if (formats?.doesNotHaveABadge() == true) {
            visibility = View.INVISIBLE
            return
        }
        formats?.getBadge(*orderedProductFormats).apply {
            if (this == null)
                visibility = View.INVISIBLE
            else
                applyBadge(this)
        }
    }

    /**
     * On a cache miss the map is created if needed and findViewById is called.
     */
    private fun getCachedView(id: Int): View {
        if (viewCache == null) viewCache = HashMap<Int, View>()
        return viewCache!!.getOrPut(id, {
            findViewById<View>(id)
        })
    }

}
