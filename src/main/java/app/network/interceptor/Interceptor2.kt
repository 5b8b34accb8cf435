package app.network.interceptor

import kotlinx.coroutines.flow.Flow
import s.f_2
import s.g_2
import s.p0_2

/**
 * Each interceptor gets the request and the rest of the chain, and either answers itself or passes
 * on through chain.proceed.
 */
interface Interceptor2 {
    fun <D : p0_2.a> intercept(request: f_2<D>, chain: InterceptorChain): Flow<g_2<D>>
}
