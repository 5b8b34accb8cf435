/*
 * Maps PlatformEnum to and from its JSON string: the string read is handed to safeValueOf, and a
 * value is written as its rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.PlatformEnum

object PlatformEnum_ResponseAdapter : Adapter<PlatformEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlatformEnum {
    // A null from the reader makes the !! throw.
    val rawValue = reader.nextString()!!
    return PlatformEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlatformEnum) {
    writer.value(value.rawValue)
  }
}
