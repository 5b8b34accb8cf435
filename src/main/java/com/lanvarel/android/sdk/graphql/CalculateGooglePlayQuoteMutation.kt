/*
 * Defines a GraphQL mutation, run through Apollo Kotlin, that asks the checkout service for a
 * price quote on a title paid through Google Play. Apollo calls serializeVariables to write the
 * constructor values as the operation's variables, sends document() with them, and reads the reply
 * through adapter() into the nested Data, Checkout, CreateTitleQuote, Totals and
 * PerksPointsDiscount classes. The companion object holds the operation's id, name and text.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.CalculateGooglePlayQuoteMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.CalculateGooglePlayQuoteMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.CalculateGooglePlayQuoteMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum

/**
 * The four parameters without defaults match the arguments marked non-null (!) in
 * OPERATION_DOCUMENT; the ones left as Optional.Absent are not written as variables at all, which
 * differs from sending an explicit null.
 */
data class CalculateGooglePlayQuoteMutation(
  val promoCode: Optional<String> = Optional.Absent,
  val purchaseType: PurchaseTypeEnum,
  val quality: QualityEnum,
  val titleId: String,
  val deviceType: String,
  val tivoQueryId: Optional<String> = Optional.Absent,
  val usePerksPoints: Optional<Boolean> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<CalculateGooglePlayQuoteMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Delegates to the generated variables adapter, which writes every property of this instance
   * that is present.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    CalculateGooglePlayQuoteMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the reply's JSON object into Data.
   */
  override fun adapter(): Adapter<Data> =
      CalculateGooglePlayQuoteMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
      .selections(CalculateGooglePlayQuoteMutationSelections.__root)
      .build()

  /**
   * Every field down the tree is nullable, so callers must check each level before reading a
   * total.
   */
  data class Data(
    val checkout: CalculateGooglePlayQuoteMutation.Checkout?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class Checkout(
    val createTitleQuote: CalculateGooglePlayQuoteMutation.CreateTitleQuote?
  )

  data class CreateTitleQuote(
    val quoteId: String?,
    val perkPoints: Int?,
    val totals: CalculateGooglePlayQuoteMutation.Totals?
  )

  data class Totals(
    val adjustmentsAmount: Float?,
    val discountAmount: Float?,
    val grossAmount: Float?,
    val taxAmount: Float?,
    val totalAmount: Float?,
    val perksPointsDiscount: CalculateGooglePlayQuoteMutation.PerksPointsDiscount?
  )

  data class PerksPointsDiscount(
    val amount: Float?,
    val points: Int?
  )

  companion object {
    const val OPERATION_ID: String =
        "551f2697a6885a00c82881220e8df2b516afd68278059901d6a409d2abee7732"

    const val OPERATION_NAME: String = "CalculateGooglePlayQuote"

    /**
     * ${'$'} yields a literal dollar sign so Kotlin does not treat $promoCode as a template.
     * paymentMethod is fixed to GOOGLEPLAY in the text rather than taken from a variable.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CalculateGooglePlayQuote(${'$'}promoCode: String, ${'$'}purchaseType: PurchaseTypeEnum!, ${'$'}quality: QualityEnum!, ${'$'}titleId: String!, ${'$'}deviceType: String!, ${'$'}tivoQueryId: String, ${'$'}usePerksPoints: Boolean) { checkout { createTitleQuote(quoteParameters: { promoCode: ${'$'}promoCode purchaseType: ${'$'}purchaseType quality: ${'$'}quality titleId: ${'$'}titleId deviceType: ${'$'}deviceType paymentMethod: GOOGLEPLAY tivoQueryId: ${'$'}tivoQueryId usePerksPoints: ${'$'}usePerksPoints } ) { quoteId perkPoints totals { adjustmentsAmount discountAmount grossAmount taxAmount totalAmount perksPointsDiscount { amount points } } } } }"
  }
}
