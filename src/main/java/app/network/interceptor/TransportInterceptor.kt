package app.network.interceptor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import s.f_2
import s.g_2
import s.l0_2
import s.p0_2
import s.u0_2

class TransportInterceptor(private val networkTransport: d0.a,
                           private val subscriptionNetworkTransport: d0.a,
                           private val dispatcher: CoroutineDispatcher)  : Interceptor2{
    /**
     * This never calls chain.proceed, so the chain ends here.
     */
    override fun <D : p0_2.a> intercept(request: f_2<D>, chain: InterceptorChain): Flow<g_2<D>> {
        val networkOperation = request.f()
        // u0_2 and l0_2 operations both go through networkTransport, and any other type (a
        // subscription) through subscriptionNetworkTransport.
        // flowOn runs the transport work on the given dispatcher.
        return when (networkOperation) {
            is u0_2 -> networkTransport.a(request)
            is l0_2 -> networkTransport.a(request)
            else -> subscriptionNetworkTransport.a(request)
        }.flowOn(dispatcher)

    }
}
