/*
 * Converts the JSON response of TvodPerksQuoteQuery to and from its Data type through three nested
 * adapters. Data reads the "me" object by handing it to Me, and Me hands "perksQuote" to
 * PerksQuote, so each level reads only its own keys and leaves nested objects to the next adapter.
 * The two outer objects may be null or missing, but PerksQuote requires all four of its fields.
 * Writing mirrors reading, emitting each key in the order of its RESPONSE_NAMES list.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery

object TvodPerksQuoteQuery_ResponseAdapter {
  object Data : Adapter<TvodPerksQuoteQuery.Data> {
    /**
     * Each position in this list is the index that the when branches in fromJson match, so adding
     * or reordering a name needs the branches changed to match.
     */
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvodPerksQuoteQuery.Data {
      var _me: TvodPerksQuoteQuery.Me? = null
      while (true) {
        // The loop ends once selectName returns something other than a listed index; if "me" never
        // appears, _me stays null rather than failing.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps Me so the nested object's braces are consumed, and nullable() turns a JSON
          // null into a null Me.
          0 -> _me = com.lanvarel.android.sdk.graphql.adapter.TvodPerksQuoteQuery_ResponseAdapter.Me.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery.Data,
    ) {
      writer.name("me")
      // Through the nullable wrapper a null value.me is written as an explicit JSON null, so the
      // "me" key is always present.
      com.lanvarel.android.sdk.graphql.adapter.TvodPerksQuoteQuery_ResponseAdapter.Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<TvodPerksQuoteQuery.Me> {
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("perksQuote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TvodPerksQuoteQuery.Me {
      var _perksQuote: TvodPerksQuoteQuery.PerksQuote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _perksQuote = com.lanvarel.android.sdk.graphql.adapter.TvodPerksQuoteQuery_ResponseAdapter.PerksQuote.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery.Me(
        perksQuote = _perksQuote
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery.Me,
    ) {
      writer.name("perksQuote")
      com.lanvarel.android.sdk.graphql.adapter.TvodPerksQuoteQuery_ResponseAdapter.PerksQuote.obj().nullable().toJson(writer, customScalarAdapters, value.perksQuote)
    }
  }

  object PerksQuote : Adapter<TvodPerksQuoteQuery.PerksQuote> {
    val RESPONSE_NAMES: kotlin.collections.List<String> = listOf("discountAmount",
        "pointsBalance", "pointsToRedeem", "pointsMissing")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        TvodPerksQuoteQuery.PerksQuote {
      // All four locals start null so fromJson can tell which keys were seen, because each is
      // required when the result is built.
      var _discountAmount: kotlin.Float? = null
      var _pointsBalance: kotlin.Int? = null
      var _pointsToRedeem: kotlin.Int? = null
      var _pointsMissing: kotlin.Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Decimal scalar is decoded by whichever adapter the CustomScalarAdapters holds for
          // Decimal.type, yielding a Float here.
          0 -> _discountAmount = customScalarAdapters.responseAdapterFor<kotlin.Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type).fromJson(reader, customScalarAdapters)
          1 -> _pointsBalance = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pointsToRedeem = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _pointsMissing = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each !! throws NullPointerException if its key never appeared, so a quote lacking, for
      // example, pointsMissing fails the whole parse instead of giving a partial object.
      return com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery.PerksQuote(
        discountAmount = _discountAmount!!,
        pointsBalance = _pointsBalance!!,
        pointsToRedeem = _pointsToRedeem!!,
        pointsMissing = _pointsMissing!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.lanvarel.android.sdk.graphql.TvodPerksQuoteQuery.PerksQuote,
    ) {
      writer.name("discountAmount")
      // This uses the same Decimal lookup as fromJson, so reading and writing share one mapping
      // for discountAmount.
      customScalarAdapters.responseAdapterFor<kotlin.Float>(com.lanvarel.android.sdk.graphql.type.Decimal.type).toJson(writer, customScalarAdapters, value.discountAmount)
      writer.name("pointsBalance")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsBalance)
      writer.name("pointsToRedeem")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsToRedeem)
      writer.name("pointsMissing")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsMissing)
    }
  }
}
