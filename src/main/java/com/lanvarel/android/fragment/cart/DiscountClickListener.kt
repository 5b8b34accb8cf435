/*
 * Routes a tap on a discount row by its type. Credit removes credits and then runs a refresh
 * action, promo kinds open the promo dialog, points opens the points dialog, and any other type
 * does nothing.
 */
package com.lanvarel.android.fragment.cart

import android.view.View
import cart.cartManager
import com.lanvarel.android.model.cart.DiscountItem

internal class DiscountClickListener(private val item: DiscountItem, private val fragment: CheckoutFragment) : (View) -> Unit {

    override fun invoke(view: View) {
    when (item.discountType) {
      DiscountItem.Type.Credit -> {
        fragment.showCreditProgress()
        cartManager.removeCredits(DiscountCreditAction(fragment))
      }
      DiscountItem.Type.Promo, DiscountItem.Type.FallbackPromo -> fragment.showPromoDialog()
      DiscountItem.Type.Points -> fragment.showUsePointsDialog()
      else -> {}
    }
  }
}
