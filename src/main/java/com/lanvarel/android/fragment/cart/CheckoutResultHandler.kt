/*
 * Handles the outcome of placing an order. On error, for a signed-in user, the error type picks
 * the reaction: a CVV problem puts the preferred card back on the shared cart without a CVV, a
 * blocked or declined card retries with the preferred card, and RXGX finishes checkout. On done,
 * while the fragment is visible, the shared promo code is cleared, the transaction id is copied to
 * the cart given here, one checkout event and one tag per item are sent, and navigation moves to
 * the confirmation screen.
 */
package com.lanvarel.android.fragment.cart

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import account.service.GeocoderDefaults
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.Cart
import com.lanvarel.android.model.cart.CartErrorsContainer
import com.lanvarel.android.sdk.analytics.events.AnalyticsEventsEnum
import java.util.HashMap

class CheckoutResultHandler(
    private val fragment: CheckoutFragment,
    private val cart: Cart
) : CartAwareFragment.CartErrorListener {

    override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {
        // Signed-out users get no reaction to any error.
        if (fragment.accountRepository().isLoggedIn) {
            // Null when there is no account, no cards or no preferred card; the branches below
            // must allow for that.
            val users_card = fragment.accountRepository().account?.creditCards()?.preferred
            when (type) {
                CartErrorsContainer.CartError.ErrorType.InvalidCVV,
                CartErrorsContainer.CartError.ErrorType.CVVMismatch -> {
                    // The shared cart manager is read here and changed in place, so the fragment
                    // and later calls see the reset card.
                    val cartManager = GeocoderDefaults.instance
                    val currentCart = cartManager.cart
                    currentCart.setCard(users_card)
                    // The CVV is cleared on both the cart's card and the manager's card, and old
                    // errors are dropped before the cart is redrawn.
                    currentCart.card?.cvv = null
                    currentCart.clearErrors()
                    cartManager.creditCard = users_card
                    cartManager.creditCard?.cvv = null
                    fragment.updateCart(currentCart)
                    Toast.makeText(
                        fragment.activity,
                        fragment.getString(R.string.cvc_rejected) + " " + fragment.getString(R.string.card_reset),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                // A retry happens only when a preferred card exists; with none, these errors do
                // nothing.
                CartErrorsContainer.CartError.ErrorType.CardBlacklisted,
                CartErrorsContainer.CartError.ErrorType.CardDeclined -> if (users_card != null) fragment.retryWithCard(users_card)
                // RXGX finishes checkout; any other type, and null, falls to the empty else.
                CartErrorsContainer.CartError.ErrorType.RXGX -> fragment.finishCheckout()
                else -> {
                }
            }
        }
    }

    override fun onDone() {
        // Nothing is logged or navigated when the fragment is not visible.
        if (fragment.isVisible) {
            GeocoderDefaults.instance.promoCode = null
            // The transaction id comes from the shared cart, so the event and item tags below
            // report the placed order's id.
            cart.setTransactionId(GeocoderDefaults.instance.cart.transactionId)
            fragment.hideProgress()
            // One checkout event carries the promo code, subtotal and tax of the passed cart, and
            // its transaction id as text.
            fragment.perksAnalytics().trackEvent(AnalyticsEventsEnum.CheckoutEvent(
                cart.promoCode,
                cart.subTotal,
                cart.tax,
                cart.transactionId.toString()
            ), 1)
            logCartItems(cart)
            // Navigation runs only after the event and the item tags are sent.
            fragment.findNavController().navigate(R.id.action_global_navigate_to_physical_checkout_confirmation_fragment)
        }
    }

    /**
     * Sends one checkout tag per cart item, each with a fresh attribute map; an empty cart sends
     * nothing.
     */
    private fun logCartItems(cart: Cart) {
        for (item in cart.items) {
            val attributes = HashMap<String, String>()
            attributes["format"] = item.productFormatDisplayName()
            attributes["price"] = item.price()
            // storeId is added only when a store is selected; if selectedStore is still null, the
            // safe call yields the text "null".
            if (fragment.storeRepository().hasSelectedStore()) {
                val selectedStore = fragment.storeRepository().selectedStore
                attributes["storeId"] = selectedStore?.id.toString()
            }
            attributes["Title Id"] = item.productRef.toString()
            // A missing name is stored as an empty title rather than left out.
            attributes["Title"] = item.name ?: ""

            attributes["transactionID"] = cart.transactionId.toString()
            // isBuy picks the type: true gives "purchase", false gives "rental".
            if (item.isBuy) {
                attributes["transactionType"] = "purchase"
            } else {
                attributes["transactionType"] = "rental"
            }

            // The item's price text and 1L are passed along with the attributes, once per item.
            fragment.localyticsAnalytics().tagCheckoutWithPriceText(
                item.price(),
                1L,
                attributes
            )
        }
    }
}
