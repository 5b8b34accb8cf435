package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Mapper form of MeOrdersReader; both delegate to Orders.invoke.
 */
class OrdersMapper : m<OrdersOnDemandQuery.Orders> {

    override fun map(reader: o) = OrdersOnDemandQuery.Orders.invoke(reader)
}
