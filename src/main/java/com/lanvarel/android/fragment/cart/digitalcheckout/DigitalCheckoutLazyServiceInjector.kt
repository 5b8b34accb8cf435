package com.lanvarel.android.fragment.cart.digitalcheckout

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import perks2.WelsaBexManager

internal class DigitalCheckoutLazyServiceInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val function: (() -> ParametersHolder)? = null
) : () -> WelsaBexManager {
    /**
     * Null qualifier and parameters select the default WelsaBexManager binding in the scope of
     * callbacks; each call repeats the lookup.
     */
    override fun invoke(): WelsaBexManager {
        val scope = callbacks.getKoinScope()
        return scope.get(WelsaBexManager::class, qualifier, function)
    }
}
