package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Same mapping as DataCompanionMapper; both delegate to Data.invoke.
 */
class DataResponseFieldMapper : m<OrdersOnDemandQuery.Data> {

    override fun map(reader: o) = OrdersOnDemandQuery.Data.invoke(reader)
}
