/*
 * Apollo mapper that hands the reader to OrdersOnDemandQuery.Item.invoke and returns the Item it
 * builds.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ItemMapper : ResponseFieldMapper<OrdersOnDemandQuery.Item> {

    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Item.invoke(reader)
}
