/*
 * Looks up a ProductManager in the Koin scope of the given ComponentCallbacks on every invocation.
 * The optional qualifier and parameter supplier are forwarded unchanged, so null for both selects
 * the default binding.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.content.ComponentCallbacks
import app.products.ProductManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class DigitalCheckoutCartServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> ProductManager {
    override fun invoke(): ProductManager =
        callbacks.getKoinScope().get(ProductManager::class, qualifier, function)
}
