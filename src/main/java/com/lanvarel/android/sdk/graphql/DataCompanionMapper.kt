package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps the raw GraphQL response reader into [OrdersOnDemandQuery.Data].
 */
class DataCompanionMapper : ResponseFieldMapper<OrdersOnDemandQuery.Data> {

    /**
     * Same delegation as DataResponseFieldMapper; Data.invoke does all the reading.
     */
    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Data.invoke(reader)
}
