/*
 * Checkout action that, on success, applies the Masterpass payload it holds to the fragment.
 */
package com.lanvarel.android.fragment.cart

import com.lanvarel.android.model.cart.MasterpassPayload

class MasterpassCheckoutAction(
    private val fragment: CheckoutFragment,
    private val payload: MasterpassPayload
) : CheckoutFragment.CheckoutAction() {

    override fun onSuccess() {
        // The keyboard is left as is here, unlike most other actions.
        fragment.applyMasterpassPayload(payload)
    }
}
