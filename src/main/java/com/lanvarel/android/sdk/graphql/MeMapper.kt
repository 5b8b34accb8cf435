package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Mapper form of DataMeReader; both delegate to Me.invoke.
 */
class MeMapper : m<OrdersOnDemandQuery.Me> {

    override fun map(reader: o) = OrdersOnDemandQuery.Me.invoke(reader)
}
