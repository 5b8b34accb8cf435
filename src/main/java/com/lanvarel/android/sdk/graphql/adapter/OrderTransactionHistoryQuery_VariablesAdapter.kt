/*
 * Serializes the order history query's variables into the JSON sent with the request. Reading
 * variables back is not supported, so fromJson always throws IllegalStateException.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.lanvarel.android.sdk.graphql.OrderTransactionHistoryQuery

object OrderTransactionHistoryQuery_VariablesAdapter : Adapter<OrderTransactionHistoryQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery) {
    // orderType is only written when a value was supplied
    if (value.orderType is Optional.Present) {
      // Optional.Absent leaves the key out entirely, whereas Present(null) writes an explicit null
      // through nullable().
      writer.name("orderType")
      // present() unwraps the Optional.Present value before the nullable list adapter writes each
      // enum value.
      com.lanvarel.android.sdk.graphql.type.adapter.OrderItemTypeEnum_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.orderType as Optional.Present)
    }
    // timeInterval has no Optional wrapper, so it is always written as an integer.
    writer.name("timeInterval")
    IntAdapter.toJson(writer, customScalarAdapters, value.timeInterval)
  }
}
