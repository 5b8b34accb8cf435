/*
 * Each call reads the component's Koin scope afresh and resolves the analytics instance with the
 * stored qualifier and parameter supplier, so the lookup waits until the function is invoked.
 */
package com.lanvarel.android.fragment.cart.digitalcheckout

import analytics.LocalyticsAnalytics
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [LocalyticsAnalytics] from the Koin scope of the given component.
 */
class KoinServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocalyticsAnalytics? {
    override fun invoke(): LocalyticsAnalytics? = callbacks.getKoinScope().get(LocalyticsAnalytics::class, qualifier, parameters)
}
