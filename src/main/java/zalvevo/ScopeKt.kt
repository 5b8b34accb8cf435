/*
 * Picks the Koin scope for a ComponentCallbacks by checking, in order, ScopeProvider,
 * KoinScopeComponent, KoinComponent's root scope, and finally the global root scope. When a type
 * implements several of these, the first match wins.
 */
package zalvevo

import android.content.ComponentCallbacks
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope
import scope.ScopeProvider

@OptIn(KoinInternalApi::class)
fun ComponentCallbacks.getScope(): Scope = when (this) {
    is ScopeProvider -> scope
    is KoinScopeComponent -> scope
    is KoinComponent -> getKoin().scopeRegistry.rootScope
    else -> GlobalContext.get().scopeRegistry.rootScope
}
