/*
 * Runs the interceptor at index and hands it a chain one step further along. check throws
 * IllegalStateException once index reaches the list end, so proceed called from the last
 * interceptor throws.
 */
package app.network.interceptor

import kotlinx.coroutines.flow.Flow
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation

class RealInterceptorChain(
    private val interceptors: List<Interceptor2>,
    private val index: Int
) : InterceptorChain {

    override fun <D : Operation.Data> proceed(request: ApolloRequest<D>): Flow<ApolloResponse<D>> {
        check(index < interceptors.size)

        val interceptor = interceptors[index]
        val next = RealInterceptorChain(interceptors, index + 1)


        return interceptor.intercept(request, next)
    }
}
