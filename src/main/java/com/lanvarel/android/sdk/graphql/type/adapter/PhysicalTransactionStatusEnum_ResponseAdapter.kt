/*
 * Converts PhysicalTransactionStatusEnum to and from JSON: fromJson reads the next string and
 * passes it to safeValueOf, and toJson writes the value's rawValue in its place.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.PhysicalTransactionStatusEnum

object PhysicalTransactionStatusEnum_ResponseAdapter : Adapter<PhysicalTransactionStatusEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PhysicalTransactionStatusEnum {
    // The !! throws a NullPointerException if the reader yields null.
    val rawValue = reader.nextString()!!
    return PhysicalTransactionStatusEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PhysicalTransactionStatusEnum) {
    writer.value(value.rawValue)
  }
}
