/*
 * Compiled selections for the mutation that submits a fully discounted title order. The tree goes
 * through checkout, passes a quote id in and reads a quote id back.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.CheckoutMutation
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.SubmitFullyDiscountedTitleOrderResponse

object SubmitFullyDiscountedTitleOrderMutationSelections {
  private val __submitFullyDiscountedTitleOrder = listOf<CompiledSelection>(
    CompiledField.Builder("quoteId", GraphQLString.type.notNull()).build()
  )

  /**
   * The input argument is an input object written as a map, whose single entry quoteId is the
   * quoteId variable. The response's quoteId is notNull, although the response object that holds
   * it may be null.
   */
  private val __checkout = listOf<CompiledSelection>(
    CompiledField.Builder("submitFullyDiscountedTitleOrder", SubmitFullyDiscountedTitleOrderResponse.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("input", mapOf<String, Any>("quoteId" to CompiledVariable("quoteId"))).build()
        ))
        .selections(__submitFullyDiscountedTitleOrder)
        .build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("checkout", CheckoutMutation.type)
        .selections(__checkout)
        .build()
  )
}
