/*
 * Reads PeriodEnum from one JSON string with safeValueOf and writes it back as its rawValue, so
 * the enum appears in JSON only as that string.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.PeriodEnum

object PeriodEnum_ResponseAdapter : Adapter<PeriodEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PeriodEnum {
    // The !! throws when nextString yields null.
    val rawValue = reader.nextString()!!
    return PeriodEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PeriodEnum) {
    writer.value(value.rawValue)
  }
}
