package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.ConsentToBillingForSubsciptionMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ConsentToBillingForSubsciptionMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ConsentToBillingForSubsciptionMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import com.lanvarel.android.sdk.graphql.type.PlatformEnum

import s.b_2
import s.d_2
import s.l0_2
import s.p0_2
import s.q_2
import s.z_2

import w.g_2

/**
 * Consent to billing for Subscription
 */
data class ConsentToBillingForSubsciptionMutation(
  val id: String,
  val platform: PlatformEnum
) : l0_2<ConsentToBillingForSubsciptionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): b_2<Data> =
        d_2.d(ConsentToBillingForSubsciptionMutation_ResponseAdapter.Data)

  /**
   * Writes id and platform, both declared required (ID!, PlatformEnum!) in the document.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    ConsentToBillingForSubsciptionMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)
  }

  override fun rootField(): q_2 = q_2.a("data", Mutation.type)
      .e(ConsentToBillingForSubsciptionMutationSelections.__root).c()

  /**
   * Each level above consentToBilling.id may be null, so callers check every step before reading
   * id.
   */
  data class Data(
    val customerSubscriptionPlan: CustomerSubscriptionPlan?
  ) : p0_2.a

  data class CustomerSubscriptionPlan(
    val consentToBilling: ConsentToBilling?
  )

  data class ConsentToBilling(
    val id: String
  )

  companion object {
    /**
     * Fixed value that is not computed from OPERATION_DOCUMENT, so editing the document does not
     * change what id() returns.
     */
    const val OPERATION_ID: String =
        "298106778dce2ba4de48a43bd59f4caed8892879d5135e56d18429099bd614da"

    const val OPERATION_NAME: String = "consentToBillingForSubsciption"

    /**
     * Each ${'$'} yields a literal dollar sign; a bare $id would be read as a Kotlin string
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation consentToBillingForSubsciption(${'$'}id: ID!, ${'$'}platform: PlatformEnum!) { customerSubscriptionPlan { consentToBilling(parameters: { id: ${'$'}id platform: ${'$'}platform } ) { id } } }"
  }
}
