/*
 * Builds OrdersOnDemandQuery.Item through Item.invoke; OrdersItemsListItemReader calls it for each
 * list element.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object OrdersItemsReader : Function1<ResponseReader, OrdersOnDemandQuery.Item> {
    override fun invoke(reader: ResponseReader) = OrdersOnDemandQuery.Item.invoke(reader)
}
