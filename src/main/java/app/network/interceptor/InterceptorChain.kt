package app.network.interceptor

import kotlinx.coroutines.flow.Flow
import s.f_2
import s.g_2
import s.p0_2

/**
 * Hands a request to the next interceptor in order and returns its response flow.
 */
interface InterceptorChain {
    fun <D : p0_2.a> proceed(request: f_2<D>): Flow<g_2<D>>
}
