/*
 * Compiled selection tree for the query that fetches one subscription plan with its dates, its
 * price items and its parent subscription. Through that subscription it also fetches all of the
 * subscription's plans, with billing periods and benefits. Lists are built leaf first and nested
 * via selections(). planItems appears at two depths with different field sets, which is why
 * __planItems and __planItems1 are separate lists.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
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

object SubscriptionPlanQuerySelections {
  /**
   * Used only for the top-level plan's planItems, which need just a price.
   */
  private val __planItems = listOf<CompiledSelection>(
    CompiledField.Builder("price", Decimal.type).build()
  )

  /**
   * Benefit fields read for each element of a nested plan item's benefits list; id is the only
   * non-null one.
   */
  private val __benefits = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(), 
    CompiledField.Builder("description", GraphQLString.type).build(), 
    CompiledField.Builder("period", PeriodEnum.type).build(), 
    CompiledField.Builder("quantity", GraphQLInt.type).build(), 
    CompiledField.Builder("type", SubscriptionBenefitTypeEnum.type).build()
  )

  /**
   * These are the planItems under subscription.plans. It is the same field as __planItems but also
   * fetches billingPeriod and benefits, so swapping the two lists changes what each level returns.
   */
  private val __planItems1 = listOf<CompiledSelection>(
    CompiledField.Builder("price", Decimal.type).build(), 
    CompiledField.Builder("billingPeriod", PeriodEnum.type).build(), 
    CompiledField.Builder("benefits", SubscriptionBenefit.type.list())
        .selections(__benefits)
        .build()
  )

  private val __plans = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(), 
    CompiledField.Builder("effectiveStartDate", DateTime.type).build(), 
    CompiledField.Builder("effectiveEndDate", DateTime.type).build(), 
    CompiledField.Builder("description", GraphQLString.type).build(), 
    CompiledField.Builder("planItems", SubscriptionPlanItem.type.list())
        .selections(__planItems1)
        .build()
  )

  /**
   * Reached from the queried plan; each element of its plans list is read with __plans.
   */
  private val __subscription = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(), 
    CompiledField.Builder("description", GraphQLString.type).build(), 
    CompiledField.Builder("vendor", GraphQLString.type).build(), 
    CompiledField.Builder("plans", SubscriptionPlan.type.list())
        .selections(__plans)
        .build()
  )

  private val __subscriptionPlan = listOf<CompiledSelection>(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(), 
    CompiledField.Builder("description", GraphQLString.type).build(), 
    CompiledField.Builder("effectiveStartDate", DateTime.type).build(), 
    CompiledField.Builder("effectiveEndDate", DateTime.type).build(), 
    CompiledField.Builder("planItems", SubscriptionPlanItem.type.list())
        .selections(__planItems)
        .build(), 
    CompiledField.Builder("subscription", Subscription.type)
        .selections(__subscription)
        .build()
  )

  /**
   * The subscriptionPlan field's id argument is filled from the operation variable called name, so
   * callers put the plan id into name.
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder("subscriptionPlan", SubscriptionPlan.type)
        .arguments(listOf<CompiledArgument>(
          CompiledArgument.Builder("id", CompiledVariable("name")).build()
        ))
        .selections(__subscriptionPlan)
        .build()
  )
}
