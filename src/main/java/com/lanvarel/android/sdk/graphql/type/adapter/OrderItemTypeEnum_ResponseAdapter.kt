/*
 * Converts OrderItemTypeEnum between JSON and Kotlin: the incoming string goes through
 * safeValueOf, and the outgoing value is written as its rawValue.
 */
package com.lanvarel.android.sdk.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.lanvarel.android.sdk.graphql.type.OrderItemTypeEnum

object OrderItemTypeEnum_ResponseAdapter : Adapter<OrderItemTypeEnum> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderItemTypeEnum {
    // The !! throws a NullPointerException when nextString yields null.
    val rawValue = reader.nextString()!!
    return OrderItemTypeEnum.safeValueOf(rawValue)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderItemTypeEnum) {
    writer.value(value.rawValue)
  }
}
