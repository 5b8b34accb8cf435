package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.Subscription
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefit
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanItem
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object SubscriptionPlanQuerySelections {
  /**
   * The plan's own planItems fetch only price; the fuller __planItems1 serves the plans nested
   * under subscription, so editing one leaves the other unchanged.
   */
  private val __planItems = listOf<w_2>(
    q_2.a("price", Decimal.type).c()
  )

  private val __benefits = listOf<w_2>(
    q_2.a("id", s_2.b(GraphQLID.type)).c(), 
    q_2.a("description", GraphQLString.type).c(), 
    q_2.a("period", PeriodEnum.type).c(), 
    q_2.a("quantity", GraphQLInt.type).c(), 
    q_2.a("type", SubscriptionBenefitTypeEnum.type).c()
  )

  /**
   * Declared after __benefits, which it embeds, since object properties initialize in order.
   */
  private val __planItems1 = listOf<w_2>(
    q_2.a("price", Decimal.type).c(), 
    q_2.a("billingPeriod", PeriodEnum.type).c(), 
    q_2.a("benefits", s_2.a(SubscriptionBenefit.type))
        .e(__benefits)
        .c()
  )

  private val __plans = listOf<w_2>(
    q_2.a("id", s_2.b(GraphQLID.type)).c(), 
    q_2.a("effectiveStartDate", DateTime.type).c(), 
    q_2.a("effectiveEndDate", DateTime.type).c(), 
    q_2.a("description", GraphQLString.type).c(), 
    q_2.a("planItems", s_2.a(SubscriptionPlanItem.type))
        .e(__planItems1)
        .c()
  )

  private val __subscription = listOf<w_2>(
    q_2.a("id", s_2.b(GraphQLID.type)).c(), 
    q_2.a("description", GraphQLString.type).c(), 
    q_2.a("vendor", GraphQLString.type).c(), 
    q_2.a("plans", s_2.a(SubscriptionPlan.type))
        .e(__plans)
        .c()
  )

  /**
   * Nesting runs subscriptionPlan, subscription, plans, planItems, benefits; the SubscriptionPlan
   * type appears at two depths with different field lists.
   */
  private val __subscriptionPlan = listOf<w_2>(
    q_2.a("id", s_2.b(GraphQLID.type)).c(), 
    q_2.a("description", GraphQLString.type).c(), 
    q_2.a("effectiveStartDate", DateTime.type).c(), 
    q_2.a("effectiveEndDate", DateTime.type).c(), 
    q_2.a("planItems", s_2.a(SubscriptionPlanItem.type))
        .e(__planItems)
        .c(), 
    q_2.a("subscription", Subscription.type)
        .e(__subscription)
        .c()
  )

  /**
   * Only __root is public; every private list above is reached through it.
   */
  val __root = listOf<w_2>(
    q_2.a("subscriptionPlan", SubscriptionPlan.type)
        .b(listOf<o_2>(
          o_2.a("id", y_2("name")).a()
        ))
        .e(__subscriptionPlan)
        .c()
  )
}
