/*
 * Converts the quote mutation's JSON response into nested data classes and back again. Each nested
 * object has its own adapter, and a parent reaches its child through obj().nullable(), so a JSON
 * null becomes a null property. The nesting runs from Data to Checkout to CreateTitleQuote to
 * Totals to PerksPointsDiscount, matching the classes. Money fields go through whatever adapter
 * customScalarAdapters holds for the Decimal scalar, typed as Float. The adapters keep no state
 * between calls apart from their constant name lists.
 */
package com.lanvarel.android.sdk.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.CalculateGooglePlayQuoteMutation
import com.lanvarel.android.sdk.graphql.type.Decimal

object CalculateGooglePlayQuoteMutation_ResponseAdapter {
  // Data
  object Data: Adapter<CalculateGooglePlayQuoteMutation.Data> {
    /**
     * A field's position in this list is the number selectName returns for it, so the order here
     * must match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("checkout")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation.Data {
      var _checkout: CalculateGooglePlayQuoteMutation.Checkout? = null
      // Fields are read in whatever order the JSON gives them. The loop stops at the first
      // selectName result that is not a listed index, and a field never seen leaves its variable
      // null, so a response without checkout yields Data(checkout = null).
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() takes care of the nested object's braces, and nullable() returns null for a JSON
          // null instead of calling Checkout.fromJson.
          0 -> _checkout = Checkout.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CalculateGooglePlayQuoteMutation.Data(
        checkout = _checkout
      )
    }

    /**
     * Only the field name and its value are written here; the braces around the object are not
     * written in this method.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation.Data) {
      writer.name("checkout")
      Checkout.obj().nullable().toJson(writer, customScalarAdapters, value.checkout)
    }
  }

  // Checkout
  object Checkout: Adapter<CalculateGooglePlayQuoteMutation.Checkout> {
    val RESPONSE_NAMES: List<String> = listOf("createTitleQuote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation.Checkout {
      var _createTitleQuote: CalculateGooglePlayQuoteMutation.CreateTitleQuote? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same pattern one level down: a null or missing createTitleQuote leaves the Checkout
          // with a null child rather than failing.
          0 -> _createTitleQuote = CreateTitleQuote.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CalculateGooglePlayQuoteMutation.Checkout(
        createTitleQuote = _createTitleQuote
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation.Checkout) {
      writer.name("createTitleQuote")
      CreateTitleQuote.obj().nullable().toJson(writer, customScalarAdapters, value.createTitleQuote)
    }
  }

  // CreateTitleQuote
  object CreateTitleQuote: Adapter<CalculateGooglePlayQuoteMutation.CreateTitleQuote> {
    /**
     * With three names, selectName gives 0 for quoteId, 1 for perkPoints and 2 for totals,
     * matching the branches below. A response holding only perkPoints leaves quoteId and totals
     * null.
     */
    val RESPONSE_NAMES: List<String> = listOf("quoteId", "perkPoints", "totals")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation.CreateTitleQuote {
      var _quoteId: String? = null
      var _perkPoints: Int? = null
      var _totals: CalculateGooglePlayQuoteMutation.Totals? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Scalars use the built-in nullable adapters directly, with no obj() wrapper, because
          // they are not JSON objects.
          0 -> _quoteId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _perkPoints = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totals = Totals.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CalculateGooglePlayQuoteMutation.CreateTitleQuote(
        quoteId = _quoteId,
        perkPoints = _perkPoints,
        totals = _totals
      )
    }

    /**
     * Every field is written, including null ones, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation.CreateTitleQuote) {
      writer.name("quoteId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.quoteId)
      writer.name("perkPoints")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.perkPoints)
      writer.name("totals")
      Totals.obj().nullable().toJson(writer, customScalarAdapters, value.totals)
    }
  }

  // Totals
  object Totals: Adapter<CalculateGooglePlayQuoteMutation.Totals> {
    val RESPONSE_NAMES: List<String> = listOf("adjustmentsAmount", "discountAmount", "grossAmount", "taxAmount", "totalAmount", "perksPointsDiscount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation.Totals {
      var _adjustmentsAmount: Float? = null
      var _discountAmount: Float? = null
      var _grossAmount: Float? = null
      var _taxAmount: Float? = null
      var _totalAmount: Float? = null
      var _perksPointsDiscount: CalculateGooglePlayQuoteMutation.PerksPointsDiscount? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each Decimal amount is looked up again in customScalarAdapters and cast to Float
          // through the generic argument. The adapter registered for Decimal must therefore
          // produce and accept Float values for these five fields.
          0 -> _adjustmentsAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          1 -> _discountAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          2 -> _grossAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          3 -> _taxAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          4 -> _totalAmount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          // The nested discount object has index 5, the last entry in RESPONSE_NAMES, and is
          // optional like the amounts.
          5 -> _perksPointsDiscount = PerksPointsDiscount.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CalculateGooglePlayQuoteMutation.Totals(
        adjustmentsAmount = _adjustmentsAmount,
        discountAmount = _discountAmount,
        grossAmount = _grossAmount,
        taxAmount = _taxAmount,
        totalAmount = _totalAmount,
        perksPointsDiscount = _perksPointsDiscount
      )
    }

    /**
     * Mirrors fromJson, using the same Decimal lookup and the same field order, and writes null
     * for any amount that is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation.Totals) {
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

  // PerksPointsDiscount
  object PerksPointsDiscount: Adapter<CalculateGooglePlayQuoteMutation.PerksPointsDiscount> {
    val RESPONSE_NAMES: List<String> = listOf("amount", "points")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalculateGooglePlayQuoteMutation.PerksPointsDiscount {
      var _amount: Float? = null
      var _points: Int? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().fromJson(reader, customScalarAdapters)
          // Within one discount, amount goes through the Decimal scalar adapter while points uses
          // the plain nullable Int adapter.
          1 -> _points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return CalculateGooglePlayQuoteMutation.PerksPointsDiscount(
        amount = _amount,
        points = _points
      )
    }

    /**
     * The field order is the same as RESPONSE_NAMES, so a round trip through toJson and then
     * fromJson keeps both values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalculateGooglePlayQuoteMutation.PerksPointsDiscount) {
      writer.name("amount")
      (customScalarAdapters.responseAdapterFor<Float>(Decimal.type)).nullable().toJson(writer, customScalarAdapters, value.amount)
      writer.name("points")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    }
  }
}
