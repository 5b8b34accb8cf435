/*
 * Checkout action that, on success, puts a signed-in user's preferred card on the shared cart and
 * manager and redraws the cart.
 */
package com.lanvarel.android.fragment.cart

import account.service.GeocoderDefaults
import com.lanvarel.android.activity.R

class PreferredCardAction(private val fragment: CheckoutFragment) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        fragment.hideKeyboard()
        // Signed-out users get only the keyboard hidden.
        if (fragment.accountRepository().isLoggedIn) {
            // May be null with no account, cards or preferred card; that null is then set on both
            // the cart and the manager.
            val creditCard = fragment.accountRepository().account?.creditCards()?.preferred
            val cartManager = GeocoderDefaults.instance
            val cart = cartManager.cart
            cart.setCard(creditCard)
            cartManager.creditCard = creditCard
            // The generic credit card icon replaces any earlier one, if the view exists.
            fragment.binding()?.let { it.paymentCardItem?.cardImageView?.setImageResource(R.drawable.ic_creditcard_icon_white) }
            fragment.updateCart(cart)
        }
    }
}
