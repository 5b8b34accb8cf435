/*
 * Cancels a customer subscription plan by id through a GraphQL mutation and reads back the
 * cancelled plan's id. The client writes the id argument through the variables adapter in
 * serializeVariables and sends the document under the operation name. It parses the reply with the
 * response adapter into Data, then CustomerSubscriptionPlan, then Cancel, while rootField
 * describes the same selection tree rooted at the Mutation type.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.CancelSubscriptionMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.CancelSubscriptionMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.CancelSubscriptionMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

data class CancelSubscriptionMutation(
  val id: String
) : com.apollographql.apollo3.api.Mutation<CancelSubscriptionMutation.Data> {
  /**
   * Both nested levels are nullable, so callers must check customerSubscriptionPlan and cancel
   * before reading Cancel.id.
   */
  data class Data(
    val customerSubscriptionPlan: CustomerSubscriptionPlan?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class CustomerSubscriptionPlan(
    val cancel: Cancel?
  )

  data class Cancel(
    val id: String
  )

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CancelSubscriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = CancelSubscriptionMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(CancelSubscriptionMutationSelections.__root)
      .build()

  companion object {
    const val OPERATION_ID: String =
        "ac3de95ae68db29ad266ebe8bb0ccb86ca7f7f5624dad48d1528327f5c2246b4"

    const val OPERATION_NAME: String =
        "cancelSubscription"

    // The backslashes keep \$id as literal GraphQL variable text rather than a Kotlin string
    // template, and the getter rebuilds the string on each read.
    val OPERATION_DOCUMENT: String
      get() = "mutation cancelSubscription(\$id: ID!) { customerSubscriptionPlan { cancel(id: \$id) { id } } }"
  }
}
