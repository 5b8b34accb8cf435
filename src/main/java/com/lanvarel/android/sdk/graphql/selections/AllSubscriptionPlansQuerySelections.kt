/*
 * Describes the subscription plans query: one root field filtered by vendor returns a list of
 * plans. Each plan has a non-null id and a list of plan items that expose only their price as a
 * Decimal. Three nested lists are chained from innermost to root, mirroring the response nesting
 * of subscriptionPlans, then items, then planItems, then price.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanItem
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanList

object AllSubscriptionPlansQuerySelections {
  private val __planItems = listOf<CompiledSelection>(
    CompiledField.Builder(
      "price",
      Decimal.type
    ).build()
  )

  /**
   * id is the only non-null field here. Both lists, items and planItems, are nullable, and so are
   * their elements, because list() wraps a nullable element type with no notNull.
   */
  private val __items = listOf<CompiledSelection>(
    CompiledField.Builder(
      "id",
      GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      "planItems",
      SubscriptionPlanItem.type.list()
    ).selections(__planItems).build()
  )

  private val __subscriptionPlans = listOf<CompiledSelection>(
    CompiledField.Builder(
      "items",
      SubscriptionPlan.type.list()
    ).selections(__items).build()
  )

  /**
   * The filter argument is an input object with a single "vendor" key bound to the variable
   * "vendor".
   */
  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "subscriptionPlans",
      SubscriptionPlanList.type
    ).arguments(listOf(
        CompiledArgument.Builder("filter", mapOf(
          "vendor" to CompiledVariable("vendor")
        )).build()
      )).selections(__subscriptionPlans).build()
  )
}
