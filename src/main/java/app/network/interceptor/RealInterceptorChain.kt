package app.network.interceptor

import kotlinx.coroutines.flow.Flow
import s.f_2
import s.g_2
import s.p0_2

class RealInterceptorChain(
    private val interceptors: List<Interceptor2>,
    private val index: Int
) : InterceptorChain {

    override fun <D : p0_2.a> proceed(request: f_2<D>): Flow<g_2<D>> {
        // Proceeding past the last interceptor throws, so the last interceptor must answer without
        // calling proceed.
        check(index < interceptors.size)

        val interceptor = interceptors[index]
        // Each step builds a new chain one index further, so this chain's index never changes.
        val next = RealInterceptorChain(interceptors, index + 1)


        return interceptor.intercept(request, next)
    }
}
