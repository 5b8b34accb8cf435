/*
 * Compound view that inflates its own layout and, once given a product, shows a rent, buy or
 * rent-or-buy label with a price, then opens a purchase dialog when tapped. bindProduct is the
 * only place that sets the label, the price, the visibility and the click listener, so it must run
 * before taps do anything. updateEnabledState can then dim and disable the view on its own, at any
 * time after inflation.
 */
package com.lanvarel.android.fragment.product.buttonpanel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanvarel.android.activity.R
import com.lanvarel.android.fragment.product.PurchaseListener
import com.lanvarel.android.sdk.Enums.ElneLorType
import com.lanvarel.android.sdk.networking.model.graphql.Product
import com.lanvarel.android.sdk.networking.model.graphql.getLowestDigitalPriceFormattedForUI
import com.lanvarel.android.singletons.SharedPreferencesManager
import com.lanvarel.android.util.DialogHelper
import kotlinx.android.synthetic.main.widget_digital_rent_buy_button.view.*
import org.koin.core.KoinComponent

class DigitalRentBuyButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    val sharedPreferencesManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SharedPreferencesManager>() }

    init {
        // Passing true for attachToRoot puts the inflated children directly inside this
        // ConstraintLayout, which is where the synthetic view references below look them up.
        LayoutInflater.from(context).inflate(R.layout.widget_digital_rent_buy_button, this, true)
    }

    /**
     * The view is shown only when the product has at least one orderable plan and no locker
     * context; in every other case its visibility, text and listener stay as an earlier call or
     * the layout left them.
     */
    fun bindProduct(product: Product?, viewedFrom: String) {
        if (product != null) {
            val orderablePricingPlans = product.orderablePricingPlan
            if (orderablePricingPlans != null && orderablePricingPlans.isNotEmpty() && product.lockerContext == null) {
                this.visibility = View.VISIBLE
                var digitalMessageId: Int? = null
                // Matching ignores case, so a plan typed "RENT" counts as a rent plan; a plan with
                // a null purchase type goes into neither list.
                val rentPlans = orderablePricingPlans.filter { pricingPlan ->
                    pricingPlan.purchaseType?.equals(ElneLorType.Rent.name, ignoreCase = true) ?: false
                }

                val buyPlans = orderablePricingPlans.filter { pricingPlan ->
                    pricingPlan.purchaseType?.equals(ElneLorType.Buy.name, ignoreCase = true) ?: false
                }

                // For example, one rent plan and two buy plans select the rent-or-buy text, and
                // buy plans alone select the buy text; if no plan matches either type, the id
                // stays null and the title keeps its previous text.
                if (rentPlans.isNotEmpty() && buyPlans.isNotEmpty()) {
                    digitalMessageId = R.string.digitalCheckoutRentOrBuyButtonText
                } else if (rentPlans.isNotEmpty()) {
                    digitalMessageId = R.string.digitalCheckoutRentButtonText
                } else if (buyPlans.isNotEmpty()) {
                    digitalMessageId = R.string.digitalCheckoutBuyButtonText
                }

                digital_rent_buy_title?.isSelected = true
                if (digitalMessageId != null) {
                    digital_rent_buy_title?.setText(digitalMessageId)
                }

                // The price is computed from every orderable plan, including any plan that matched
                // neither rent nor buy.
                digital_rent_buy_price?.text = getLowestDigitalPriceFormattedForUI(orderablePricingPlans)

                // The listener captures this product and viewedFrom, and a later bindProduct call
                // replaces it.
                setOnClickListener {
                    (PurchaseListener.create(product, viewedFrom)).let {
                        DialogHelper.show(it)
                    }
                }
            }
        }
    }

    fun updateEnabledState(enabled: Boolean) {
        // A disabled view no longer passes clicks to the listener set in bindProduct, and the half
        // alpha on the inner layout marks that state visually.
        isEnabled = enabled
        digital_rent_buy_layout.alpha = if (enabled) 1f else 0.5f
    }
}
