/*
 * Describes the submitSubscriptionOrder GraphQL mutation, which purchases a subscription plan. The
 * four constructor values are serialized as variables, and the reply is parsed into Data, whose
 * orderNumber sits under checkout and submitSubscriptionOrder. The operation text, name and
 * identifier are fixed in the companion object and returned by the overrides.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.SubmitSubscriptionOrderMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubmitSubscriptionOrderMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubmitSubscriptionOrderMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

/**
 * Purchase subscription
 */
data class SubmitSubscriptionOrderMutation(
  val deviceType: String,
  val paymentInstrumentId: Long,
  val promoCode: Optional<String?> = Optional.Absent,
  val subscriptionPlanId: String
) : com.apollographql.apollo3.api.Mutation<SubmitSubscriptionOrderMutation.Data> {
  override fun id(): String  = OPERATION_ID

  override fun document(): String  = OPERATION_DOCUMENT

  override fun name(): String  = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only promoCode is Optional and defaults to Absent; deviceType, paymentInstrumentId and
    // subscriptionPlanId must be given.
    SubmitSubscriptionOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data>  = SubmitSubscriptionOrderMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField  = CompiledField.Builder(
    "data",
    Mutation.type
  )
  .selections(SubmitSubscriptionOrderMutationSelections.__root)
  .build()

  /**
   * checkout and submitSubscriptionOrder are both nullable, so a missing level leaves no
   * orderNumber.
   */
  data class Data(
    val checkout: Checkout?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class Checkout(
    val submitSubscriptionOrder: SubmitSubscriptionOrder?
  )

  data class SubmitSubscriptionOrder(
    val orderNumber: String?
  )

  companion object {
    const val OPERATION_ID: String = "e0a0d48e10e1263c97a93b5fd0121ab73f1eb341e8dd325fa5cddf361ebb9a1a"

    val OPERATION_DOCUMENT: String
      get() = "mutation submitSubscriptionOrder(${'$'}deviceType: String!, ${'$'}paymentInstrumentId: Long!, ${'$'}promoCode: String, ${'$'}subscriptionPlanId: String!) { checkout { submitSubscriptionOrder(order: { deviceType: ${'$'}deviceType paymentInstrumentId: ${'$'}paymentInstrumentId promoCode: ${'$'}promoCode subscriptionPlanId: ${'$'}subscriptionPlanId } ) { orderNumber } } }"

    /**
     * Starts with a lower-case letter, unlike the query name in SubmitOrderMutation, and matches
     * the name in the document text.
     */
    const val OPERATION_NAME: String = "submitSubscriptionOrder"
  }
}
