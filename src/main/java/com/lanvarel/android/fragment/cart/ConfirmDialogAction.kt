/*
 * Checkout action whose success hides the keyboard and shows cart errors handled by the payment
 * method listener.
 */
package com.lanvarel.android.fragment.cart

class ConfirmDialogAction(private val fragment: CheckoutFragment) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        fragment.hideKeyboard()
        fragment.showCartError(fragment.binding()?.cartItemsList, PaymentMethodListener(fragment))
    }
}
