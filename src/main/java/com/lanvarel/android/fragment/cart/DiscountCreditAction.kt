/*
 * Once credits are removed, toggles loading and reruns the cart action on the items list,
 * refreshing the cart when it completes.
 */
package com.lanvarel.android.fragment.cart

internal class DiscountCreditAction(private val fragment: CheckoutFragment) : CheckoutFragment.CheckoutAction() {

  override fun execute() {
    fragment.toggleLoading()
    val binding = fragment.binding
    fragment.performCartAction(binding?.cartItemsList, DiscountRefreshCallback(fragment))
  }
}
