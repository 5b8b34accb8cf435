package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Runs once per list element; delegating to ItemItemsReader keeps one Item1 construction path.
 */
internal object ItemItemsListItemReader : Function1<ResponseReader.ListItemReader, OrdersOnDemandQuery.Item1> {
    // Reads the list element as an object through ItemItemsReader
    override fun invoke(reader: ResponseReader.ListItemReader) = reader.readObject(ItemItemsReader)
}
