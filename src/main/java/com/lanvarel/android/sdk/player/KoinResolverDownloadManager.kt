/*
 * Wraps a Koin lookup of DownloadRepository in a function object, and each invoke runs a fresh
 * lookup with the stored qualifier and parameter supplier.
 */
package com.lanvarel.android.sdk.player

import app.download.DownloadRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class KoinResolverDownloadManager(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) :
    () -> DownloadRepository {
    override fun invoke(): DownloadRepository {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // A null qualifier selects the unnamed definition, and a missing definition makes Koin
        // throw at this call.
        return scope.get(DownloadRepository::class, qualifier, function)
    }
}
