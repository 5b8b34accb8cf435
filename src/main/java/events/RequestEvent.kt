package events

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

/**
 * The request's type argument D must be a subtype of Operation.Data.
 */
class RequestEvent<D : Operation.Data>(val request: ApolloRequest<D>) : Event
