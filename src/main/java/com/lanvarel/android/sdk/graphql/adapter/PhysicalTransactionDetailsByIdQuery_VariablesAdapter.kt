package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.PhysicalTransactionDetailsByIdQuery
import s.Adapter
import s.CustomScalarAdapters
import w.JsonReader
import w.JsonWriter

/**
 * This adapter serializes only the query's variables.
 */
object PhysicalTransactionDetailsByIdQuery_VariablesAdapter : Adapter<PhysicalTransactionDetailsByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionDetailsByIdQuery {
    // Always throws, so variables are never read back from JSON.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PhysicalTransactionDetailsByIdQuery
  ) {
    // transactionId is the only variable, written with the custom Long scalar adapter.
    writer.name("transactionId")
    customScalarAdapters.responseAdapterFor<Long>(com.lanvarel.android.sdk.graphql.type.Long.type).toJson(writer, customScalarAdapters, value.transactionId)
  }
}
