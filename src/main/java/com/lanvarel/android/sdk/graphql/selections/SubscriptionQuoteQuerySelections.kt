package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionQuote
import com.lanvarel.android.sdk.graphql.type.Totals
import com.lanvarel.android.sdk.graphql.type.User
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object SubscriptionQuoteQuerySelections {
  /**
   * The quote's plan returns only its id; totals carries all five amounts as Decimal.
   */
  private val __subscriptionPlan = listOf<w_2>(
    q_2.a("id", s_2.b(GraphQLID.type)).c()
  )

  private val __totals = listOf<w_2>(
    q_2.a("adjustmentsAmount", Decimal.type).c(), 
    q_2.a("discountAmount", Decimal.type).c(), 
    q_2.a("grossAmount", Decimal.type).c(), 
    q_2.a("taxAmount", Decimal.type).c(), 
    q_2.a("totalAmount", Decimal.type).c()
  )

  private val __subscriptionQuote = listOf<w_2>(
    q_2.a("subscriptionPlan", SubscriptionPlan.type)
        .e(__subscriptionPlan)
        .c(), 
    q_2.a("totals", Totals.type)
        .e(__totals)
        .c()
  )

  /**
   * quoteParameters is one nested object of three keys; unlike the subscription order mutation, no
   * promoCode key is sent.
   */
  private val __me = listOf<w_2>(
    q_2.a("subscriptionQuote", SubscriptionQuote.type)
        .b(listOf<o_2>(
          o_2.a("quoteParameters", mapOf<String, Any>("deviceType" to y_2("deviceType"), "paymentInstrumentId" to y_2("paymentInstrumentId"), "subscriptionPlanId" to y_2("subscriptionPlanId"))).a()
        ))
        .e(__subscriptionQuote)
        .c()
  )

  val __root = listOf<w_2>(
    q_2.a("me", User.type)
        .e(__me)
        .c()
  )
}
