/*
 * Resolves a PerksInfoManager from the Koin scope of the given ComponentCallbacks each time it is
 * invoked. The qualifier and parameter supplier, null by default, are forwarded to the scope
 * lookup.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import perks3.PerksInfoManager

internal class DigitalCheckoutPerksServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> PerksInfoManager {
    override fun invoke(): PerksInfoManager = callbacks.getKoinScope()
        .get(PerksInfoManager::class, qualifier, function)
}
