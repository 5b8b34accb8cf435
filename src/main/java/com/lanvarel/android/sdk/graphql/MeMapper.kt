/*
 * Apollo mapper handing the reader to OrdersOnDemandQuery.Me.invoke and returning the Me it
 * builds.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MeMapper : ResponseFieldMapper<OrdersOnDemandQuery.Me> {

    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Me.invoke(reader)
}
