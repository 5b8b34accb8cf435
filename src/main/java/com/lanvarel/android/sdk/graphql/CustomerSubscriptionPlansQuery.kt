/*
 * Declares a GraphQL query that fetches the current customer's subscription plans, filtered by an
 * optional vendor, subscription id and scope. The query class supplies its id, name and document
 * text, writes its variables to JSON through the variables adapter, and reads the response through
 * the response adapter into the nested Data, Me, SubscriptionPlan and related classes. The
 * required detailed flag drives the document's @include directives, so most plan, card, benefit
 * and date fields are requested only when it is true.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.CustomerSubscriptionPlansQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.CustomerSubscriptionPlansQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.CustomerSubscriptionPlansQuerySelections
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanBillingStatusEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanFilterScopeEnum
import com.lanvarel.android.sdk.graphql.type.CustomerSubscriptionPlanStatusEnum
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import com.lanvarel.android.sdk.graphql.type.VendorsEnum
import java.util.Date

/**
 * An Optional.Absent filter argument leaves that variable out of the request, while
 * Optional.Present(null) sends an explicit null; detailed has no default because the document
 * declares it as Boolean!.
 */
data class CustomerSubscriptionPlansQuery(val vendor: Optional<VendorsEnum?> = Optional.Absent, val subscriptionId: Optional<String?> = Optional.Absent, val scopedTo: Optional<CustomerSubscriptionPlanFilterScopeEnum?> = Optional.Absent, val detailed: Boolean) : com.apollographql.apollo3.api.Query<CustomerSubscriptionPlansQuery.Data> {
  override fun id(): String = OPERATION_ID


  override fun name(): String = OPERATION_NAME


  override fun document(): String = OPERATION_DOCUMENT


  override fun adapter(): Adapter<Data> = CustomerSubscriptionPlansQuery_ResponseAdapter.Data.obj()


  /**
   * Roots the compiled field named "data" at the Query type and attaches the generated selection
   * set, so the response structure can be walked without the document text.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.lanvarel.android.sdk.graphql.type.Query.type).selections(CustomerSubscriptionPlansQuerySelections.__root).build()


  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Delegates to the variables adapter, which writes the filter values and detailed from this
    // instance.
    CustomerSubscriptionPlansQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * me is nullable, so callers must handle a response with no customer before reading its plans.
   */
  data class Data(val me: Me?) : com.apollographql.apollo3.api.Query.Data

  data class Me(val subscriptionPlans: List<SubscriptionPlan>?)

  /**
   * Only id, billingStatus, status and plan are requested regardless of detailed; creditCard,
   * benefitUsageSummaries, currentPrice, the five dates and isRefundable are left out of the query
   * when detailed is false.
   */
  data class SubscriptionPlan(
    val id: String,
    val billingStatus: CustomerSubscriptionPlanBillingStatusEnum?,
    val status: CustomerSubscriptionPlanStatusEnum?,
    val plan: Plan?,
    val creditCard: CreditCard?,
    val benefitUsageSummaries: List<BenefitUsageSummary?>?,
    val currentPrice: Float?,
    val endDate: Date?,
    val enrollmentDate: Date?,
    val nextBillingDate: Date?,
    val renewalDate: Date?,
    val cancellationDate: Date?,
    val isRefundable: Boolean?
  )

  /**
   * planItems is always requested, while both effective dates and subscription depend on detailed.
   */
  data class Plan(
    val id: String,
    val description: String?,
    val effectiveStartDate: Date?,
    val effectiveEndDate: Date?,
    val planItems: List<PlanItem>?,
    val subscription: Subscription?
  )

  data class Subscription(
    val id: String,
    val description: String?,
    val vendor: String?
  )

  data class PlanItem(
    val price: Float?
  )

  data class CreditCard(
    val cardId: Long,
    val accountNumber: String?,
    val isActive: Boolean?,
    val isPrimary: Boolean?,
    val lastFourNumber: String?
  )

  /**
   * Pairs a benefit with how many times it was used; benefitUsageSummaries may hold null entries.
   */
  data class BenefitUsageSummary(
    val benefit: Benefit?,
    val numberOfUsages: Int?
  )

  data class Benefit(
    val id: String,
    val period: PeriodEnum?,
    val quantity: Int?,
    val type: SubscriptionBenefitTypeEnum?,
    val description: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "23327136bc9ed2d3c3f5f4c22dfd0b5ddfb6b39ff2cf75891074f96f314d2381"

    /**
     * Each ${'$'} yields a literal dollar sign, so GraphQL variables such as $detailed are not
     * read as Kotlin string templates.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query CustomerSubscriptionPlans(${'$'}vendor: VendorsEnum, ${'$'}subscriptionId: String, ${'$'}scopedTo: CustomerSubscriptionPlanFilterScopeEnum, ${'$'}detailed: Boolean!) { me { subscriptionPlans(filter: { vendor: ${'$'}vendor subscriptionId: ${'$'}subscriptionId scopedTo: ${'$'}scopedTo } ) { id billingStatus status plan { id description effectiveStartDate @include(if: ${'$'}detailed) effectiveEndDate @include(if: ${'$'}detailed) planItems { price } subscription @include(if: ${'$'}detailed) { id description vendor } } creditCard @include(if: ${'$'}detailed) { cardId accountNumber isActive isPrimary lastFourNumber } benefitUsageSummaries @include(if: ${'$'}detailed) { benefit { id period quantity type description } numberOfUsages } currentPrice @include(if: ${'$'}detailed) endDate @include(if: ${'$'}detailed) enrollmentDate @include(if: ${'$'}detailed) nextBillingDate @include(if: ${'$'}detailed) renewalDate @include(if: ${'$'}detailed) cancellationDate @include(if: ${'$'}detailed) isRefundable @include(if: ${'$'}detailed) } } }"

    /**
     * Matches the operation name declared in OPERATION_DOCUMENT, "CustomerSubscriptionPlans".
     */
    const val OPERATION_NAME: String = "CustomerSubscriptionPlans"
  }
}
