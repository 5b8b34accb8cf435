/*
 * Event that wraps an Apollo request whose data type extends Operation.Data.
 */
package events

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.Operation

class ResultRequestEvent<D : Operation.Data>(val request: ApolloRequest<D>) : Event
