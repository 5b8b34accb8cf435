/*
 * Supplies a DownloadManagerProvider on demand by asking Koin, using the component's own scope
 * when it has one and the root scope otherwise.
 */
package com.lanvarel.android.sdk.player

import app.download.DownloadManagerProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class KoinResolverDownloadManagerProvider(private val component: KoinComponent, private val qualifier: Qualifier?, private val function: (() -> ParametersHolder)?) :
    () -> DownloadManagerProvider {
    override fun invoke(): DownloadManagerProvider {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // Nothing is cached here, so repeated invocations repeat the lookup.
        return scope.get(DownloadManagerProvider::class, qualifier, function)
    }
}
