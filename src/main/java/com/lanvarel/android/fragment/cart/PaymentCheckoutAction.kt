/*
 * Checkout action for paying: success shows cart errors handled by a result handler for this cart,
 * auth loss goes to sign-in, and errors show their message.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.model.cart.CartErrorsContainer

class PaymentCheckoutAction(
    private val fragment: CheckoutFragment,
    private val cart: Cart
) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        fragment.hideKeyboard()
        // The cart is handed to CheckoutResultHandler, which tracks and navigates once the order
        // is done.
        fragment.showCartError(fragment.binding()?.cartItemsList, CheckoutResultHandler(fragment, cart))
    }

    /**
     * A required sign-in sends the user away instead of showing an error.
     */
    override fun onAuthRequired() {
        fragment.navigateToSignIn()
    }

    /**
     * The error type is not used; only the message is shown.
     */
    override fun onError(type: CartErrorsContainer.CartError.ErrorType?, message: CharSequence) {
        fragment.showError(message)
    }
}
