/*
 * Implemented by types that expose a Koin Scope through one property.
 */
package scope

import org.koin.core.scope.Scope

interface ScopeProvider {
    val scope: Scope
}
