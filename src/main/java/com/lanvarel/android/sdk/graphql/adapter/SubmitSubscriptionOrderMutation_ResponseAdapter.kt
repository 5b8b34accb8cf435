/*
 * Converts the JSON response of the subscription-order submission mutation to and from nested
 * model objects, with one adapter per level. Data reads the top-level "checkout" key through
 * Checkout, which reads "submitSubscriptionOrder" through SubmitSubscriptionOrder, which reads the
 * "orderNumber" string. Each level is nullable: a key that never appears leaves its field null. On
 * output, toJson writes every name even when its value is null, rather than leaving it out.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.SubmitSubscriptionOrderMutation

object SubmitSubscriptionOrderMutation_ResponseAdapter {
  object Checkout : Adapter<SubmitSubscriptionOrderMutation.Checkout> {
    /**
     * fromJson handles only position 0 of this list, and selectName's result is matched against
     * that position.
     */
    public val RESPONSE_NAMES: List<String> = listOf("submitSubscriptionOrder")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitSubscriptionOrderMutation.Checkout {
      var _submitSubscriptionOrder: SubmitSubscriptionOrderMutation.SubmitSubscriptionOrder? = null
      // Walks the object's names. Any selectName result other than 0 ends the loop, so reading
      // stops once no listed name is selected.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() makes the nested adapter read the inner JSON object. nullable() lets a JSON null
          // produce a null SubmitSubscriptionOrder instead of failing.
          0 -> _submitSubscriptionOrder = SubmitSubscriptionOrder.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SubmitSubscriptionOrderMutation.Checkout(submitSubscriptionOrder =
          _submitSubscriptionOrder)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitSubscriptionOrderMutation.Checkout,
    ) {
      // The name is written before the value is known, so a null submitSubscriptionOrder comes out
      // as an explicit null entry.
      writer.name("submitSubscriptionOrder")
      SubmitSubscriptionOrder.obj().nullable().toJson(writer, customScalarAdapters,
          value.submitSubscriptionOrder)
    }
  }

  object Data : Adapter<SubmitSubscriptionOrderMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("checkout")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitSubscriptionOrderMutation.Data {
      var _checkout: SubmitSubscriptionOrderMutation.Checkout? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If "checkout" never appears, _checkout stays null and Data is built with checkout =
          // null.
          0 -> _checkout = Checkout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitSubscriptionOrderMutation.Data(checkout = _checkout)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitSubscriptionOrderMutation.Data,
    ) {
      writer.name("checkout")
      Checkout.obj().nullable().toJson(writer, customScalarAdapters, value.checkout)
    }
  }

  object SubmitSubscriptionOrder : Adapter<SubmitSubscriptionOrderMutation.SubmitSubscriptionOrder>
      {
    public val RESPONSE_NAMES: List<String> = listOf("orderNumber")

    public override
        fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitSubscriptionOrderMutation.SubmitSubscriptionOrder {
      var _orderNumber: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing "orderNumber" both yield orderNumber = null.
          0 -> _orderNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitSubscriptionOrderMutation.SubmitSubscriptionOrder(orderNumber = _orderNumber)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitSubscriptionOrderMutation.SubmitSubscriptionOrder,
    ) {
      writer.name("orderNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderNumber)
    }
  }
}
