/*
 * Builds OrdersOnDemandQuery.Totals from a reader by delegating to Totals.invoke.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemTotalsReader : Function1<ResponseReader, OrdersOnDemandQuery.Totals> {
    override fun invoke(reader: ResponseReader) = OrdersOnDemandQuery.Totals.invoke(reader)
}
