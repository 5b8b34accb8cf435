/*
 * Turns the JSON string of a MediumTypeEnum into the Kotlin value with safeValueOf, and writes a
 * value back as its rawValue string.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.MediumTypeEnum

object MediumTypeEnum_ResponseAdapter : Adapter<MediumTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MediumTypeEnum {
    // The !! throws if the reader yields null for this field.
    val rawValue = reader.nextString()!!
    return MediumTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MediumTypeEnum) {
    writer.value(value.rawValue)
  }
}
