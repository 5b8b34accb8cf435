/*
 * Renders one buy button whose title, price, image and root background change with the format's
 * bag state. The layout is inflated in init, and the root background is captured right afterwards
 * so that later binds can restore it after an in-bag bind swaps it out. Each bind method makes the
 * view visible and reaches its child views through findCachedView, which looks each id up once and
 * then serves it from a map.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.model.product.Format
import com.lanvarel.android.util.PriceFormatter
import lib.core.data.bag.BagManager

class BuyAtBoxButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
:  ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Map from view id to the view that was found, created on first use by findCachedView.
     */
    private var viewCache: HashMap<Int, View?>? = null;

    init {
        // This must run before the activeBackground initializer below, because Kotlin runs
        // property initializers and init blocks in declaration order and the lookup there needs
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.widget_buy_at_box, this, true)
    }

    /**
     * Background of buy_button_root as inflated, before any in-bag state changes it.
     */
    private val activeBackground: Drawable? = findCachedView(ViewIds.buy_button_root)?.background

    /**
     * A null format shows the generic at-the-box title, and any other format shows the buy text
     * followed by its display name. An in-bag format hides the price and gets the inactive
     * background. Otherwise the title, the formatted price and the captured background are set,
     * and disableIcon goes to PriceFormatter.formatPrice unchanged.
     */
    fun bindFormat(format: Format?, price: Float?, disableIcon: Boolean) {
        visibility = View.VISIBLE
        val formatName = if (format == null) {
            context.getString(R.string.buy_at_the_box)
        } else {
            "${context.getString(R.string.buy)} ${format.productFormatDisplayName}"
        }
        val buyButtonText = findCachedView(ViewIds.buy_button_text) as TextView?
        val buyButtonPrice = findCachedView(ViewIds.buy_button_price) as TextView?

        if (format != null && BagManager.instance.isInBag(format)) {
            buyButtonText?.text = String.format(resources.getString(R.string.in_bag), format.productFormatDisplayName)
            buyButtonPrice?.visibility = View.GONE
            var layout = findCachedView(ViewIds.buy_button_root) as ConstraintLayout?
            layout?.setBackgroundResource(R.drawable.bg_button_buy_format_button_inactive)
        } else {
            buyButtonText?.text = formatName
            buyButtonPrice?.visibility = View.VISIBLE
            (findCachedView(ViewIds.buy_button_root) as ConstraintLayout?)?.background = activeBackground
            buyButtonPrice?.text = PriceFormatter.formatPrice(price, disableIcon)
        }
        val formatIcon = findCachedView(ViewIds.buy_button_image) as ImageView?
        formatIcon?.visibility = View.GONE

        // The text appearances are applied after the texts are set. One dimension becomes the left
        // padding of the title and the right padding of the price, truncated to whole pixels, so
        // 12.7 becomes 12.
        TextViewCompat.setTextAppearance(findCachedView(ViewIds.buy_button_text) as TextView, R.style.DialogButtonTitleText)
        TextViewCompat.setTextAppearance(findCachedView(ViewIds.buy_button_price) as TextView, R.style.DialogButtonPriceText)
        (findCachedView(ViewIds.buy_button_text) as TextView?)?.setPadding(
            (resources?.getDimension(R.dimen.dialogs_button_title_text_margin)?:0f).toInt(),
            0,0,0
        )
        (findCachedView(ViewIds.buy_button_price) as TextView).setPadding(0,0,
            (resources?.getDimension(R.dimen.dialogs_button_title_text_margin)?:0f).toInt(),0)
    }

    /**
     * A digital-code format gets the download icon, and the image is left as it was for any other
     * format. When the format is out of the bag, a null price shows the find_nearby text in place
     * of a price.
     */
    fun bindComingSoon(format: Format, price: Float?) {
        visibility = View.VISIBLE
        // icon
        if (format.isADigitalCode) {
            (findCachedView(ViewIds.buy_button_image) as ImageView?)?.setImageResource(R.drawable.ic_downloadcloud)
        }

        // in-bag state
        if (BagManager.instance.isInBag(format)) {
            (findCachedView(ViewIds.buy_button_price) as TextView?)?.visibility = View.GONE
            (findCachedView(ViewIds.buy_button_text) as TextView?)?.text =
                String.format(resources.getString(R.string.in_bag), format.productFormatDisplayName)
            (findCachedView(ViewIds.buy_button_root) as ConstraintLayout?)?.setBackgroundResource(
                R.drawable.bg_button_buy_format_button_inactive
            )
        } else {
            (findCachedView(ViewIds.buy_button_text) as TextView?)?.text =
                context.getString(R.string.buy_at_the_box)
            val buyButtonPrice = findCachedView(ViewIds.buy_button_price) as TextView?
            buyButtonPrice?.visibility = View.VISIBLE
            (findCachedView(ViewIds.buy_button_root) as ConstraintLayout?)?.background = activeBackground

            buyButtonPrice?.text = if (price != null) {
                PriceFormatter.formatPrice(price, false)
            } else context.getString(R.string.find_nearby)
        }
    }

    /**
     * Only the generic title and the price text are set here; the price visibility, the image and
     * the root background keep whatever an earlier bind left. A null price shows the find_nearby
     * text.
     */
    fun setMultipleFormatBuyButton(price: Float?) {
        visibility = View.VISIBLE
        val buyButtonText = findCachedView(ViewIds.buy_button_text) as TextView?
        buyButtonText?.setText(R.string.buy_at_the_box)
        val buyButtonPrice = findCachedView(ViewIds.buy_button_price) as TextView?

        buyButtonPrice?.text = if (price != null) {
            PriceFormatter.formatPrice(price, true)
        } else context.getString(R.string.find_nearby)
    }

    // To save each view to the cache
    fun findCachedView(id: Int): View? {
        // When the cached entry is null, findViewById runs and its result is stored, so an id
        // missing from the layout is searched again on every call.
        if (this.viewCache == null) {
            this.viewCache = HashMap()
        }
        var view = this.viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            this.viewCache!![id] = view
        }
        return view
    }
}
