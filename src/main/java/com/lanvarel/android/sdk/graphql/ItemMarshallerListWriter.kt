package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.p

internal object ItemMarshallerListWriter : Function2<List<OrdersOnDemandQuery.Item1>?, p.b, Unit> {
    override fun invoke(value: List<OrdersOnDemandQuery.Item1>?, listItemWriter: p.b) {
        // A null list writes no elements; each non-null Item1 writes its own marshaller.
        value?.forEach { item ->
            listItemWriter.b(item.marshaller())
        }
    }
}
