/*
 * Checkout action whose success hides the keyboard and shows cart errors with a listener that
 * finishes checkout when done.
 */
package com.lanvarel.android.fragment.cart

class CheckoutDialogAction(private val fragment: CheckoutFragment) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        fragment.hideKeyboard()
        fragment.showCartError(fragment.binding()?.cartItemsList, CheckoutDismissListener(fragment))
    }
}
