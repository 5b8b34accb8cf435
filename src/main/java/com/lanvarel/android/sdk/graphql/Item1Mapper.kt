/*
 * Apollo mapper that hands the reader to OrdersOnDemandQuery.Item1.invoke and returns the Item1 it
 * builds.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Item1Mapper : ResponseFieldMapper<OrdersOnDemandQuery.Item1> {

    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Item1.invoke(reader)
}
