/*
 * Writes the query's single variable, transactionId, into the request variables with the adapter
 * registered for the custom Long scalar; reading variables back is not supported.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsByIdQuery

object PhysicalTransactionDetailsByIdQuery_VariablesAdapter : Adapter<PhysicalTransactionDetailsByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery {
    // Variables only flow out to the request, so any attempt to read them back fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PhysicalTransactionDetailsByIdQuery
  ) {
    writer.name("transactionId")
    customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.transactionId)
  }
}
