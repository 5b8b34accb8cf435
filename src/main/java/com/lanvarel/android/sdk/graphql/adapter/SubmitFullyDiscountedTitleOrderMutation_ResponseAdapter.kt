/*
 * Decodes the SubmitFullyDiscountedTitleOrderMutation response, a three-level nest of checkout,
 * then submitFullyDiscountedTitleOrder, then quoteId, and encodes the same classes back to JSON.
 * Each level's adapter reads only its one listed key and hands the nested object to the next
 * adapter, wrapped in obj() and nullable(). As a result, checkout and
 * submitFullyDiscountedTitleOrder may each be null when the server sends null or leaves the key
 * out. Only the innermost quoteId is required. toJson walks the same chain top-down, writing one
 * key per level.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.SubmitFullyDiscountedTitleOrderMutation

object SubmitFullyDiscountedTitleOrderMutation_ResponseAdapter {
  object Data : Adapter<SubmitFullyDiscountedTitleOrderMutation.Data> {
    /**
     * selectName returns an index into this list, so case 0 below is checkout.
     */
    val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitFullyDiscountedTitleOrderMutation.Data {
      var checkout: SubmitFullyDiscountedTitleOrderMutation.Checkout? = null
      // Any selectName result other than 0 ends the loop; if the key is never matched, checkout stays
      // null.
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> checkout = Checkout.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitFullyDiscountedTitleOrderMutation.Data(
              checkout = checkout
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubmitFullyDiscountedTitleOrderMutation.Data
    ) {

      writer.name("checkout")
      Checkout.obj().nullable().toJson(writer, customScalarAdapters,
          value.checkout)
    }
  }

  object Checkout : Adapter<SubmitFullyDiscountedTitleOrderMutation.Checkout> {
    val RESPONSE_NAMES: List<String> = listOf("submitFullyDiscountedTitleOrder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitFullyDiscountedTitleOrderMutation.Checkout {
      var submitFullyDiscountedTitleOrder: SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder? =
          null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the nested object's braces, and nullable() turns a JSON null into null
          // before the inner adapter is called.
          0 -> submitFullyDiscountedTitleOrder =
              SubmitFullyDiscountedTitleOrder.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break@loop
        }
      }
      return SubmitFullyDiscountedTitleOrderMutation.Checkout(
              submitFullyDiscountedTitleOrder = submitFullyDiscountedTitleOrder
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubmitFullyDiscountedTitleOrderMutation.Checkout
    ) {

      writer.name("submitFullyDiscountedTitleOrder")
      SubmitFullyDiscountedTitleOrder.obj().nullable().toJson(writer,
          customScalarAdapters, value.submitFullyDiscountedTitleOrder)
    }
  }

  object SubmitFullyDiscountedTitleOrder :
      Adapter<SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder> {
    val RESPONSE_NAMES: List<String> = listOf("quoteId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder {
      var quoteId: String? = null
      loop@ while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is non-null, so a JSON null for quoteId fails here rather than being
          // stored.
          0 -> quoteId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Unlike the outer levels, quoteId is non-null: if the key never appears, quoteId is still
      // null here and the !! throws a NullPointerException, which fails the whole parse.
      return SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder(
              quoteId = quoteId!!
          )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SubmitFullyDiscountedTitleOrderMutation.SubmitFullyDiscountedTitleOrder
    ) {

      // This mirrors fromJson: the key is always written, with the non-null quoteId as a plain
      // string.
      writer.name("quoteId")
      StringAdapter.toJson(writer, customScalarAdapters, value.quoteId)
    }
  }
}
