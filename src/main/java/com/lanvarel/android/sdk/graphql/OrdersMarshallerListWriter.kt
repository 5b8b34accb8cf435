package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.p

internal object OrdersMarshallerListWriter : Function2<List<OrdersOnDemandQuery.Item?>?, p.b, Unit> {
    override fun invoke(value: List<OrdersOnDemandQuery.Item?>?, listItemWriter: p.b) {
        // A null list writes nothing; each null element is still passed on, as null.
        value?.forEach { item ->
            listItemWriter.b(item?.marshaller())
        }
    }
}
