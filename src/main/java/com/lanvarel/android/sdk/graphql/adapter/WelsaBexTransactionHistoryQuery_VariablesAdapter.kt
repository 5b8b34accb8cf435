/*
 * Writes the transaction history query's variables as JSON: the paging fields on every call and
 * the perksUsed filter only when it was set; reading variables back always fails.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.optional
import com.lanvarel.android.sdk.graphql.WelsaBexTransactionHistoryQuery

public object WelsaBexTransactionHistoryQuery_VariablesAdapter : Adapter<WelsaBexTransactionHistoryQuery> {
  // Variables are only ever written, never read back
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WelsaBexTransactionHistoryQuery {
    // error() throws IllegalStateException on every call.
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: WelsaBexTransactionHistoryQuery
  ) {
    // pageNumber and pageSize are plain non-optional Ints, so both keys appear in every request.
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)

    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    // An Absent perksUsed leaves the key out. Present(null) writes JSON null, because
    // NullableBooleanAdapter accepts null without a separate nullable() wrapper.
    if (value.perksUsed is Optional.Present) {
      writer.name("perksUsed")
      NullableBooleanAdapter.optional().toJson(writer, customScalarAdapters, value.perksUsed)
    }
  }
}
