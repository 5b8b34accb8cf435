package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanItem
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanList
import s.o_2
import s.q_2
import s.s_2
import s.w_2
import s.y_2

object AllSubscriptionPlansQuerySelections {
  private val __planItems = listOf<w_2>(
    q_2.a(
      "price",
      Decimal.type
    ).c()
  )

  /**
   * For each plan only "id" and each item's "price" are read. __planItems must stay above this
   * list because properties initialize in order.
   */
  private val __items = listOf<w_2>(
    q_2.a(
      "id",
      s_2.b(GraphQLID.type)
    ).c(),
    q_2.a(
      "planItems",
      s_2.a(SubscriptionPlanItem.type)
    ).e(__planItems).c()
  )

  private val __subscriptionPlans = listOf<w_2>(
    q_2.a(
      "items",
      s_2.a(SubscriptionPlan.type)
    ).e(__items).c()
  )

  /**
   * "vendor" is the only filter key.
   */
  val __root = listOf<w_2>(
    q_2.a(
      "subscriptionPlans",
      SubscriptionPlanList.type
    ).b(listOf(
        o_2.a("filter", mapOf(
          "vendor" to y_2("vendor")
        )).a()
      )).e(__subscriptionPlans).c()
  )
}
