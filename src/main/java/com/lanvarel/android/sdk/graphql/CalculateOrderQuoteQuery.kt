/*
 * Builds an Apollo GraphQL query that asks the server to price a title for a given payment
 * instrument, purchase type, quality and device, with an optional promo code and perks-points use.
 * The constructor properties become the query variables, which serializeVariables writes through
 * the generated variables adapter. The response is parsed by the response adapter into nested
 * nullable classes: Data, Me, TitleQuote, Totals, then PerksPointsDiscount. The companion
 * constants supply the id, text and name of the operation.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.CalculateOrderQuoteQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.CalculateOrderQuoteQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.CalculateOrderQuoteQuerySelections
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

/**
 * Non-null properties match the `!` variables in the document; the two Optional ones default to
 * Absent, which Apollo omits from the variables JSON, while Present(null) would send an explicit
 * null.
 */
data class CalculateOrderQuoteQuery(
  val paymentInstrumentId: Long,
  val promoCode: Optional<String?> = Optional.Absent,
  val purchaseType: PurchaseTypeEnum,
  val quality: QualityEnum,
  val redboxTitleId: String,
  val deviceType: String,
  val usePerksPoints: Optional<Boolean?> = Optional.Absent,
) : com.apollographql.apollo3.api.Query<CalculateOrderQuoteQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    CalculateOrderQuoteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter fills Data from the JSON under "data", so a missing `me` or `titleQuote`
   * arrives as null rather than failing.
   */
  override fun adapter(): Adapter<Data> = CalculateOrderQuoteQuery_ResponseAdapter.Data.obj()

  /**
   * The generated selections tell Apollo which fields sit under the Query-typed root, for example
   * when it normalizes the response into its cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(CalculateOrderQuoteQuerySelections.__root).build()

  /**
   * Data from the response after executing this GraphQL operation
   */
  data class Data(
    val me: Me?,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * titleQuote is nullable, so callers must handle a response without a quote.
   */
  data class Me(
    val titleQuote: TitleQuote?,
  )

  data class TitleQuote(
    val perkPoints: Int?,
    /**
     * The payment totals for this title quote
     */
    val totals: Totals?,
  )

  /**
   * The payment totals for this title quote
   */
  data class Totals(
    val adjustmentsAmount: Float?,
    val discountAmount: Float?,
    val grossAmount: Float?,
    val taxAmount: Float?,
    val totalAmount: Float?,
    /**
     * The perks points discount object
     */
    val perksPointsDiscount: PerksPointsDiscount?,
  )

  /**
   * The perks points discount object
   */
  data class PerksPointsDiscount(
    val amount: Float?,
    val points: Int?,
  )

  companion object {
    const val OPERATION_ID: String =
        "11eac650a740ad9e09db8ef2165253e0bcb099c76a3a79dca285f9c312d8f3e0"

    /**
     * The variable names here must stay identical to those the variables adapter writes, and the
     * selected fields must stay in line with the nested data classes.
     */
    val OPERATION_DOCUMENT: String = "query CalculateOrderQuote(\$paymentInstrumentId: Long!, \$promoCode: String, \$purchaseType: PurchaseTypeEnum!, \$quality: QualityEnum!, \$redboxTitleId: String!, \$deviceType: String!, \$usePerksPoints: Boolean) { me { titleQuote(quoteParameters: { paymentInstrumentId: \$paymentInstrumentId promoCode: \$promoCode purchaseType: \$purchaseType quality: \$quality redboxTitleId: \$redboxTitleId deviceType: \$deviceType usePerksPoints: \$usePerksPoints } ) { perkPoints totals { adjustmentsAmount discountAmount grossAmount taxAmount totalAmount perksPointsDiscount { amount points } } } } }"

    const val OPERATION_NAME: String = "CalculateOrderQuote"
  }
}
