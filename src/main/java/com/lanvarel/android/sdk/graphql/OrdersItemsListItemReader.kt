package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Runs once per list element; delegating to OrdersItemsReader keeps one Item construction path.
 */
internal object OrdersItemsListItemReader : Function1<ResponseReader.ListItemReader, OrdersOnDemandQuery.Item> {
    // Reads the list element as an object through OrdersItemsReader
    override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(OrdersItemsReader)
}
