package com.lanvarel.android.sdk.graphql

import e.b.a.h.s.o

/**
 * Function form of MeMapper; both delegate to Me.invoke.
 */
internal object DataMeReader : Function1<o, OrdersOnDemandQuery.Me> {
    override fun invoke(reader: o) = OrdersOnDemandQuery.Me.invoke(reader)
}
