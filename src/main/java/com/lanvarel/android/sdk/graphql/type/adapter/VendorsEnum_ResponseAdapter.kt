/*
 * Carries VendorsEnum across the JSON boundary for Apollo. fromJson reads a string token and maps
 * it with safeValueOf, and toJson writes the enum's rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

object VendorsEnum_ResponseAdapter : Adapter<VendorsEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VendorsEnum {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf never receives null.
    val rawValue = reader.nextString()!!
    return VendorsEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VendorsEnum) {
    // rawValue is written as-is, the text that fromJson maps back.
    writer.value(value.rawValue)
  }
}
