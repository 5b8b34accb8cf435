/*
 * Chooses the ViewModelProvider.Factory for a ViewModel lookup from the lazily resolved owner.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class DigitalCheckoutViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = owner.value
        // An owner without a default factory, such as a plain ViewModelStoreOwner, falls back to
        // the fragment's default factory; reading owner.value here is what initializes the lazy
        // owner.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
