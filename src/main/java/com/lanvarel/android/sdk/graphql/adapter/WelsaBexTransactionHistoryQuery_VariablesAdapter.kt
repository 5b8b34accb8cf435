package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.WelsaBexTransactionHistoryQuery

public object WelsaBexTransactionHistoryQuery_VariablesAdapter : api.Adapter<WelsaBexTransactionHistoryQuery> {
  // Variables are only ever written, never read back
  public override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters): WelsaBexTransactionHistoryQuery {
    error("Input type used in output position")
  }

  public override fun toJson(
    writer: json.JsonWriter,
    customScalarAdapters: api.CustomScalarAdapters,
    `value`: WelsaBexTransactionHistoryQuery
  ) {
    // pageNumber and pageSize are written on every call as non-null ints. Only perksUsed may be
    // left out.
    writer.name("pageNumber")
    api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)

    writer.name("pageSize")
    api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    // Absent skips the key entirely, while Present(null) writes "perksUsed": null.
    if (value.perksUsed is api.Optional.Present) {
      writer.name("perksUsed")
      api.Adapters.optional(api.Adapters.NullableBooleanAdapter).toJson(writer, customScalarAdapters, value.perksUsed)
    }
  }
}
