/*
 * Compiled selections for the query that prices a subscription for the current user: me, then
 * subscriptionQuote, which returns the quoted plan's id and five money totals. The quote
 * parameters are sent as one input object. Every returned field except the plan id may be null.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionQuote
import com.lanvarel.android.sdk.graphql.type.Totals
import com.lanvarel.android.sdk.graphql.type.User

object SubscriptionQuoteQuerySelections {
  private val __subscriptionPlan = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * All five totals use the Decimal scalar and are each nullable on their own; nothing in this
   * tree ties totalAmount to the other four.
   */
  private val __totals = listOf<CompiledSelection>(
    CompiledField.Builder("adjustmentsAmount", Decimal.type).build(), 
    CompiledField.Builder("discountAmount", Decimal.type).build(), 
    CompiledField.Builder("grossAmount", Decimal.type).build(), 
    CompiledField.Builder("taxAmount", Decimal.type).build(), 
    CompiledField.Builder("totalAmount", Decimal.type).build()
  )

  private val __subscriptionQuote = listOf<CompiledSelection>(
    CompiledField.Builder("subscriptionPlan", SubscriptionPlan.type)
        .selections(__subscriptionPlan)
        .build(), 
    CompiledField.Builder("totals", Totals.type)
        .selections(__totals)
        .build()
  )

  /**
   * quoteParameters is an input object with three entries mapped to same-named variables. Unlike
   * the subscription order mutation's input, it carries no promoCode.
   */
  private val __me = listOf<CompiledSelection>(
    CompiledField.Builder("subscriptionQuote", SubscriptionQuote.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("quoteParameters", mapOf<String, Any>("deviceType" to CompiledVariable("deviceType"), "paymentInstrumentId" to CompiledVariable("paymentInstrumentId"), "subscriptionPlanId" to CompiledVariable("subscriptionPlanId"))).build()
        ))
        .selections(__subscriptionQuote)
        .build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("me", User.type)
        .selections(__me)
        .build()
  )
}
