/*
 * Maps ProductTypeEnum to and from its JSON string for Apollo. The singleton object holds no
 * state. fromJson reads a string and passes it to safeValueOf, and toJson writes the matching
 * rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum

object ProductTypeEnum_ResponseAdapter : Adapter<ProductTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductTypeEnum {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf never receives null.
    val rawValue = reader.nextString()!!
    return ProductTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductTypeEnum) {
    // Emits rawValue, so a value written here reads back through fromJson.
    writer.value(value.rawValue)
  }
}
