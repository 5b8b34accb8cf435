package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.OrderTransactionHistoryQuery
import s.Adapter
import s.Adapters
import s.CustomScalarAdapters
import s.Optional
import w.JsonReader
import w.JsonWriter

object OrderTransactionHistoryQuery_VariablesAdapter : Adapter<OrderTransactionHistoryQuery> {
  /**
   * Variables are only ever serialized outward, so reading them back is rejected.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderTransactionHistoryQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderTransactionHistoryQuery) {
    // orderType is only written when a value was supplied
    if (value.orderType is Optional.Present) {
      writer.name("orderType")
      // Present(null) writes an explicit null, which differs from Absent, where the key is left
      // out entirely. The cast relies on the check above.
      Adapters.present(Adapters.nullable(Adapters.list(com.lanvarel.android.sdk.graphql.type.adapter.OrderItemTypeEnum_ResponseAdapter))).toJson(writer, customScalarAdapters, value.orderType as Optional.Present)
    }
    // timeInterval is a plain Int, so it is always written, even when it is 0.
    writer.name("timeInterval")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.timeInterval)
  }
}
