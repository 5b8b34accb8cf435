package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.SubmitOrderMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * Every level here, including orderNumber, is nullable, so a missing key gives null instead of an
 * exception.
 */
object SubmitOrderMutation_ResponseAdapter {
  object Data : b_2<SubmitOrderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SubmitOrderMutation.Data {
      var checkout: SubmitOrderMutation.Checkout? = null
      // Any E0 result other than 0 ends the loop; if the key is never matched, checkout stays
      // null.
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> checkout = d_2.b(d_2.d(Checkout, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitOrderMutation.Data(
              checkout = checkout
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: SubmitOrderMutation.Data
    ) {

      writer.g0("checkout")
      d_2.b(d_2.d(Checkout, false, 1, null)).toJson(writer, customScalarAdapters,
          value.checkout)
    }
  }

  object Checkout : b_2<SubmitOrderMutation.Checkout> {
    val RESPONSE_NAMES: List<String> = listOf("submitTitleOrder")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SubmitOrderMutation.Checkout {
      var submitTitleOrder: SubmitOrderMutation.SubmitTitleOrder? = null
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> submitTitleOrder = d_2.b(d_2.d(SubmitTitleOrder, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitOrderMutation.Checkout(
              submitTitleOrder = submitTitleOrder
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: SubmitOrderMutation.Checkout
    ) {

      writer.g0("submitTitleOrder")
      d_2.b(d_2.d(SubmitTitleOrder, false, 1, null)).toJson(writer, customScalarAdapters,
          value.submitTitleOrder)
    }
  }

  object SubmitTitleOrder : b_2<SubmitOrderMutation.SubmitTitleOrder> {
    val RESPONSE_NAMES: List<String> = listOf("orderNumber")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SubmitOrderMutation.SubmitTitleOrder {
      var orderNumber: String? = null
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> orderNumber = d_2.i.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // No !! is applied, so an absent orderNumber is passed on as null.
      return SubmitOrderMutation.SubmitTitleOrder(
              orderNumber = orderNumber
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: SubmitOrderMutation.SubmitTitleOrder
    ) {

      // The key must match RESPONSE_NAMES so that fromJson can read this output back.
      writer.g0("orderNumber")
      d_2.i.toJson(writer, customScalarAdapters,
          value.orderNumber)
    }
  }
}
