/*
 * Refreshes the checkout cart when the cart action completes; errors are ignored, so the fragment
 * stays as it was.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.cart.CartErrorsContainer

internal class DiscountRefreshCallback(private val fragment: CheckoutFragment) :
  CartAwareFragment.CartErrorListener {

  override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {
  }

  override fun onDone() {
    fragment.refreshCart()
  }
}
