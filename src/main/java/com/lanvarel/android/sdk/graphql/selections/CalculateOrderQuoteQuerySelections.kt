/*
 * Describes a query that reads a price quote for a title through the current user field, with one
 * quoteParameters input object filled from seven operation variables. The response lists repeat
 * the Google Play mutation's totals and perks-points discount, so keeping the two results alike
 * needs matching edits in both objects.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.PerksPointsDiscount
import com.lanvarel.android.sdk.graphql.type.TitleQuote
import com.lanvarel.android.sdk.graphql.type.Totals
import com.lanvarel.android.sdk.graphql.type.User

/**
 * CompiledSelection tree for me.titleQuote. It takes paymentInstrumentId and redboxTitleId where the
 * Google Play mutation takes titleId and a fixed payment method, and it selects no quoteId.
 */
object CalculateOrderQuoteQuerySelections {
  private val __perksPointsDiscount: List<CompiledSelection> = listOf(
    CompiledField.Builder("amount", Decimal.type).build(),
    CompiledField.Builder("points", GraphQLInt.type).build()
  )

  /**
   * Holds the same six fields as the mutation's totals, but perksPointsDiscount points at this
   * file's own __perksPointsDiscount copy.
   */
  private val __totals: List<CompiledSelection> = listOf(
    CompiledField.Builder("adjustmentsAmount", Decimal.type).build(),
    CompiledField.Builder("discountAmount", Decimal.type).build(),
    CompiledField.Builder("grossAmount", Decimal.type).build(),
    CompiledField.Builder("taxAmount", Decimal.type).build(),
    CompiledField.Builder("totalAmount", Decimal.type).build(),
    CompiledField.Builder("perksPointsDiscount", PerksPointsDiscount.type).selections(__perksPointsDiscount).build()
  )

  private val __titleQuote: List<CompiledSelection> = listOf(
    CompiledField.Builder("perkPoints", GraphQLInt.type).build(),
    CompiledField.Builder("totals", Totals.type).selections(__totals).build()
  )

  /**
   * Every quoteParameters entry reads a variable of the same name and none is a fixed value, so
   * the payment comes from paymentInstrumentId instead of a literal as in the Google Play
   * mutation.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder("titleQuote", TitleQuote.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("quoteParameters",
            mapOf(Pair("paymentInstrumentId", CompiledVariable("paymentInstrumentId")),
              Pair("promoCode", CompiledVariable("promoCode")),
              Pair("purchaseType", CompiledVariable("purchaseType")),
              Pair("quality", CompiledVariable("quality")),
              Pair("redboxTitleId", CompiledVariable("redboxTitleId")),
              Pair("deviceType", CompiledVariable("deviceType")),
              Pair("usePerksPoints", CompiledVariable("usePerksPoints"))
            )
          ).build()
        )
      )
      .selections(__titleQuote)
      .build()
  )

  /**
   * me is the single root field and takes no arguments.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type).selections(__me).build()
  )
}
