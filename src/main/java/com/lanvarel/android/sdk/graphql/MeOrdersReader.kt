package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Function form of OrdersMapper; both delegate to Orders.invoke.
 */
internal object MeOrdersReader : Function1<o, OrdersOnDemandQuery.Orders> {
    override fun invoke(reader: o) = OrdersOnDemandQuery.Orders.invoke(reader)
}
