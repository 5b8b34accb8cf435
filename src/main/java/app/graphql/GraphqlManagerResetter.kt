package app.graphql

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * GraphqlManager is looked up only when reset() is first called, not at construction.
 */
class GraphqlManagerResetter : KoinComponent {
    private val managerLazy: Lazy<GraphqlManager> = inject()
    private val manager: GraphqlManager
        get() = managerLazy.value

    fun reset() {
        manager.reset()
    }
}
