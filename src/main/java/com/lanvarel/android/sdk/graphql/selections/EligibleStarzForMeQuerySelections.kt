/*
 * Describes the field tree this query asks for: me, then eligibleSubscriptionPlans filtered by the
 * vendor variable, then each plan's id and the list's hasMore flag. The lists are built leaf
 * first, and each one is nested into the list declared after it. Kotlin initializes object
 * properties in declaration order, so the lists must stay in this bottom-up order. Only __root is
 * public, and the other lists are reached only through it.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanList
import com.lanvarel.android.sdk.graphql.type.User

/**
 * Compiled selection set of the EligibleStarzForMeQuery operation.
 */
public object EligibleStarzForMeQuerySelections {
  private val __items: List<CompiledSelection> =
    listOf(CompiledField.Builder("id", GraphQLID.`type`.notNull()).build())

  private val __eligibleSubscriptionPlans: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("items", SubscriptionPlan.`type`.list()).selections(__items).build(),
        CompiledField.Builder("hasMore", GraphQLBoolean.`type`).build())

  /**
   * The filter argument is an input object whose vendor entry is a CompiledVariable. Its value is
   * looked up by the name vendor in the operation's variables when the request is built, so that
   * variable name must match exactly.
   */
  private val __me: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("eligibleSubscriptionPlans", SubscriptionPlanList.`type`).arguments(listOf(
                CompiledArgument.Builder("filter",
                mapOf("vendor" to CompiledVariable("vendor"))).build()
            )).selections(__eligibleSubscriptionPlans).build())

  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("me", User.`type`).selections(__me).build())
}
