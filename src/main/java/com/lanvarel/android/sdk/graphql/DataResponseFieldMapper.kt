/*
 * Apollo mapper that hands the reader to OrdersOnDemandQuery.Data.invoke and returns the Data it
 * builds.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataResponseFieldMapper : ResponseFieldMapper<OrdersOnDemandQuery.Data> {

    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Data.invoke(reader)
}
