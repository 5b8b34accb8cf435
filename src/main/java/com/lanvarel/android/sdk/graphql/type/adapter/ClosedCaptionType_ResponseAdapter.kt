/*
 * Converts ClosedCaptionType to and from a JSON string: reading resolves the string through
 * safeValueOf, and writing emits the value's rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.ClosedCaptionType

object ClosedCaptionType_ResponseAdapter : Adapter<ClosedCaptionType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ClosedCaptionType {
    val rawValue = reader.nextString()!!
    return ClosedCaptionType.safeValueOf(rawValue)
  }

  /**
   * Writes rawValue as a JSON string, which is the form fromJson hands to safeValueOf when
   * reading.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClosedCaptionType) {
    writer.value(value.rawValue)
  }
}
