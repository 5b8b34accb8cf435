/*
 * Selection tree for a query that asks the me object for a perks quote on one title. __root
 * selects me, me selects perksQuote with a single input-object argument, and four numeric fields
 * of the quote are read back.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.PerksQuote
import com.lanvarel.android.sdk.graphql.type.User

object TvodPerksQuoteQuerySelections {
    /**
     * All four fields are wrapped in notNull while perksQuote itself is not; discountAmount uses
     * the SDK's Decimal scalar and the point counts are Int.
     */
    private val __perksQuote = listOf<CompiledSelection>(
      CompiledField.Builder("discountAmount", Decimal.type.notNull()).build(),
      CompiledField.Builder("pointsBalance", GraphQLInt.type.notNull()).build(),
      CompiledField.Builder("pointsToRedeem", GraphQLInt.type.notNull()).build(),
      CompiledField.Builder("pointsMissing", GraphQLInt.type.notNull()).build()
    )

    /**
     * The input object is built from three variables; its titleId key is filled from a variable
     * with a different name, so renaming that variable means editing this map.
     */
    private val __me = listOf<CompiledSelection>(
      CompiledField.Builder("perksQuote", PerksQuote.type)
          .arguments(
              listOf(
                  CompiledArgument.Builder("input", mapOf(
                    "titleId" to CompiledVariable("redboxTitleId"),
                    "quality" to CompiledVariable("quality"),
                    "purchaseType" to CompiledVariable("purchaseType")
                  )).build()
              )
          )
          .selections(__perksQuote)
          .build()
    )

    val __root = listOf<CompiledSelection>(
      CompiledField.Builder("me", User.type)
          .selections(__me)
          .build()
    )
}
