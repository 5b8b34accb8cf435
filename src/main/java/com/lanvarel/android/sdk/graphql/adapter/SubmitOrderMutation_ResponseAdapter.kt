/*
 * Maps the SubmitOrderMutation response between JSON and its generated classes along the chain
 * checkout, submitTitleOrder, orderNumber. Data hands the checkout object to Checkout, which hands
 * submitTitleOrder to SubmitTitleOrder. Each nested object is wrapped in obj() for its braces and
 * nullable() so that a JSON null becomes null. Every field in this chain is nullable, so a
 * response lacking any of these keys still parses, with the missing parts left null. toJson writes
 * the same keys in the same nesting and emits null where a value is absent.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.SubmitOrderMutation

object SubmitOrderMutation_ResponseAdapter {
  object Data : Adapter<SubmitOrderMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitOrderMutation.Data {
      var checkout: SubmitOrderMutation.Checkout? = null
      // Any selectName result other than 0 ends the loop; if the key is never matched, checkout stays
      // null.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> checkout = Checkout.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitOrderMutation.Data(
              checkout = checkout
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubmitOrderMutation.Data
    ) {

      // The checkout key is written even when value.checkout is null; the nullable wrapper then
      // emits a JSON null.
      writer.name("checkout")
      Checkout.obj().nullable().toJson(writer, customScalarAdapters,
          value.checkout)
    }
  }

  object Checkout : Adapter<SubmitOrderMutation.Checkout> {
    /**
     * Index 0 from selectName corresponds to submitTitleOrder, the only entry.
     */
    val RESPONSE_NAMES: List<String> = listOf("submitTitleOrder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitOrderMutation.Checkout {
      var submitTitleOrder: SubmitOrderMutation.SubmitTitleOrder? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // If the server sends submitTitleOrder as null, nullable() returns null without calling
          // SubmitTitleOrder.
          0 -> submitTitleOrder = SubmitTitleOrder.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitOrderMutation.Checkout(
              submitTitleOrder = submitTitleOrder
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubmitOrderMutation.Checkout
    ) {

      writer.name("submitTitleOrder")
      SubmitTitleOrder.obj().nullable().toJson(writer, customScalarAdapters,
          value.submitTitleOrder)
    }
  }

  object SubmitTitleOrder : Adapter<SubmitOrderMutation.SubmitTitleOrder> {
    val RESPONSE_NAMES: List<String> = listOf("orderNumber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitOrderMutation.SubmitTitleOrder {
      var orderNumber: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike quoteId in the fully discounted mutation, orderNumber uses
          // NullableStringAdapter, so a JSON null is accepted and stored as null.
          0 -> orderNumber = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      // There is no !! here, so a response without orderNumber still builds a SubmitTitleOrder,
      // with orderNumber null.
      return SubmitOrderMutation.SubmitTitleOrder(
              orderNumber = orderNumber
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubmitOrderMutation.SubmitTitleOrder
    ) {

      // A null orderNumber is written as an explicit JSON null rather than being omitted.
      writer.name("orderNumber")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.orderNumber)
    }
  }
}
