/*
 * Cart error listener that finishes checkout when the cart is done and shows the generic
 * configured error message on any error.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.cart.CartErrorsContainer
import app.config.ServiceConfig

class CardRetryDialogListener(private val fragment: CheckoutFragment) : CartAwareFragment.CartErrorListener {

    override fun onDone() {
        // Finishing is skipped when the fragment is not visible, so a late result does nothing.
        if (fragment.isVisible) {
            fragment.finishCheckout()
        }
    }

    override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {
        fragment.showError(ServiceConfig.genericErrorMessage)
    }
}
