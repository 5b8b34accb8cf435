package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.SubmitSubscriptionOrderMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubmitSubscriptionOrderMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubmitSubscriptionOrderMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import s.b_2
import s.d_2
import s.l0_2
import s.p0_2
import s.q_2
import s.r0_2
import s.z_2
import w.g_2

/**
 * Purchase subscription
 */
data class SubmitSubscriptionOrderMutation(
  val deviceType: String,
  val paymentInstrumentId: Long,
  val promoCode: r0_2<String?> = r0_2.a.b,
  val subscriptionPlanId: String
) : l0_2<SubmitSubscriptionOrderMutation.Data> {
  override fun id(): String  = OPERATION_ID

  override fun document(): String  = OPERATION_DOCUMENT

  override fun name(): String  = OPERATION_NAME

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    SubmitSubscriptionOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): b_2<Data>  = d_2.d(SubmitSubscriptionOrderMutation_ResponseAdapter.Data)

  fun rootField(): q_2  = q_2.a(
    "data",
    Mutation.type
  )
  .e(SubmitSubscriptionOrderMutationSelections.__root)
  .c()

  /**
   * checkout, submitSubscriptionOrder and orderNumber are all nullable, so an order number is
   * present only when every level is non-null.
   */
  data class Data(
    val checkout: Checkout?
  ) : p0_2.a

  data class Checkout(
    val submitSubscriptionOrder: SubmitSubscriptionOrder?
  )

  data class SubmitSubscriptionOrder(
    val orderNumber: String?
  )

  companion object {
    const val OPERATION_ID: String = "e0a0d48e10e1263c97a93b5fd0121ab73f1eb341e8dd325fa5cddf361ebb9a1a"

    /**
     * Each ${'$'} yields a literal $ for a GraphQL variable. promoCode is the only variable
     * without "!", matching the only defaulted constructor parameter.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation submitSubscriptionOrder(${'$'}deviceType: String!, ${'$'}paymentInstrumentId: Long!, ${'$'}promoCode: String, ${'$'}subscriptionPlanId: String!) { checkout { submitSubscriptionOrder(order: { deviceType: ${'$'}deviceType paymentInstrumentId: ${'$'}paymentInstrumentId promoCode: ${'$'}promoCode subscriptionPlanId: ${'$'}subscriptionPlanId } ) { orderNumber } } }"

    /**
     * Matches the lowercase name after "mutation" in OPERATION_DOCUMENT, since GraphQL operation
     * names are case-sensitive.
     */
    const val OPERATION_NAME: String = "submitSubscriptionOrder"
  }
}
