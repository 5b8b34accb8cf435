package app.network.interceptor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.NetworkTransport

class TransportInterceptor(private val networkTransport: NetworkTransport,
                           private val subscriptionNetworkTransport: NetworkTransport,
                           private val dispatcher: CoroutineDispatcher)  : Interceptor2{
    /**
     * This never calls chain.proceed, so the chain ends here.
     */
    override fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: InterceptorChain): Flow<ApolloResponse<D>> {
        val networkOperation = request.operation
        // Query and Mutation operations both go through networkTransport, and any other type (a
        // subscription) through subscriptionNetworkTransport.
        // flowOn runs the transport work on the given dispatcher.
        return when (networkOperation) {
            is Query<*> -> networkTransport.execute(request)
            is Mutation<*> -> networkTransport.execute(request)
            else -> subscriptionNetworkTransport.execute(request)
        }.flowOn(dispatcher)

    }
}
