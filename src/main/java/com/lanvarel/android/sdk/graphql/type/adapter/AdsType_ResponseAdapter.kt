/*
 * Converts AdsType to and from its GraphQL JSON string: fromJson resolves the next string token
 * through safeValueOf, and toJson writes rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.AdsType

object AdsType_ResponseAdapter : Adapter<AdsType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdsType {
    // The !! turns a null result from nextString into a NullPointerException instead of a value.
    val rawValue = reader.nextString()!!
    return AdsType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdsType) {
    writer.value(value.rawValue)
  }
}
