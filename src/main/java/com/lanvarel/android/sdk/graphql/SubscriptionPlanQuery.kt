/*
 * Defines an Apollo GraphQL query that fetches one subscription plan by the name passed as its ID
 * variable, along with its parent subscription and that subscription's plans, items and benefits.
 * The Apollo runtime gets the operation text, name and id from the companion constants. It writes
 * the name variable through the variables adapter and parses the response through the response
 * adapter into the nested data classes. The nested classes mirror the selection set, so a change
 * to the document needs matching changes to them and the adapters.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.SubscriptionPlanQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubscriptionPlanQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubscriptionPlanQuerySelections
import com.lanvarel.android.sdk.graphql.type.PeriodEnum
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.SubscriptionBenefitTypeEnum
import java.util.Date

/**
 * name is sent as the non-null $name variable of type ID! and passed as the id argument of
 * subscriptionPlan.
 */
data class SubscriptionPlanQuery(
    val name: String
) : com.apollographql.apollo3.api.Query<SubscriptionPlanQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "c971b410ff5dd32128b4c3dfc3c52e8d3da3ab3aaf23ae2e4a36fd86b3b0a6fb"

        /**
         * The dollar signs are escaped so Kotlin keeps $name literal instead of interpolating the
         * name property.
         */
        val OPERATION_DOCUMENT: String =
            "query SubscriptionPlan(\$name: ID!) { subscriptionPlan(id: \$name) { id description effectiveStartDate effectiveEndDate planItems { price } subscription { id description vendor plans { id effectiveStartDate effectiveEndDate description planItems { price billingPeriod benefits { id description period quantity type } } } } } }"

        const val OPERATION_NAME: String = "SubscriptionPlan"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<SubscriptionPlanQuery.Data> =
            SubscriptionPlanQuery_ResponseAdapter.Data.obj()

    /**
     * The root field is named data and typed as Query, matching the top-level object the response
     * adapter reads.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
            .selections(SubscriptionPlanQuerySelections.__root)
            .build()

    override fun serializeVariables(writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters) {
        SubscriptionPlanQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * subscriptionPlan is nullable, so callers must handle a response with no plan.
     */
    data class Data(
        val subscriptionPlan: SubscriptionPlan?
    ) : com.apollographql.apollo3.api.Query.Data

    data class SubscriptionPlan(
        val id: String,
        val description: String?,
        val effectiveStartDate: Date?,
        val effectiveEndDate: Date?,
        val planItems: List<PlanItem>?,
        val subscription: Subscription?
    )

    data class PlanItem(
        val price: Float?
    )

    data class Subscription(
        val id: String,
        val description: String?,
        val vendor: String?,
        val plans: List<Plan>?
    )

    data class Plan(
        val id: String,
        val effectiveStartDate: Date?,
        val effectiveEndDate: Date?,
        val description: String?,
        val planItems: List<PlanItem1>?
    )

    /**
     * Under subscription.plans the query also selects billingPeriod and benefits, so this class is
     * separate from PlanItem, which holds only price.
     */
    data class PlanItem1(
        val price: Float?,
        val billingPeriod: PeriodEnum?,
        val benefits: List<Benefit>?
    )

    data class Benefit(
        val id: String,
        val description: String?,
        val period: PeriodEnum?,
        val quantity: Int?,
        val type: SubscriptionBenefitTypeEnum?
    )
}
