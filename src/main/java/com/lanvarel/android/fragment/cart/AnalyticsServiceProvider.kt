/*
 * Resolves a LocalyticsAnalytics instance from the Koin scope of the given component callbacks,
 * exposed as a zero-argument function.
 */
package com.lanvarel.android.fragment.cart

import analytics.LocalyticsAnalytics
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AnalyticsServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<LocalyticsAnalytics> {

    /**
     * Each call does a new scope lookup with the stored qualifier and parameters; nothing is
     * cached here.
     */
    override fun invoke() = callbacks.getKoinScope().get<LocalyticsAnalytics>(qualifier, function)
}
