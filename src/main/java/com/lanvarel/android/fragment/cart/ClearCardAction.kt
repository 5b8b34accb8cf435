/*
 * Checkout action whose success clears the shared promo code, attaches a credit card and shows
 * cart errors with the retry dialog listener.
 */
package com.lanvarel.android.fragment.cart

import account.service.GeocoderDefaults

class ClearCardAction(private val fragment: CheckoutFragment) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        fragment.hideKeyboard()
        // The promo code is cleared before the card is attached, both on the shared manager.
        GeocoderDefaults.instance.promoCode = null
        GeocoderDefaults.instance.attachCreditCard()
        fragment.showCartError(fragment.binding()?.cartItemsList, CardRetryDialogListener(fragment))
    }
}
