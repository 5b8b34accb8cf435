/*
 * Serializes LicenceType as a JSON string: fromJson turns the next string into a LicenceType with
 * safeValueOf, and toJson writes the rawValue of the value it is given.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.LicenceType

object LicenceType_ResponseAdapter : Adapter<LicenceType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LicenceType {
    // The !! throws when the reader yields null.
    val rawValue = reader.nextString()!!
    return LicenceType.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LicenceType) {
    writer.value(value.rawValue)
  }
}
