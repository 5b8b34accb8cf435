/*
 * Converts the JSON of a CalculateOrderQuoteQuery response to and from nested Kotlin objects, with
 * one adapter per nesting level from Data down through Me, TitleQuote and Totals to
 * PerksPointsDiscount. Each fromJson starts every field at null, fills a field when its name is
 * matched, then builds the object, so fields missing from the JSON stay null. Each nested level is
 * read and written through obj().nullable(), which handles the object braces and a JSON null
 * around the inner adapter. toJson writes every field in a fixed order, nulls included, and
 * Decimal values go through whatever adapter customScalarAdapters holds for Decimal, typed as
 * Float.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.CalculateOrderQuoteQuery
import com.lanvarel.android.sdk.graphql.type.Decimal

// JSON adapters for the response data of CalculateOrderQuoteQuery.
object CalculateOrderQuoteQuery_ResponseAdapter {
  /**
   * Like every adapter here, its fromJson neither opens nor closes the JSON object itself, so
   * whatever calls it must do that, as obj() does for the nested levels.
   */
  object Data : Adapter<CalculateOrderQuoteQuery.Data> {
    /**
     * Positions in this list are the indices selectName returns, so the when branches below must
     * follow the same order; adding a field means appending a name here and a matching branch.
     */
    val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CalculateOrderQuoteQuery.Data {
      // Stays null if the name never appears, and also when the JSON value is null.
      var _me: CalculateOrderQuoteQuery.Me? = null

      // Each pass handles one matched name; any result that is not a listed index ends the loop,
      // and the values collected so far are used as they stand.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads the braces of the nested object around Me.fromJson, and nullable() returns
          // null for a JSON null instead of calling it.
          0 -> _me = Me.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CalculateOrderQuoteQuery.Data(
        me = _me
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalculateOrderQuoteQuery.Data,
    ) {
      // The name has to be written before its value; me is written even when null, as an explicit
      // JSON null.
      writer.name("me")
      Me.obj().nullable().toJson(writer, customScalarAdapters, value.me)
    }
  }

  object Me : Adapter<CalculateOrderQuoteQuery.Me> {
    val RESPONSE_NAMES: List<String> = listOf("titleQuote")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CalculateOrderQuoteQuery.Me {
      var _titleQuote: CalculateOrderQuoteQuery.TitleQuote? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _titleQuote = TitleQuote.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CalculateOrderQuoteQuery.Me(
        titleQuote = _titleQuote
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalculateOrderQuoteQuery.Me,
    ) {
      writer.name("titleQuote")
      TitleQuote.obj().nullable().toJson(writer, customScalarAdapters,
          value.titleQuote)
    }
  }

  /**
   * Each branch overwrites its variable, so if a name appears twice the last value is the one
   * kept.
   */
  object TitleQuote : Adapter<CalculateOrderQuoteQuery.TitleQuote> {
    val RESPONSE_NAMES: List<String> = listOf("perkPoints", "totals")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CalculateOrderQuoteQuery.TitleQuote {
      var _perkPoints: Int? = null
      var _totals: CalculateOrderQuoteQuery.Totals? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _perkPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _totals = Totals.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CalculateOrderQuoteQuery.TitleQuote(
        perkPoints = _perkPoints,
        totals = _totals
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalculateOrderQuoteQuery.TitleQuote,
    ) {
      writer.name("perkPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.perkPoints)
      writer.name("totals")
      Totals.obj().nullable().toJson(writer, customScalarAdapters,
          value.totals)
    }
  }

  /**
   * Five of its fields are Decimal scalars read as Float through the registered adapter; the sixth
   * is the nested PerksPointsDiscount object.
   */
  object Totals : Adapter<CalculateOrderQuoteQuery.Totals> {
    /**
     * Indices 0 to 4 are the Decimal amounts and index 5 is perksPointsDiscount, matching the when
     * branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("adjustmentsAmount", "discountAmount", "grossAmount", "taxAmount", "totalAmount", "perksPointsDiscount")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CalculateOrderQuoteQuery.Totals {
      var _adjustmentsAmount: Float? = null
      var _discountAmount: Float? = null
      var _grossAmount: Float? = null
      var _taxAmount: Float? = null
      var _totalAmount: Float? = null
      var _perksPointsDiscount: CalculateOrderQuoteQuery.PerksPointsDiscount? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Decimal adapter is looked up again for each field; nullable() turns a JSON null
          // into a null Float, so the registered adapter only sees actual values.
          0 -> _adjustmentsAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _discountAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          2 -> _grossAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> _taxAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> _totalAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          5 -> _perksPointsDiscount = PerksPointsDiscount.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every constructor argument is nullable, so an empty totals object {} gives a Totals with
      // all six values null.
      return CalculateOrderQuoteQuery.Totals(
        adjustmentsAmount = _adjustmentsAmount,
        discountAmount = _discountAmount,
        grossAmount = _grossAmount,
        taxAmount = _taxAmount,
        totalAmount = _totalAmount,
        perksPointsDiscount = _perksPointsDiscount
      )
    }

    /**
     * Writes the six names in the same order as RESPONSE_NAMES, each Decimal going back through
     * the same registered adapter used for reading.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalculateOrderQuoteQuery.Totals,
    ) {
      writer.name("adjustmentsAmount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.adjustmentsAmount)
      writer.name("discountAmount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.discountAmount)
      writer.name("grossAmount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.grossAmount)
      writer.name("taxAmount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.taxAmount)
      writer.name("totalAmount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.totalAmount)
      writer.name("perksPointsDiscount")
      PerksPointsDiscount.obj().nullable().toJson(writer, customScalarAdapters, value.perksPointsDiscount)
    }
  }

  /**
   * Pairs a Decimal amount with an Int points count; either stays null when its name is absent.
   */
  object PerksPointsDiscount : Adapter<CalculateOrderQuoteQuery.PerksPointsDiscount> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "points")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters,
    ): CalculateOrderQuoteQuery.PerksPointsDiscount {
      var _amount: Float? = null
      var _points: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CalculateOrderQuoteQuery.PerksPointsDiscount(
        amount = _amount,
        points = _points
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CalculateOrderQuoteQuery.PerksPointsDiscount,
    ) {
      writer.name("amount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.amount)
      writer.name("points")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    }
  }
}
