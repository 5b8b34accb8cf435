/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches the current user's eligible
 * subscription plans, filtered by a single vendor. It follows the same pattern as the mutation:
 * the companion constants, the variables adapter and the response adapter. The reply nests as
 * Data, then me, then eligibleSubscriptionPlans, each nullable. That last level holds plan ids and
 * a hasMore flag.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.EligibleStarzForMeQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.EligibleStarzForMeQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.EligibleStarzForMeQuerySelections
import com.lanvarel.android.sdk.graphql.type.Query
import com.lanvarel.android.sdk.graphql.type.VendorsEnum

/**
 * get Starz eligibility based on user account
 */
data class EligibleStarzForMeQuery(
  val vendor: VendorsEnum
) : com.apollographql.apollo3.api.Query<EligibleStarzForMeQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = EligibleStarzForMeQuery_ResponseAdapter.Data.obj()

  /**
   * Writes vendor as the non-null $vendor variable, which the document uses as the only filter
   * field.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    EligibleStarzForMeQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(EligibleStarzForMeQuerySelections.__root).build()

  data class Data(
    val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val eligibleSubscriptionPlans: EligibleSubscriptionPlans?
  )

  /**
   * items and hasMore are nullable independently. The query passes no paging argument, so hasMore
   * can be read here but not followed with this operation.
   */
  data class EligibleSubscriptionPlans(
    val items: List<Item>?,
    val hasMore: Boolean?
  )

  data class Item(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "c6c0cdaf043620c5e2b07f293571b5644393e8b96ec254de4e13649b6471ab9e"

    const val OPERATION_NAME: String = "EligibleStarzForMe"

    val OPERATION_DOCUMENT: String
      get() =
          "query EligibleStarzForMe(${'$'}vendor: VendorsEnum!) { me { eligibleSubscriptionPlans(filter: { vendor: ${'$'}vendor } ) { items { id } hasMore } } }"
  }
}
