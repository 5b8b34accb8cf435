/*
 * Builds a GraphQL query operation for the Apollo runtime that asks for a price quote on a
 * subscription plan, given a device type, payment instrument id and plan id. When the request is
 * sent, the variables adapter writes the three constructor values. The response adapter parses the
 * reply into the nested Data, Me, SubscriptionQuote and Totals classes. name(), document() and
 * id() return the companion constants, and rootField() supplies the selection tree rooted at the
 * Query type.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.SubscriptionQuoteQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubscriptionQuoteQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubscriptionQuoteQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

/**
 * Get a quote for a given subscription plan
 */
data class SubscriptionQuoteQuery(
  val deviceType: String,
  val paymentInstrumentId: Long,
  val subscriptionPlanId: String
) : com.apollographql.apollo3.api.Query<SubscriptionQuoteQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes the three constructor properties, whose names must match
    // $deviceType, $paymentInstrumentId and $subscriptionPlanId in OPERATION_DOCUMENT.
    SubscriptionQuoteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<SubscriptionQuoteQuery.Data> =
      SubscriptionQuoteQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(SubscriptionQuoteQuerySelections.__root)
      .build()

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val subscriptionQuote: SubscriptionQuote?
  )

  data class SubscriptionQuote(
    val subscriptionPlan: SubscriptionPlan?,
    val totals: Totals?
  )

  data class SubscriptionPlan(
    val id: String
  )

  /**
   * Each amount is a nullable Float, so a null from the server stays null here rather than
   * becoming zero.
   */
  data class Totals(
    val adjustmentsAmount: Float?,
    val discountAmount: Float?,
    val grossAmount: Float?,
    val taxAmount: Float?,
    val totalAmount: Float?
  )

  companion object {
    const val OPERATION_ID: String = "33956073b74b83b832ef5048949a7e9717272d18f3143b94d421b26272675756"

    const val OPERATION_NAME: String = "SubscriptionQuote"

    /**
     * All three variables go inside one quoteParameters input object, and this selection set must
     * stay in step with the data classes and the response adapter.
     */
    val OPERATION_DOCUMENT: String =
        "query SubscriptionQuote(\$deviceType: String!, \$paymentInstrumentId: Long!, \$subscriptionPlanId: String!) { me { subscriptionQuote(quoteParameters: { deviceType: \$deviceType paymentInstrumentId: \$paymentInstrumentId subscriptionPlanId: \$subscriptionPlanId } ) { subscriptionPlan { id } totals { adjustmentsAmount discountAmount grossAmount taxAmount totalAmount } } } }"
  }
}
