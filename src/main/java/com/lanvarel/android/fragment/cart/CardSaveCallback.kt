/*
 * Finishes a card save after the cart action. On success it puts the card on the cart and on the
 * cart manager with the CVV cleared, refreshes the cart, and updates the summary and card icon
 * only while the fragment is visible. On error it just toggles loading.
 */
package com.lanvarel.android.fragment.cart

import cart.cartManager
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.account.CreditCard
import com.lanvarel.android.model.cart.CartErrorsContainer

internal class CardSaveCallback(private val card: CreditCard, private val fragment: CheckoutFragment) :
  CartAwareFragment.CartErrorListener {

  override fun onError(type: CartErrorsContainer.CartError.ErrorType) {
    fragment.toggleLoading()
  }

  override fun onDone() {
    val cart = cartManager.cart
    cart!!.card = card
    cart.card!!.cvv = null
    cartManager.setCreditCard(card)
    cartManager.creditCard!!.cvv = null
    fragment.refreshCart()
    if (fragment.isVisible) {
      fragment.updateCartSummary(cart)
      val binding = fragment.binding
      binding?.paymentCardItem?.cardImageView?.setImageResource(R.drawable.ic_creditcard_icon_white)
    }
  }
}
