package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Function form of Item1Mapper; both delegate to Item1.invoke.
 */
internal object ItemItemsReader : Function1<o, OrdersOnDemandQuery.Item1> {
    override fun invoke(reader: o) = OrdersOnDemandQuery.Item1.invoke(reader)
}
