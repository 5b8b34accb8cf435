/*
 * Starts a card save by toggling loading and running the cart action on the items list, with
 * CardSaveCallback handling completion.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.account.CreditCard

internal class SaveCardAction(private val card: CreditCard, private val fragment: CheckoutFragment) : CheckoutFragment.CheckoutAction() {

  override fun execute() {
    fragment.toggleLoading()
    val binding = fragment.binding
    fragment.performCartAction(binding?.cartItemsList, CardSaveCallback(card, fragment))
  }
}
