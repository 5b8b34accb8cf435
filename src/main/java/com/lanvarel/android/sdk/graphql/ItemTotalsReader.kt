package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Function form of TotalsMapper; both delegate to Totals.invoke.
 */
internal object ItemTotalsReader : Function1<o, OrdersOnDemandQuery.Totals> {
    override fun invoke(reader: o) = OrdersOnDemandQuery.Totals.invoke(reader)
}
