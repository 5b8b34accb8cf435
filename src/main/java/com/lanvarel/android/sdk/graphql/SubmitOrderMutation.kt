package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.SubmitOrderMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubmitOrderMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubmitOrderMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import s.b_2
import s.d_2
import s.l0_2
import s.p0_2
import s.q_2
import s.r0_2
import s.z_2
import w.g_2

/**
 * Executes a order for a title
 */
data class SubmitOrderMutation(
  val paymentInstrumentId: Long,
  val promoCode: r0_2<String?> = r0_2.a.b,
  val purchaseType: PurchaseTypeEnum,
  val quality: QualityEnum,
  val redboxTitleId: String,
  val deviceType: String,
  val tivoQueryId: r0_2<String?> = r0_2.a.b,
  val usePerksPoints: r0_2<Boolean?> = r0_2.a.b
) : l0_2<SubmitOrderMutation.Data> {
  override fun id(): String  = OPERATION_ID

  override fun document(): String  = OPERATION_DOCUMENT

  override fun name(): String  = OPERATION_NAME

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    SubmitOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): b_2<Data>  = d_2.d(SubmitOrderMutation_ResponseAdapter.Data)

  fun rootField(): q_2  = q_2.a(
    "data",
    Mutation.type
  )
  .e(SubmitOrderMutationSelections.__root)
  .c()

  /**
   * Every level is nullable, so reading orderNumber needs a null check on checkout,
   * submitTitleOrder and orderNumber itself.
   */
  data class Data(
    val checkout: Checkout?
  ) : p0_2.a

  data class Checkout(
    val submitTitleOrder: SubmitTitleOrder?
  )

  data class SubmitTitleOrder(
    val orderNumber: String?
  )

  companion object {
    const val OPERATION_ID: String = "08a15cf95abab60eb9d2d26fff7d993b17c82221a5465ef61a2a262347802f5b"

    /**
     * ${'$'} emits a literal dollar sign, because a bare $ would start a Kotlin string template.
     * Only promoCode, tivoQueryId and usePerksPoints lack "!", matching the three constructor
     * parameters that have defaults.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SubmitOrder(${'$'}paymentInstrumentId: Long!, ${'$'}promoCode: String, ${'$'}purchaseType: PurchaseTypeEnum!, ${'$'}quality: QualityEnum!, ${'$'}redboxTitleId: String!, ${'$'}deviceType: String!, ${'$'}tivoQueryId: String, ${'$'}usePerksPoints: Boolean) { checkout { submitTitleOrder(order: { paymentInstrumentId: ${'$'}paymentInstrumentId promoCode: ${'$'}promoCode purchaseType: ${'$'}purchaseType quality: ${'$'}quality redboxTitleId: ${'$'}redboxTitleId deviceType: ${'$'}deviceType tivoQueryId: ${'$'}tivoQueryId usePerksPoints: ${'$'}usePerksPoints } ) { orderNumber } } }"

    /**
     * Must equal the name after "mutation" in OPERATION_DOCUMENT, since a GraphQL operation is
     * selected by its name.
     */
    const val OPERATION_NAME: String = "SubmitOrder"
  }
}
