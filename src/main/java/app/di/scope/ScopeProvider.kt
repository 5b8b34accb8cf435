/*
 * Declares a Koin component contract that exposes one Koin scope to its implementers.
 */
package app.di.scope

import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

interface ScopeProvider : KoinComponent {

    val scope: Scope

}
