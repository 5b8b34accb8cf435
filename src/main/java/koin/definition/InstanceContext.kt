/*
 * Bundles the Koin container, scope and optional parameters used when creating instances.
 */
package koin.definition

import org.koin.core.Koin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InstanceContext(
    val koin: Koin,
    val scope: Scope,
    val parametersHolder: ParametersHolder? = null
)
