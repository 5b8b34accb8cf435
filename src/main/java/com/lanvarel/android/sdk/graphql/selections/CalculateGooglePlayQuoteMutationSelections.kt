/*
 * Describes a mutation that asks the checkout namespace for a title price quote paid through
 * Google Play, returning a quote id, perk points and a breakdown of totals. Operation variables
 * feed one quoteParameters input object on createTitleQuote. The nested lists name the fields read
 * back, down to the points discount inside totals.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.PerksPointsDiscount
import com.lanvarel.android.sdk.graphql.type.ReferableTitleQuote
import com.lanvarel.android.sdk.graphql.type.Totals

/**
 * CompiledSelection tree for the checkout.createTitleQuote mutation. The totals and perksPointsDiscount
 * lists match those in CalculateOrderQuoteQuerySelections but are separate copies, so editing one
 * leaves the other unchanged.
 */
object CalculateGooglePlayQuoteMutationSelections {
  private val __perksPointsDiscount: List<CompiledSelection> = listOf(
    CompiledField.Builder("amount", Decimal.type).build(),
    CompiledField.Builder("points", GraphQLInt.type).build()
  )

  /**
   * All five amounts use the Decimal scalar, and the nested discount adds an amount and a points
   * count; none of these fields is marked non-null.
   */
  private val __totals: List<CompiledSelection> = listOf(
    CompiledField.Builder("adjustmentsAmount", Decimal.type).build(),
    CompiledField.Builder("discountAmount", Decimal.type).build(),
    CompiledField.Builder("grossAmount", Decimal.type).build(),
    CompiledField.Builder("taxAmount", Decimal.type).build(),
    CompiledField.Builder("totalAmount", Decimal.type).build(),
    CompiledField.Builder("perksPointsDiscount", PerksPointsDiscount.type).selections(__perksPointsDiscount).build()
  )

  /**
   * quoteId, perkPoints and totals are all nullable, so a quote returned without totals still fits
   * this shape.
   */
  private val __createTitleQuote: List<CompiledSelection> = listOf(
    CompiledField.Builder("quoteId", GraphQLString.type).build(),
    CompiledField.Builder("perkPoints", GraphQLInt.type).build(),
    CompiledField.Builder("totals", Totals.type).selections(__totals).build()
  )

  /**
   * paymentMethod is the only entry with a fixed value instead of a variable, so every quote built
   * from this tree is requested with GOOGLEPLAY, whatever variables the caller sets.
   */
  private val __checkout: List<CompiledSelection> = listOf(
    CompiledField.Builder("createTitleQuote", ReferableTitleQuote.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("quoteParameters", mapOf(
            Pair("promoCode", CompiledVariable("promoCode")),
            Pair("purchaseType", CompiledVariable("purchaseType")),
            Pair("quality", CompiledVariable("quality")),
            Pair("titleId", CompiledVariable("titleId")),
            Pair("deviceType", CompiledVariable("deviceType")),
            Pair("paymentMethod", "GOOGLEPLAY"),
            Pair("tivoQueryId", CompiledVariable("tivoQueryId")),
            Pair("usePerksPoints", CompiledVariable("usePerksPoints"))
            )
          ).build()
        )
      )
      .selections(__createTitleQuote)
      .build()
  )

  /**
   * checkout takes no arguments and only groups createTitleQuote.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("checkout", CheckoutMutation.type).selections(__checkout).build()
  )
}
