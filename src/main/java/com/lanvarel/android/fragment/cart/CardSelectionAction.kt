/*
 * Checkout action that, on success, hides the keyboard and retries the order with the card it was
 * given.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.account.CreditCard

class CardSelectionAction(
    private val fragment: CheckoutFragment,
    private val card: CreditCard
) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        fragment.hideKeyboard()
        fragment.retryWithCard(card)
    }
}
