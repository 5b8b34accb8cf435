/*
 * Reads and writes ManifestType as a plain JSON string, turning it into the enum type with
 * safeValueOf and back into text with rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.ManifestType

object ManifestType_ResponseAdapter : Adapter<ManifestType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ManifestType {
    // This throws a NullPointerException when nextString yields null.
    val rawValue = reader.nextString()!!
    return ManifestType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ManifestType) {
    writer.value(value.rawValue)
  }
}
