/*
 * Cart manager listener for checkout: success shows cart errors with a retry listener, errors show
 * a message, and missing auth sends the user to sign-in.
 */
package com.lanvarel.android.fragment.cart

import account.service.CartManager
import com.lanvarel.android.model.cart.CartErrorsContainer

class CheckoutCallbacks(private val fragment: CheckoutFragment) : CartManager.CartListener {

    override fun onSuccess() {
        fragment.hideKeyboard()
        // The items list may be null when the binding is gone; CardRetryListener then decides
        // whether checkout finishes.
        fragment.showCartError(fragment.binding()?.cartItemsList, CardRetryListener(fragment))
    }

    override fun onError(type: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) {
        // HiveStandard gets its own error screen; every other type, and null, shows the message
        // passed in.
        when (type) {
            CartErrorsContainer.CartError.ErrorType.HiveStandard -> fragment.showHiveError()
            else -> fragment.showError(message)
        }
    }

    override fun onAuthRequired() {
        fragment.navigateToSignIn()
    }
}
