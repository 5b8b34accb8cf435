package com.lanvarel.android.sdk.graphql.adapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ReelByIdQuery_VariablesAdapter : api.Adapter<com.lanvarel.android.sdk.graphql.ReelByIdQuery> {
  override fun fromJson(reader: json.JsonReader, customScalarAdapters: api.CustomScalarAdapters):
      com.lanvarel.android.sdk.graphql.ReelByIdQuery {
    // Variables are only ever written. Reading them back always throws IllegalStateException.
    throw kotlin.IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: json.JsonWriter,
    customScalarAdapters: api.CustomScalarAdapters,
    `value`: com.lanvarel.android.sdk.graphql.ReelByIdQuery,
  ) {
    // All four variables use non-null adapters, so every key is always written with a value.
    writer.name("reelId")
    api.Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.reelId)
    writer.name("pageNumber")
    api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    api.Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("isTv")
    api.Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isTv)
  }
}
