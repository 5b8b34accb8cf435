package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.StoreByIdQuery
import s.Adapter
import s.CustomScalarAdapters
import s.StringAdapter
import w.JsonReader
import w.JsonWriter

object StoreByIdQuery_VariablesAdapter : Adapter<StoreByIdQuery> {
  /**
   * Variables are only ever written. Reading them back always throws IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByIdQuery {
    error("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByIdQuery) {
    writer.name("storeId")
    StringAdapter.toJson(writer, customScalarAdapters, value.storeId)
  }
}
