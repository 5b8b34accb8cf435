/*
 * Cart error listener that finishes checkout when done and does nothing on error.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.cart.CartErrorsContainer

class CheckoutDismissListener(private val fragment: CheckoutFragment) : CartAwareFragment.CartErrorListener {

    /**
     * Errors of any type, including null, are ignored; only onDone acts.
     */
    override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {}

    override fun onDone() {
        fragment.finishCheckout()
    }
}
