/*
 * Describes the SubmitOrder GraphQL mutation for the Apollo runtime. The constructor values become
 * its variables, and adapter() parses the reply into Data, where orderNumber sits under checkout
 * and submitTitleOrder. The operation text, name and identifier are fixed in the companion object.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.SubmitOrderMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.SubmitOrderMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.SubmitOrderMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum

/**
 * Executes a order for a title
 */
data class SubmitOrderMutation(
  val paymentInstrumentId: Long,
  val promoCode: Optional<String?> = Optional.Absent,
  val purchaseType: PurchaseTypeEnum,
  val quality: QualityEnum,
  val redboxTitleId: String,
  val deviceType: String,
  val tivoQueryId: Optional<String?> = Optional.Absent,
  val usePerksPoints: Optional<Boolean?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<SubmitOrderMutation.Data> {
  override fun id(): String  = OPERATION_ID

  override fun document(): String  = OPERATION_DOCUMENT

  override fun name(): String  = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes this instance as the variables object; promoCode, tivoQueryId and usePerksPoints
    // default to Optional.Absent, so a caller may leave them out.
    SubmitOrderMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads a JSON object.
   */
  override fun adapter(): Adapter<Data>  = SubmitOrderMutation_ResponseAdapter.Data.obj()

  /**
   * The root selection is a field named data of the Mutation type, with children from the
   * generated selections.
   */
  override fun rootField(): CompiledField  = CompiledField.Builder(
    "data",
    Mutation.type
  )
  .selections(SubmitOrderMutationSelections.__root)
  .build()

  /**
   * Both nested levels are nullable, so data.checkout?.submitTitleOrder?.orderNumber is null if
   * either is missing.
   */
  data class Data(
    val checkout: Checkout?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class Checkout(
    val submitTitleOrder: SubmitTitleOrder?
  )

  data class SubmitTitleOrder(
    val orderNumber: String?
  )

  companion object {
    const val OPERATION_ID: String = "08a15cf95abab60eb9d2d26fff7d993b17c82221a5465ef61a2a262347802f5b"

    val OPERATION_DOCUMENT: String
      get() = "mutation SubmitOrder(${'$'}paymentInstrumentId: Long!, ${'$'}promoCode: String, ${'$'}purchaseType: PurchaseTypeEnum!, ${'$'}quality: QualityEnum!, ${'$'}redboxTitleId: String!, ${'$'}deviceType: String!, ${'$'}tivoQueryId: String, ${'$'}usePerksPoints: Boolean) { checkout { submitTitleOrder(order: { paymentInstrumentId: ${'$'}paymentInstrumentId promoCode: ${'$'}promoCode purchaseType: ${'$'}purchaseType quality: ${'$'}quality redboxTitleId: ${'$'}redboxTitleId deviceType: ${'$'}deviceType tivoQueryId: ${'$'}tivoQueryId usePerksPoints: ${'$'}usePerksPoints } ) { orderNumber } } }"

    const val OPERATION_NAME: String = "SubmitOrder"
  }
}
