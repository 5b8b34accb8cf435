/*
 * Cart error listener that finishes checkout when done, and on error finishes only for the RXGX
 * type.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.cart.CartErrorsContainer

class CardRetryListener(private val fragment: CheckoutFragment) : CartAwareFragment.CartErrorListener {

    override fun onDone() {
        fragment.finishCheckout()
    }

    override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {
        // Only RXGX finishes; any other type, including null, matches no branch and is ignored.
        when (type) {
            CartErrorsContainer.CartError.ErrorType.RXGX -> fragment.finishCheckout()
        }
    }
}
