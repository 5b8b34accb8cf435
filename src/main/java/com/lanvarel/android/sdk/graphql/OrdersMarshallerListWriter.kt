/*
 * Writes each Item in a nullable list as an object through its marshaller.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseWriter

internal object OrdersMarshallerListWriter : Function2<List<OrdersOnDemandQuery.Item?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(value: List<OrdersOnDemandQuery.Item?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, and a null element passes null to writeObject.
        value?.forEach { item ->
            listItemWriter.writeObject(item?.marshaller())
        }
    }
}
