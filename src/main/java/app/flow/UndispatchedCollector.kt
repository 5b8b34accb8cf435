/*
 * Wraps a collector so that each emitted value goes through withContextUndispatched, together with
 * the stored context, a value computed once from that context, and a lambda that calls the wrapped
 * collector's emit.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.f0_2
import kotlin.coroutines.CoroutineContext

/*
 * Forwards each emission to [collector], running it in [context].
 */
internal class UndispatchedCollector<T>(collector: FlowCollector<T>, private val context: CoroutineContext) : FlowCollector<T> {
    /**
     * Computed once at construction and reused for every emit.
     */
    private val threadContext = f0_2.b(context)
    private val collectAction: suspend (T) -> Unit = { value -> collector.emit(value) }
    override suspend fun emit(value: T) {
        withContextUndispatched(context, value, threadContext, collectAction)
    }
}
