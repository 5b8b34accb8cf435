package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.SubscriptionQuoteQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubscriptionQuoteQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubscriptionQuoteQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query

import s.b_2
import s.d_2
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2

import w.g_2

/**
 * Get a quote for a given subscription plan
 */
data class SubscriptionQuoteQuery(
  val deviceType: String,
  val paymentInstrumentId: Long,
  val subscriptionPlanId: String
) : u0_2<SubscriptionQuoteQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    SubscriptionQuoteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): b_2<SubscriptionQuoteQuery.Data> =
      d_2.d(SubscriptionQuoteQuery_ResponseAdapter.Data, false, 1, null)

  override fun rootField(): q_2 = q_2.a("data", Query.type)
      .e(SubscriptionQuoteQuerySelections.__root)
      .c()

  data class Data(
    val me: Me?
  ) : p0_2.a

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

    val OPERATION_DOCUMENT: String =
        "query SubscriptionQuote(\$deviceType: String!, \$paymentInstrumentId: Long!, \$subscriptionPlanId: String!) { me { subscriptionQuote(quoteParameters: { deviceType: \$deviceType paymentInstrumentId: \$paymentInstrumentId subscriptionPlanId: \$subscriptionPlanId } ) { subscriptionPlan { id } totals { adjustmentsAmount discountAmount grossAmount taxAmount totalAmount } } } }"
  }
}
