package com.lanvarel.android.sdk.graphql.adapter

import com.lanvarel.android.sdk.graphql.SubmitFullyDiscountedTitleOrderMutation
import s.b_2
import s.d_2
import s.z_2
import w.f_2
import w.g_2

/**
 * The nesting follows the response: Data holds checkout, which holds
 * submitFullyDiscountedTitleOrder, which holds quoteId.
 */
object SubmitFullyDiscountedTitleOrderMutation_ResponseAdapter {
  object Data : b_2<SubmitFullyDiscountedTitleOrderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SubmitFullyDiscountedTitleOrderMutation.Data {
      var checkout: SubmitFullyDiscountedTitleOrderMutation.Checkout? = null
      // Any E0 result other than 0 ends the loop; if the key is never matched, checkout stays
      // null.
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> checkout = d_2.b(d_2.d(Checkout, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitFullyDiscountedTitleOrderMutation.Data(
              checkout = checkout
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: SubmitFullyDiscountedTitleOrderMutation.Data
    ) {

      writer.g0("checkout")
      d_2.b(d_2.d(Checkout, false, 1, null)).toJson(writer, customScalarAdapters,
          value.checkout)
    }
  }

  object Checkout : b_2<SubmitFullyDiscountedTitleOrderMutation.Checkout> {
    val RESPONSE_NAMES: List<String> = listOf("submitFullyDiscountedTitleOrder")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SubmitFullyDiscountedTitleOrderMutation.Checkout {
      var submitFullyDiscountedTitleOrder: SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder? =
          null
      // The same loop as in Data; if the key is absent, the nested order stays null instead of
      // throwing.
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> submitFullyDiscountedTitleOrder =
              d_2.b(d_2.d(SubmitFullyDiscountedTitleOrder, false, 1, null)).fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitFullyDiscountedTitleOrderMutation.Checkout(
              submitFullyDiscountedTitleOrder = submitFullyDiscountedTitleOrder
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: SubmitFullyDiscountedTitleOrderMutation.Checkout
    ) {

      writer.g0("submitFullyDiscountedTitleOrder")
      d_2.b(d_2.d(SubmitFullyDiscountedTitleOrder, false, 1, null)).toJson(writer,
          customScalarAdapters, value.submitFullyDiscountedTitleOrder)
    }
  }

  object SubmitFullyDiscountedTitleOrder :
      b_2<SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder> {
    val RESPONSE_NAMES: List<String> = listOf("quoteId")

    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
        SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder {
      var quoteId: String? = null
      loop@ while(true) {
        when (reader.E0(RESPONSE_NAMES)) {
          0 -> quoteId = d_2.a_4.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // quoteId is required. If its key never matched, !! throws NullPointerException and no
      // object is built.
      return SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder(
              quoteId = quoteId!!
          )
    }

    override fun toJson(
      writer: g_2,
      customScalarAdapters: z_2,
      value: SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder
    ) {

      // The key must match RESPONSE_NAMES so that fromJson can read this output back.
      writer.g0("quoteId")
      d_2.a_4.toJson(writer, customScalarAdapters, value.quoteId)
    }
  }
}
