/*
 * Serializes an Item1 list by writing each element as an object through its own marshaller, in
 * list order.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ItemMarshallerListWriter : Function2<List<OrdersOnDemandQuery.Item1>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(value: List<OrdersOnDemandQuery.Item1>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing.
        value?.forEach { item ->
            listItemWriter.writeObject(item.marshaller())
        }
    }
}
