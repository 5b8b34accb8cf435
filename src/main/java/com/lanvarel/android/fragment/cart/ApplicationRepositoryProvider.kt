/*
 * Resolves an ApplicationRepository from the Koin scope of the given component callbacks, exposed
 * as a zero-argument function.
 */
package com.lanvarel.android.fragment.cart

import android.content.ComponentCallbacks
import com.lanvarel.android.singletons.ApplicationRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ApplicationRepositoryProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<ApplicationRepository> {

    /**
     * Each invocation repeats the lookup with the stored qualifier and parameter definition; the
     * result is not kept.
     */
    override fun invoke() = callbacks.getKoinScope().get<ApplicationRepository>(qualifier, function)
}
