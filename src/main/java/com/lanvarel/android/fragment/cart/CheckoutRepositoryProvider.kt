/*
 * Resolves a PerksInfoManager from the Koin scope of the given component callbacks, exposed as a
 * zero-argument function.
 */
package com.lanvarel.android.fragment.cart

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import perks3.PerksInfoManager

class CheckoutRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<PerksInfoManager> {

    /**
     * The lookup runs on every call with the stored qualifier and parameters.
     */
    override fun invoke() = callbacks.getKoinScope().get<PerksInfoManager>(qualifier, function)
}
