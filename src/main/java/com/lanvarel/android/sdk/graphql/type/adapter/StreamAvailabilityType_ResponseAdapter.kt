/*
 * Lets Apollo read and write StreamAvailabilityType as a JSON string. Parsing hands the raw string
 * to safeValueOf. Writing emits rawValue, so the two directions use the same text for each value.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.StreamAvailabilityType

object StreamAvailabilityType_ResponseAdapter : Adapter<StreamAvailabilityType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StreamAvailabilityType {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf never gets a null
    // value.
    val rawValue = reader.nextString()!!
    return StreamAvailabilityType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StreamAvailabilityType) {
    // Writes the enum's rawValue, the text that fromJson expects.
    writer.value(value.rawValue)
  }
}
