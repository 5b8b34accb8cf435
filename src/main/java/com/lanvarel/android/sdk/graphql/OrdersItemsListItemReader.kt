package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Runs once per list element; delegating to OrdersItemsReader keeps one Item construction path.
 */
internal object OrdersItemsListItemReader : Function1<o.b, OrdersOnDemandQuery.Item> {
    // Reads the list element as an object through OrdersItemsReader
    override fun invoke(reader: o.b) = reader.b(OrdersItemsReader)
}
