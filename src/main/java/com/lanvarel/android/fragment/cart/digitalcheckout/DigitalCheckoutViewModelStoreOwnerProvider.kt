/*
 * Delegates to the wrapped supplier, so each call may return a different ViewModelStoreOwner.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import androidx.lifecycle.ViewModelStoreOwner

internal class DigitalCheckoutViewModelStoreOwnerProvider(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
