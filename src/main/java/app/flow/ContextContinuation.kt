package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/*
 * Continuation that reports the given CoroutineContext while delegating resumption
 * to the wrapped Continuation.
 */
internal class ContextContinuation<T>(
    private val delegate: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    /**
     * Links the delegate as the caller frame, so debug stack walks continue past this wrapper.
     */
    override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame
    /**
     * Resumption goes straight to the delegate; only the reported context differs.
     */
    override fun resumeWith(result: Result<T>) { delegate.resumeWith(result) }
}
