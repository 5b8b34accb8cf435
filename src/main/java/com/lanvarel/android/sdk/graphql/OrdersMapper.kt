/*
 * Apollo mapper that hands the reader to OrdersOnDemandQuery.Orders.invoke and returns the Orders
 * it builds.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OrdersMapper : ResponseFieldMapper<OrdersOnDemandQuery.Orders> {

    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Orders.invoke(reader)
}
