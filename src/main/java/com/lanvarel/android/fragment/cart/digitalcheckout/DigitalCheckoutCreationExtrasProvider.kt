/*
 * Supplies CreationExtras for a ViewModel lookup by trying, in turn, the explicit provider, the
 * owner's default extras, and finally CreationExtras.Empty.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DigitalCheckoutCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Returning here means the lazy owner is never initialized when explicit extras exist.
        extrasProvider?.invoke()?.let { return it }

        val owner = owner.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
