package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Same construction as ItemItemsReader, exposed in mapper form.
 */
class Item1Mapper : m<OrdersOnDemandQuery.Item1> {

    override fun map(reader: o) = OrdersOnDemandQuery.Item1.invoke(reader)
}
