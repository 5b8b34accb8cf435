/*
 * One link that maps an Apollo request to a response flow, possibly delegating onward through the
 * chain.
 */
package app.network.interceptor

import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

interface Interceptor2 {
    fun <D : Operation.Data> intercept(request: ApolloRequest<D>, chain: InterceptorChain): Flow<ApolloResponse<D>>
}
