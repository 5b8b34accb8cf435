/*
 * Reads the ViewModelStore of the lazy owner, initializing that owner on the first call.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DigitalCheckoutViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
