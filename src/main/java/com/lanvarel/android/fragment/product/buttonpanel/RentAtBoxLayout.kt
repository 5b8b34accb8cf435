/*
 * Builds a panel of rent buttons, one for each rentable format, and sends taps on them to a
 * callback supplied by the host. populateFormats decides for each format whether it gets a priced
 * rent button, an unpriced one or a find-nearby button. addRentButton then inflates that button,
 * puts it in the first or second row of the widget layout and styles it by whether the format is
 * in the bag. Taps go through RentButtonClickListener, which drops taps for formats already in the
 * bag and may ask for UHD confirmation first. Buttons pile up across calls, so clearButtons has to
 * run before the panel is filled again.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

import app.common.data.bag.BagManager

import com.lanvarel.android.activity.R
import com.lanvarel.android.activity.ViewIds
import com.lanvarel.android.fragment.product.UhdConfirmDialog
import com.lanvarel.android.fragment.product.UhdConfirmListener
import com.lanvarel.android.model.product.Format
import com.lanvarel.android.model.store.Inventory
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.PriceFormatter

import org.koin.core.KoinComponent
import org.koin.core.inject

class RentAtBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Receives rent requests from button taps; while it is null, a tap that passes every check in
     * RentButtonClickListener does nothing.
     */
    var rentAtBoxCallback: RentAtBoxCallback? = null

    interface RentAtBoxCallback {
        /**
         * rentProgress is the same bar that RentButtonClickListener checks, so making it visible
         * makes that button drop further taps; findNearby is true for buttons built for formats
         * the given inventory does not have available.
         */
        fun onRentRequested(findNearby: Boolean, format: Format, inventory: Inventory?, rentProgress: ProgressBar,
                            rentButtonLayout: LinearLayout, source: String?)
    }

    init {
        // Attached to this view, so the row containers and the also-available text from the widget
        // layout can be found with findViewById on this view.
        LayoutInflater.from(context).inflate(
            R.layout.widget_rent_at_box, this, true)
    }

    /**
     * index is the position in the full list passed to populateFormats and buttonRowCount is that
     * list's size, coming-soon formats included; findInstead switches the button to its
     * find-nearby look.
     */
    private fun addRentButton(formatDisplayName: String, price: Float?, findInstead: Boolean, index: Int, buttonRowCount: Int,
                              format: Format, inventory: Inventory?, source: String?) {
        context?.let {
            // Inflated without a parent, so each branch below sets the layout params before the
            // button is added to a row.
            val rentButton = LayoutInflater.from(context).inflate(R.layout.layout_button_rent, null) as RelativeLayout
            val rentButtonLayout = rentButton.findViewById(R.id.rent_button_layout) as LinearLayout
            val rentTitle = rentButton.findViewById(R.id.rent_button_text_title) as TextView
            val rentPrice = rentButton.findViewById(R.id.rent_button_text_price) as TextView
            val rentImage = rentButton.findViewById(R.id.rent_image) as ImageView
            val findNearByImage = rentButton.findViewById(R.id.find_nearby_image) as ImageView
            val rentProgress = rentButton.findViewById(R.id.rent_button_progress) as ProgressBar
            // Read once when the button is built; the label, the background and whether a click
            // listener is attached all depend on it, and the listener checks the bag again at tap
            // time.
            val isInBag = BagManager.isInBag(format)

            context?.let {
                // Example: with three formats, indices 0 and 1 split the first row at equal weight
                // with a margin between them, and index 2 fills the second row; with one format,
                // the single button fills the first row.
                if (buttonRowCount > 1) {
                    // The first two buttons share the first row; any further buttons go to the second row
                    if (index == 0 || index == 1) {
                        var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.button_panel_button_height))
                        layoutParams.weight = 1f
                        if (index == 0) {
                            layoutParams.setMarginEnd(context.resources.getDimensionPixelOffset(R.dimen.rent_button_start_end_margin))
                        } else {
                            layoutParams.setMarginStart(context.resources.getDimensionPixelOffset(R.dimen.rent_button_start_end_margin))
                        }
                        rentButton.layoutParams = layoutParams
                        // A half-width button has no room for the price beside the title, so the
                        // price is moved below it and given a smaller text style.
                        var priorRule = (rentPrice.layoutParams as LayoutParams)
                        priorRule.addRule(BELOW, R.id.rent_button_text_title)
                        priorRule.removeRule(ALIGN_PARENT_END)
                        rentPrice.layoutParams = priorRule
                        TextViewCompat.setTextAppearance(rentPrice, R.style.textSmallFontRegularColorPrimary)
                        findViewById<LinearLayout>(ViewIds.layout_buttons_first_row)?.addView(rentButton)
                    } else {
                        // Each button placed in the second row sets that row's top margin again,
                        // which keeps the row apart from the first row.
                        rentButton.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.button_panel_button_height))
                        (findViewById<LinearLayout>(ViewIds.layout_buttons_second_row)?.layoutParams as LinearLayout.LayoutParams).setMargins(
                            0, context.resources.getDimensionPixelOffset(R.dimen.button_panel_button_margin_top), 0, 0)
                        findViewById<LinearLayout>(ViewIds.layout_buttons_second_row)?.addView(rentButton)
                    }
                } else {
                    rentButton.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.resources.getDimensionPixelOffset(R.dimen.button_panel_button_height))
                    findViewById<LinearLayout>(ViewIds.layout_buttons_first_row)?.addView(rentButton)
                }
            }
            // A find-nearby button shows a greyed title naming the format and hides the price and
            // the rent icon.
            if (findInstead) {
                findNearByImage.visibility = View.VISIBLE
                rentImage.visibility = View.GONE
                rentPrice.visibility = View.GONE
                rentTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.color_acaaaa, null))
                rentTitle.text = context.getString(R.string.find_format_nearby, formatDisplayName)
                rentButtonLayout.setBackgroundResource(R.drawable.bg_button_rent_black_title_details)
            } else {
                rentImage.visibility = View.VISIBLE
                findNearByImage.visibility = View.GONE

                // A format already in the bag gets an inactive background, an in-bag label and,
                // below, no click listener.
                if (isInBag) {
                    rentButtonLayout.setBackgroundResource(R.drawable.bg_button_buy_format_button_inactive)
                    val inBagText = resources.getString(R.string.in_bag)
                    rentTitle.text = java.lang.String.format(inBagText, formatDisplayName)
                    rentPrice.visibility = View.GONE
                } else {
                    val rentFormat = context.getString(R.string.rent_format)
                    rentTitle.text = java.lang.String.format(rentFormat, formatDisplayName)
                    // A null price, as passed when there is no inventory, hides the price text.
                    if (price != null) {
                        rentPrice.text = PriceFormatter.format(price, true)
                    } else {
                        rentPrice.visibility = View.GONE
                    }
                }
            }
            if (!isInBag) {
                rentButtonLayout.setOnClickListener(RentButtonClickListener(format, rentProgress, findInstead, inventory, rentButtonLayout, source))
            }
        }
    }

    /**
     * Appends one button for each format that is not coming soon, without removing existing
     * buttons. With no inventory, every button is an unpriced rent button. With an inventory,
     * available formats get the product's rental price and unavailable ones become find-nearby
     * buttons.
     */
    fun populateFormats(inventory: Inventory?, availableRentableFormats: List<Format>, showAlsoAvailable: Boolean, source: String?) {
        // An empty list returns before the also-available text is touched.
        if (availableRentableFormats.isEmpty()) {
            return
        }
        if (showAlsoAvailable) {
            // Only ever made visible here; this class never hides it again.
            findViewById<TextView>(ViewIds.also_available_text).visibility = VISIBLE
        }
        for (index in availableRentableFormats.indices) {
            val format: Format = availableRentableFormats[index]
            // Skipped formats still count in index and size, so a later format can sit alone in a
            // half-width slot of the first row.
            if (format.comingSoon()) {
                continue
            }
            val displayName = format.productFormatDisplayName
            if (inventory == null) {
                addRentButton(displayName, null, false, index, availableRentableFormats.size, format, inventory, source)
            } else if (inventory.isAvailable(format)) {
                val product = inventory.getProduct(format.formatSpecificId)
                // If the inventory reports the format as available but has no product for its
                // format-specific id, no button is added for that format.
                product?.let {
                    addRentButton(displayName, product.rentalPrice(), false, index, availableRentableFormats.size,
                        format, inventory, source)
                }
            } else {
                addRentButton(displayName, null, true, index, availableRentableFormats.size, format, inventory, source)
            }
        }
    }

    /**
     * Empties both rows but leaves the also-available text as it is.
     */
    fun clearButtons() {
        findViewById<LinearLayout>(ViewIds.layout_buttons_first_row)?.removeAllViews()
        findViewById<LinearLayout>(ViewIds.layout_buttons_second_row)?.removeAllViews()
    }

    /**
     * Holds the values of one button, so each tap reports the format, inventory, source and views
     * that button was built with.
     */
    private inner class RentButtonClickListener(private val format: Format, private val rentProgress: ProgressBar,
                                                private val findNearby: Boolean, private val inventory: Inventory?,
                                                private val rentButtonLayout: LinearLayout,
                                                private val source: String?) : OnClickListener {

        override fun onClick(v: View) {
            // Checked again at tap time, since the bag state read in addRentButton is only a
            // snapshot taken when the button was built.
            if (BagManager.isInBag(format)) {
                return
            }
            // The callback receives this progress bar; while it is visible, taps on this button
            // are dropped.
            if (rentProgress.visibility == View.VISIBLE) {
                return
            }
            // Looked up lazily through Koin, which works here because this layout implements
            // KoinComponent.
            val sharedPreferencesManager by inject<SharedPreferencesManager>()
            // When the preferences say the warning is due, a UHD format first shows a confirmation
            // dialog, and the request is sent only from onConfirm.
            if (format.isUHD() && sharedPreferencesManager.shouldShowUhdWarning() && context != null) {
                UhdConfirmDialog(context, object : UhdConfirmListener {
                    override fun onConfirm() {
                        rentAtBoxCallback?.onRentRequested(findNearby, format,
                            inventory, rentProgress, rentButtonLayout, source)
                    }

                }).show()
            } else {
                rentAtBoxCallback?.onRentRequested(findNearby, format,
                    inventory, rentProgress, rentButtonLayout, source)
            }
        }
    }
}
