/*
 * Reads a DrmType from a JSON string through DrmType.safeValueOf and writes it back as its
 * rawValue string, so both directions use the same raw string form.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.DrmType

object DrmType_ResponseAdapter : Adapter<DrmType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrmType {
    // If the reader yields null, the !! throws.
    val rawValue = reader.nextString()!!
    return DrmType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrmType) {
    writer.value(value.rawValue)
  }
}
