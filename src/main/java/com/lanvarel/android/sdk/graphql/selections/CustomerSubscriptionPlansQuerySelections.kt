/*
 * Describes a query listing the current user's subscription plans, filtered by vendor,
 * subscription id and scope variables, with one detailed flag deciding how much of each plan is
 * read. The flag is applied field by field through conditions instead of through separate queries.
 * The summary and detailed responses therefore share one tree and one set of nested lists.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.BenefitUsageSummary
import com.lanvarel.android.sdk.graphql.type.CreditCard
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.DateTime
import com.lanvarel.android.sdk.graphql.type.Decimal
import com.lanvarel.android.sdk.graphql.type.GraphQLBoolean
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.Subscription
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefit
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlan
import com.lanvarel.android.sdk.graphql.type.SubscriptionPlanItem
import com.lanvarel.android.sdk.graphql.type.User

/**
 * CompiledSelection tree for me.subscriptionPlans. CompiledCondition("detailed", false) is a non-inverted
 * include on the detailed variable: such fields are requested only when detailed is true and left
 * out otherwise.
 */
object CustomerSubscriptionPlansQuerySelections {
  /**
   * Plan items carry only a price, and planItems itself has no condition, so prices come back in
   * both the summary and the detailed form.
   */
  private val __planItems: List<CompiledSelection> = listOf(
    CompiledField.Builder("price", Decimal.type).build()
  )

  /**
   * Read only under the conditional subscription field in __plan, so these three fields are
   * requested only when detailed is true, even though none carries its own condition.
   */
  private val __subscription: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("vendor", GraphQLString.type).build()
  )

  /**
   * With detailed false, only id, description and planItems are selected; with true, the two
   * effective dates and the subscription object are added.
   */
  private val __plan: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("description", GraphQLString.type).build(),
    CompiledField.Builder("effectiveStartDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("effectiveEndDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("planItems", SubscriptionPlanItem.type.list()).selections(__planItems).build(),
    CompiledField.Builder("subscription", Subscription.type).condition(listOf( CompiledCondition("detailed", false) )).selections(__subscription).build()
  )

  /**
   * cardId is the only non-null field and uses the schema's Long scalar, written in full so
   * kotlin.Long is not shadowed; the whole card depends on detailed through its parent field.
   */
  private val __creditCard: List<CompiledSelection> = listOf(
    CompiledField.Builder("cardId", com.lanvarel.android.sdk.graphql.type.Long.type.notNull()).build(),
    CompiledField.Builder("accountNumber", GraphQLString.type).build(),
    CompiledField.Builder("isActive", GraphQLBoolean.type).build(),
    CompiledField.Builder("isPrimary", GraphQLBoolean.type).build(),
    CompiledField.Builder("lastFourNumber", GraphQLString.type).build()
  )

  /**
   * Requested only through benefitUsageSummaries, which is conditional, so a summary response has
   * no benefit data.
   */
  private val __benefit: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("period", PeriodEnum.type).build(),
    CompiledField.Builder("quantity", GraphQLInt.type).build(),
    CompiledField.Builder("type", SubscriptionBenefitTypeEnum.type).build(),
    CompiledField.Builder("description", GraphQLString.type).build()
  )

  /**
   * Each summary pairs one benefit with its numberOfUsages count.
   */
  private val __benefitUsageSummaries: List<CompiledSelection> = listOf(
    CompiledField.Builder("benefit", SubscriptionBenefit.type).selections(__benefit).build(),
    CompiledField.Builder("numberOfUsages", GraphQLInt.type).build()
  )

  /**
   * Four fields are always requested: id, billingStatus, status and plan. The other nine each
   * carry a single-condition list on detailed, so detailed true yields thirteen fields here and
   * false yields four. id is the only non-null field.
   */
  private val __subscriptionPlans: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
    CompiledField.Builder("billingStatus", CustomerSubscriptionPlanBillingStatusEnum.type).build(),
    CompiledField.Builder("status", CustomerSubscriptionPlanStatusEnum.type).build(),
    CompiledField.Builder("plan", SubscriptionPlan.type).selections(__plan).build(),
    CompiledField.Builder("creditCard", CreditCard.type).condition(listOf( CompiledCondition("detailed", false) )).selections(__creditCard).build(),
    CompiledField.Builder("benefitUsageSummaries", BenefitUsageSummary.type.list()).condition(listOf( CompiledCondition("detailed", false) ))
      .selections(__benefitUsageSummaries).build(),
    CompiledField.Builder("currentPrice", Decimal.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("endDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("enrollmentDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("nextBillingDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("renewalDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("cancellationDate", DateTime.type).condition(listOf( CompiledCondition("detailed", false) )).build(),
    CompiledField.Builder("isRefundable", GraphQLBoolean.type).condition(listOf( CompiledCondition("detailed", false) )).build()
  )

  /**
   * The filter input object takes vendor, subscriptionId and scopedTo from variables of the same
   * names, and the result is a list whose elements may be null. detailed is not an argument here;
   * only the conditions read it.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder("subscriptionPlans", CustomerSubscriptionPlan.type.list())
      .arguments(
        listOf(
          CompiledArgument.Builder("filter",
            mapOf(Pair("vendor", CompiledVariable("vendor")),
              Pair("subscriptionId", CompiledVariable("subscriptionId")),
              Pair("scopedTo", CompiledVariable("scopedTo"))
            )
          ).build()
        )
      )
      .selections(__subscriptionPlans)
      .build()
  )

  /**
   * me takes no arguments and is the query's only root field.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type).selections(__me).build()
  )
}
