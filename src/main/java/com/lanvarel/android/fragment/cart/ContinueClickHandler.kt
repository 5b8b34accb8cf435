/*
 * Click handler for the continue button that goes on with checkout only when allowed.
 */
package com.lanvarel.android.fragment.cart

import android.view.View
import app.binding.CheckoutBinding
import account.service.GeocoderDefaults

class ContinueClickHandler(private val binding: CheckoutBinding, private val fragment: CheckoutFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Needs a cart, and the age box must be hidden or checked; a visible but unchecked box
        // blocks the click.
        if (GeocoderDefaults.instance.cart != null && (binding.confirmAgeCheckBox.visibility != View.VISIBLE || binding.confirmAgeCheckBox.isChecked)) {
            fragment.continueCheckout()
        }
    }
}
