/*
 * Describes the field tree for the current user's subscription plans for one vendor: me, then
 * subscriptionPlans filtered by the vendor variable. It then takes billing, status and date fields
 * per plan, plus the referenced plan's id. Lists are built leaf first and nested into __root, the
 * only public list.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.User

/**
 * Compiled selection set of the MeSubscriptionsQuery operation.
 */
public object MeSubscriptionsQuerySelections {
  /**
   * Only the plan's id is read, as a non-null ID, to link a customer subscription to its plan
   * without fetching plan details.
   */
  private val __plan: List<CompiledSelection> =
    listOf(CompiledField.Builder("id", GraphQLID.`type`.notNull()).build())

  /**
   * The subscription id is non-null, and every other field is nullable. The billing, end,
   * cancellation and enrollment dates use the DateTime scalar type, and nextBillingPrice uses
   * Decimal.
   */
  private val __subscriptionPlans: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("id", GraphQLID.`type`.notNull()).build(),
        CompiledField.Builder("invoiceReferenceNumber", GraphQLString.`type`).build(),
        CompiledField.Builder("status",
            CustomerSubscriptionPlanStatusEnum.`type`).build(),
        CompiledField.Builder("nextBillingDate", DateTime.`type`).build(),
        CompiledField.Builder("nextBillingPrice", Decimal.`type`).build(),
        CompiledField.Builder("endDate", DateTime.`type`).build(),
        CompiledField.Builder("cancellationDate", DateTime.`type`).build(),
        CompiledField.Builder("enrollmentDate", DateTime.`type`).build(),
        CompiledField.Builder("plan", SubscriptionPlan.`type`).selections(__plan).build())

  /**
   * subscriptionPlans is a plain list on me, with no hasMore or total wrapper, so this query has
   * no paging. The vendor variable fills the filter input object by name.
   */
  private val __me: List<CompiledSelection> =
    listOf(CompiledField.Builder("subscriptionPlans",
        CustomerSubscriptionPlan.`type`.list()).arguments(listOf(
            CompiledArgument.Builder("filter",
            mapOf("vendor" to CompiledVariable("vendor"))).build()
        )).selections(__subscriptionPlans).build())

  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("me", User.`type`).selections(__me).build())
}
