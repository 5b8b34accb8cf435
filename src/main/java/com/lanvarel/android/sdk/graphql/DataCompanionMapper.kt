package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Maps the raw GraphQL response reader into [OrdersOnDemandQuery.Data].
 */
class DataCompanionMapper : m<OrdersOnDemandQuery.Data> {

    /**
     * Same delegation as DataResponseFieldMapper; Data.invoke does all the reading.
     */
    override fun map(reader: o) = OrdersOnDemandQuery.Data.invoke(reader)
}
