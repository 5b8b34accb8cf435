/*
 * Builds OrdersOnDemandQuery.Item1 from a reader through Item1.invoke; ItemItemsListItemReader
 * calls it for each element.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemItemsReader : Function1<ResponseReader, OrdersOnDemandQuery.Item1> {
    override fun invoke(reader: ResponseReader) = OrdersOnDemandQuery.Item1.invoke(reader)
}
