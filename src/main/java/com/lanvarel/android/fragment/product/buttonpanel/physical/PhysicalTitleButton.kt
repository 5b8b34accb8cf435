/*
 * A purchase-format row for a physical title that picks which price to show, then fills the label,
 * the price and an optional struck-through base price. bindTitle settles the whole display in one
 * pass from the title's disc format, the remote config prices and the optional store. show and
 * setRadioButtonChecked only touch the divider and the dimming afterwards.
 */
package com.lanvarel.android.fragment.product.buttonpanel.physical

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.sdk.networking.model.graphql.TitleDetail
import com.lanvarel.android.sdk.networking.model.graphql.store.Store
import com.lanvarel.android.util.DisplayUtils
import app.remoteconfig.RemoteConfig
import app.binding.ProductPurchaseFormatBinding

class PhysicalTitleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ProductPurchaseFormatBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun bindTitle(
        title: TitleDetail,
        showCtaDetails: Boolean,
        isOosBranch: Boolean,
        isForBuy: Boolean,
        store: Store?
    ) {
        // Configured rental price for the title's disc format
        val uiRentalPrice = if (isOosBranch) null else {
            // Outside the isOosBranch case, a rental always gets a fixed configured price for its
            // format, so the store is not consulted for rentals.
            if (title.isDVD()) {
                RemoteConfig.getConfigValues().rentalPrices.dvdPrice().toFloat()
            } else if (title.isBluRay()) {
                RemoteConfig.getConfigValues().rentalPrices.bluRayPrice().toFloat()
            } else {
                RemoteConfig.getConfigValues().rentalPrices.otherFormatPrice().toFloat()
            }
        }

        val priceToDisplay = if (isForBuy) {
            store?.getPurchasePriceForRedboxTitleId(title.redboxTitleId?.toInt())
        } else {
            uiRentalPrice ?: store?.getRentalPriceForRedboxTitleId(title.redboxTitleId?.toInt())?.price
        }
        // The base price repeats the lookup with defaultPrice. For buys and configured rentals it
        // equals the shown price, so a strike-through can only come from store rentals, e.g. price
        // 1.99 against defaultPrice 2.99.
        val basePriceToDisplay = if (isForBuy) {
            store?.getPurchasePriceForRedboxTitleId(title.redboxTitleId?.toInt())
        } else {
            uiRentalPrice ?: store?.getRentalPriceForRedboxTitleId(title.redboxTitleId?.toInt())?.defaultPrice
        }
        val ctaQualifiers = context?.getString(if (isForBuy) R.string.buy else R.string.rent) + " " + title.getTitleDisplayName()

        binding.purchaseTypeText.text = ctaQualifiers

        // The find-nearby text replaces the price only when isOosBranch is set and no price was
        // found.
        if (priceToDisplay == null && isOosBranch) {
            binding.findNearbyText.visibility = View.VISIBLE
            binding.priceText.visibility = View.GONE
        } else {
            binding.findNearbyText.visibility = View.GONE
            binding.priceText.visibility = View.VISIBLE
            binding.priceText.text = DisplayUtils.formatSignedCurrency(priceToDisplay, showCtaDetails)
            // The base price is shown struck through only when both prices exist and the base is
            // strictly higher.
            if (priceToDisplay != null && basePriceToDisplay != null && basePriceToDisplay > priceToDisplay) {
                binding.basePriceText.text = DisplayUtils.formatSignedCurrency(basePriceToDisplay, showCtaDetails)
                binding.basePriceText.visibility = View.VISIBLE
                binding.basePriceText.paintFlags = binding.basePriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
    }

    fun show() {
        binding.dividerView.visibility = View.VISIBLE
    }

    /**
     * Unchecked rows dim the label, price and find-nearby text to 0.85, while the base price text
     * keeps its opacity.
     */
    fun setRadioButtonChecked(checked: Boolean) {
        binding.formatRadioButton.isChecked = checked
        if (checked) {
            binding.purchaseTypeText.alpha = 1.0f
            binding.priceText.alpha = 1.0f
            binding.findNearbyText.alpha = 1.0f
        } else {
            binding.purchaseTypeText.alpha = 0.85f
            binding.priceText.alpha = 0.85f
            binding.findNearbyText.alpha = 0.85f
        }
    }
}
