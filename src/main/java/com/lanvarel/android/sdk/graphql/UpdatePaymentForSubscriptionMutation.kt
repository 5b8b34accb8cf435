package com.lanvarel.android.sdk.graphql

import com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.UpdatePaymentForSubscriptionMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.UpdatePaymentForSubscriptionMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import s.b_2
import s.d
import s.l0_2
import s.p0_2
import s.q_2
import s.z_2
import w.g_2

/**
 * Both ids map to non-null ID! variables in the operation document.
 */
data class UpdatePaymentForSubscriptionMutation(
  val id: String,
  val paymentInstrumentId: String
) : l0_2<UpdatePaymentForSubscriptionMutation.Data> {

  override fun adapter(): b_2<Data> = UpdatePaymentForSubscriptionMutation_ResponseAdapter.Data.d()

  /**
   * Sends this instance's two properties as the operation variables.
   */
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2) =
      UpdatePaymentForSubscriptionMutation_VariablesAdapter.toJson(writer, customScalarAdapters,
          this)

  fun rootField(): q_2 = q_2.a("data", Mutation.type)
    .e(UpdatePaymentForSubscriptionMutationSelections.__root)
    .c()

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Both nested levels are nullable, so check customerSubscriptionPlan and updatePaymentInstrument
   * for null before reading the returned id.
   */
  data class Data(
    val customerSubscriptionPlan: CustomerSubscriptionPlan?
  ) : p0_2.a

  data class CustomerSubscriptionPlan(
    val updatePaymentInstrument: UpdatePaymentInstrument?
  )

  data class UpdatePaymentInstrument(
    val id: String
  )

  companion object {
    const val OPERATION_ID: String =
        "1fd3f32b49be7a991d7d9d8d641d80867bf4337fcfe2159f5d0bbeabfdf8d357"

    /**
     * Variable names and nesting in this text must match what the variables adapter writes and the
     * shape of Data, CustomerSubscriptionPlan and UpdatePaymentInstrument.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updatePaymentForSubscription(\$id: ID!, \$paymentInstrumentId: ID!) { customerSubscriptionPlan { updatePaymentInstrument(id: \$id, paymentInstrumentId: \$paymentInstrumentId) { id } } }"

    const val OPERATION_NAME: String = "updatePaymentForSubscription"
  }
}
