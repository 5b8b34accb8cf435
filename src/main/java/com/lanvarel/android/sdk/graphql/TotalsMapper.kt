package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Mapper form of ItemTotalsReader; both delegate to Totals.invoke.
 */
class TotalsMapper : m<OrdersOnDemandQuery.Totals> {

    override fun map(reader: o) = OrdersOnDemandQuery.Totals.invoke(reader)
}
