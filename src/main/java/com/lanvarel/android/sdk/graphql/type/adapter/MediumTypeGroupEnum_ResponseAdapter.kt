/*
 * Reads a MediumTypeGroupEnum from the next JSON string through safeValueOf and writes one as its
 * rawValue, so a value read from JSON and written back keeps the same string.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.MediumTypeGroupEnum

object MediumTypeGroupEnum_ResponseAdapter : Adapter<MediumTypeGroupEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumTypeGroupEnum {
    // When the reader yields null, the !! throws.
    val rawValue = reader.nextString()!!
    return MediumTypeGroupEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumTypeGroupEnum) {
    writer.value(value.rawValue)
  }
}
