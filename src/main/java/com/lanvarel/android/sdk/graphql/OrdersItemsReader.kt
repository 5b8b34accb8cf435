package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Function form of ItemMapper; both delegate to Item.invoke.
 */
internal object OrdersItemsReader : Function1<o, OrdersOnDemandQuery.Item> {
    override fun invoke(reader: o) = OrdersOnDemandQuery.Item.invoke(reader)
}
