/*
 * Cart error listener for a payment method change: when done, it shows the Mastercard icon and
 * redraws the shared cart; on error, the generic message.
 */
package com.lanvarel.android.fragment.cart

import account.service.GeocoderDefaults
import com.lanvarel.android.activity.R
import com.lanvarel.android.model.cart.CartErrorsContainer
import app.config.ServiceConfig

class PaymentMethodListener(private val fragment: CheckoutFragment) : CartAwareFragment.CartErrorListener {

    override fun onDone() {
        // Nothing is updated once the fragment is no longer visible.
        if (fragment.isVisible) {
            // Each safe call stops quietly if the binding, card item or image view is missing.
            fragment.binding()?.paymentCardItem?.cardImageView?.setImageResource(R.drawable.ic_mastercard_tab_payment_method)
            fragment.updateCart(GeocoderDefaults.instance.cart)
        }
    }

    override fun onError(type: CartErrorsContainer.CartError.ErrorType?) {
        // The error type is not used; the same configured message is always shown.
        fragment.showError(ServiceConfig.genericErrorMessage)
    }
}
