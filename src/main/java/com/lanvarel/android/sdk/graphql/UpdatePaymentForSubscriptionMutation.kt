/*
 * Defines a GraphQL mutation for the Apollo Kotlin client that sends a subscription id and a
 * payment instrument id and reads back the updated instrument's id. The client calls
 * serializeVariables to write the two constructor values as variables, sends document() or id()
 * with name(), and then decodes the reply through adapter() into the nested Data,
 * CustomerSubscriptionPlan and UpdatePaymentInstrument classes.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.UpdatePaymentForSubscriptionMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

data class UpdatePaymentForSubscriptionMutation(
  val id: String,
  val paymentInstrumentId: String
) : com.apollographql.apollo3.api.Mutation<UpdatePaymentForSubscriptionMutation.Data> {

  /**
   * obj() wraps the generated field-by-field response adapter so that it reads a whole JSON object
   * into Data.
   */
  override fun adapter(): Adapter<Data> = UpdatePaymentForSubscriptionMutation_ResponseAdapter.Data.obj()

  /**
   * Writes this instance's id and paymentInstrumentId as the $id and $paymentInstrumentId
   * variables that the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      UpdatePaymentForSubscriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
          this)

  /**
   * The "data" field typed as Mutation, with the generated selection tree, describes the response
   * shape to the client.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(UpdatePaymentForSubscriptionMutationSelections.__root)
    .build()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * The plan and the instrument are nullable, so a null at either level leaves the fields below it
   * absent.
   */
  data class Data(
    val customerSubscriptionPlan: CustomerSubscriptionPlan?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class CustomerSubscriptionPlan(
    val updatePaymentInstrument: UpdatePaymentInstrument?
  )

  data class UpdatePaymentInstrument(
    val id: String
  )

  companion object {
    /**
     * Fixed identifier for this operation, returned by id().
     */
    const val OPERATION_ID: String =
        "1fd3f32b49be7a991d7d9d8d641d80867bf4337fcfe2159f5d0bbeabfdf8d357"

    /**
     * The escaped dollar signs stop Kotlin string templates, so the literal $id and
     * $paymentInstrumentId reach the server.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updatePaymentForSubscription(\$id: ID!, \$paymentInstrumentId: ID!) { customerSubscriptionPlan { updatePaymentInstrument(id: \$id, paymentInstrumentId: \$paymentInstrumentId) { id } } }"

    const val OPERATION_NAME: String = "updatePaymentForSubscription"
  }
}
