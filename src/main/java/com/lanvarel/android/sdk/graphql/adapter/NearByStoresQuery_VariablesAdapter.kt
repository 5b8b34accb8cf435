/*
 * Writes the variables of NearByStoresQuery as JSON fields for a request, and never reads them
 * back. The coordinates go through the Decimal scalar adapter, and productId is written only when
 * it is set.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.type.Decimal

public object NearByStoresQuery_VariablesAdapter : Adapter<com.lanvarel.android.sdk.graphql.NearByStoresQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.lanvarel.android.sdk.graphql.NearByStoresQuery {
    // Variables only ever flow out to the request, so reading them raises an
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.lanvarel.android.sdk.graphql.NearByStoresQuery) {
    writer.name("latitude")
    // No nullable() wrapper is used here, so the coordinates are always passed as Float values to
    // the Decimal adapter.
    customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    customScalarAdapters.responseAdapterFor<kotlin.Float>(Decimal.type).toJson(writer, customScalarAdapters, value.longitude)
    writer.name("radiusMiles")
    IntAdapter.toJson(writer, customScalarAdapters, value.radiusMiles)
    // productId is an Optional. When it is Absent the key is left out entirely, while
    // Present(null) writes an explicit JSON null. Every other variable is always written.
    if (value.productId is Optional.Present) {
      writer.name("productId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.productId)
    }
    writer.name("pageNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageNumber)
    writer.name("pageSize")
    IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
    writer.name("includeInventory")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.includeInventory)
  }
}
