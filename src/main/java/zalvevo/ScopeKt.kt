package zalvevo

import android.content.ComponentCallbacks
import component.ScopeComponent
import container.GlobalContainer
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope
import scope.ScopeProvider

/**
 * First match wins, so a component's own scope beats the root scope.
 */
fun ComponentCallbacks.getScope(): Scope = when (this) {
    is ScopeProvider -> scope
    is ScopeComponent -> scope
    is KoinComponent -> getKoin().scopeRegistry.rootScope
    else -> GlobalContainer.get().scopeRegistry.rootScope
}
