/*
 * Builds OrdersOnDemandQuery.Orders from a reader by delegating to Orders.invoke.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object MeOrdersReader : Function1<ResponseReader, OrdersOnDemandQuery.Orders> {
    override fun invoke(reader: ResponseReader) = OrdersOnDemandQuery.Orders.invoke(reader)
}
