package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Runs once per list element; delegating to ItemItemsReader keeps one Item1 construction path.
 */
internal object ItemItemsListItemReader : Function1<o.b, OrdersOnDemandQuery.Item1> {
    // Reads the list element as an object through ItemItemsReader
    override fun invoke(reader: o.b) = reader.b(ItemItemsReader)
}
