/*
 * Reader function turning a ResponseReader into OrdersOnDemandQuery.Me through Me.invoke.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataMeReader : Function1<ResponseReader, OrdersOnDemandQuery.Me> {
    override fun invoke(reader: ResponseReader) = OrdersOnDemandQuery.Me.invoke(reader)
}
