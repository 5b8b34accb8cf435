package app.graphql

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Resets the GraphQL client after the session changes (login, logout, new tokens). */
typealias ConfigRefresher = GraphqlManagerResetter

/**
 * The GraphQL client is looked up only when reset() is first called, not at construction.
 */
class GraphqlManagerResetter : KoinComponent {
    private val managerLazy: Lazy<GraphQlClient> = inject()
    private val manager: GraphQlClient
        get() = managerLazy.value

    fun reset() {
        manager.cancelPendingQueries()
    }

    fun refresh() = reset()
}
