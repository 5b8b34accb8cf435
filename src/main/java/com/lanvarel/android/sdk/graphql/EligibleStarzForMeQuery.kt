package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.EligibleStarzForMeQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.EligibleStarzForMeQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.EligibleStarzForMeQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

import s.b_2
import s.d_2
import s.p0_2
import s.q_2
import s.u0_2
import s.z_2

import w.g_2

/**
 * get Starz eligibility based on user account
 */
data class EligibleStarzForMeQuery(
  val vendor: VendorsEnum
) : u0_2<EligibleStarzForMeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): b_2<Data> = d_2.d(EligibleStarzForMeQuery_ResponseAdapter.Data)

  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) {
    EligibleStarzForMeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): q_2 = q_2.a("data", Query.type)
      .e(EligibleStarzForMeQuerySelections.__root).c()

  data class Data(
    val me: Me?
  ) : p0_2.a

  data class Me(
    val eligibleSubscriptionPlans: EligibleSubscriptionPlans?
  )

  /**
   * items and hasMore can each be null and are passed through as received.
   */
  data class EligibleSubscriptionPlans(
    val items: List<Item>?,
    val hasMore: Boolean?
  )

  data class Item(
    val id: String
  )

  companion object {
    /**
     * Fixed value returned by id(); it does not follow edits to OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "c6c0cdaf043620c5e2b07f293571b5644393e8b96ec254de4e13649b6471ab9e"

    /**
     * Must match the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "EligibleStarzForMe"

    /**
     * Each ${'$'} yields a literal dollar sign; vendor is the only variable and is required
     * (VendorsEnum!).
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query EligibleStarzForMe(${'$'}vendor: VendorsEnum!) { me { eligibleSubscriptionPlans(filter: { vendor: ${'$'}vendor } ) { items { id } hasMore } } }"
  }
}
