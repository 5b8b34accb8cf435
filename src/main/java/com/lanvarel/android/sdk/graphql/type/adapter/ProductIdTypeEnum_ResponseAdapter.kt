/*
 * Converts the ProductIdTypeEnum GraphQL enum between JSON and Kotlin for Apollo. fromJson reads
 * one string token and resolves it with safeValueOf, and toJson writes rawValue back.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.ProductIdTypeEnum

object ProductIdTypeEnum_ResponseAdapter : Adapter<ProductIdTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductIdTypeEnum {
    // The !! throws NullPointerException if nextString returns null, so safeValueOf never receives null.
    val rawValue = reader.nextString()!!
    return ProductIdTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductIdTypeEnum) {
    // Writes rawValue as a plain JSON string, the form fromJson reads back.
    writer.value(value.rawValue)
  }
}
