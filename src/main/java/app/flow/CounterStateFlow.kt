package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.v_2

/*
 * StateFlow holding an Int counter that can be changed by a delta.
 */
internal class CounterStateFlow(initialState: Int) : v_2<Int>(1, Int.MAX_VALUE,
    BufferOverflow.DROP_OLDEST), StateFlow<Int> {
    init {
        b(initialState)
    }

    override val value: Int
        get() = synchronized(this) { L() as Int }

    /**
     * The read and the write share one lock, so concurrent adds are not lost. The sum wraps on Int
     * overflow.
     */
    fun tryAdd(delta: Int): Boolean =
        synchronized(this) { b(L() as Int + delta) }
}
