/*
 * Serializes QualityEnum for Apollo: fromJson turns one JSON string into the enum through
 * safeValueOf, and toJson writes the value's rawValue. The object keeps no state between calls.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.QualityEnum

object QualityEnum_ResponseAdapter : Adapter<QualityEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QualityEnum {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf never receives null.
    val rawValue = reader.nextString()!!
    return QualityEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QualityEnum) {
    // rawValue is the string form that safeValueOf takes on the way back in.
    writer.value(value.rawValue)
  }
}
