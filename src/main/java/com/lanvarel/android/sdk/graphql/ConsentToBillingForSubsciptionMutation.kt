/*
 * Defines one GraphQL mutation for the Apollo Kotlin runtime, which asks the server to record
 * billing consent for the subscription plan given by id and platform. The runtime takes the
 * operation id, name and document text from the companion constants. It writes the two constructor
 * properties as variables through the variables adapter. It parses the reply into the nested Data,
 * CustomerSubscriptionPlan and ConsentToBilling classes through the response adapter. rootField
 * binds the selection set to the Mutation type for the normalized cache.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.ConsentToBillingForSubsciptionMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.ConsentToBillingForSubsciptionMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.ConsentToBillingForSubsciptionMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import com.lanvarel.android.sdk.graphql.type.PlatformEnum

/**
 * Consent to billing for Subscription
 */
data class ConsentToBillingForSubsciptionMutation(
  val id: String,
  val platform: PlatformEnum
) : com.apollographql.apollo3.api.Mutation<ConsentToBillingForSubsciptionMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> =
        ConsentToBillingForSubsciptionMutation_ResponseAdapter.Data.obj()

  /**
   * Supplies the $id and $platform values that OPERATION_DOCUMENT declares as non-null (ID! and
   * PlatformEnum!).
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ConsentToBillingForSubsciptionMutation_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(ConsentToBillingForSubsciptionMutationSelections.__root).build()

  data class Data(
    val customerSubscriptionPlan: CustomerSubscriptionPlan?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * Both levels are nullable, so reading the returned id needs customerSubscriptionPlan and
   * consentToBilling both non-null.
   */
  data class CustomerSubscriptionPlan(
    val consentToBilling: ConsentToBilling?
  )

  data class ConsentToBilling(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "298106778dce2ba4de48a43bd59f4caed8892879d5135e56d18429099bd614da"

    const val OPERATION_NAME: String = "consentToBillingForSubsciption"

    /**
     * ${'$'} emits a literal dollar sign, so the server receives $id and $platform as variables,
     * wrapped together in one parameters input object.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "mutation consentToBillingForSubsciption(${'$'}id: ID!, ${'$'}platform: PlatformEnum!) { customerSubscriptionPlan { consentToBilling(parameters: { id: ${'$'}id platform: ${'$'}platform } ) { id } } }"
  }
}
