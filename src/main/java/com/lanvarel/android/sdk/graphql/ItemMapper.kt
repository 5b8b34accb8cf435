package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.m
import e.b.a.h.s.o

/**
 * Builds Item through Item.invoke, the same path OrdersItemsReader uses.
 */
class ItemMapper : m<OrdersOnDemandQuery.Item> {

    override fun map(reader: o) = OrdersOnDemandQuery.Item.invoke(reader)
}
