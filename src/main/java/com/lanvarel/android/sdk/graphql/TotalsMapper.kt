/*
 * Apollo mapper that hands the reader to OrdersOnDemandQuery.Totals.invoke and returns the Totals
 * it builds.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TotalsMapper : ResponseFieldMapper<OrdersOnDemandQuery.Totals> {

    override fun map(reader: ResponseReader) = OrdersOnDemandQuery.Totals.invoke(reader)
}
