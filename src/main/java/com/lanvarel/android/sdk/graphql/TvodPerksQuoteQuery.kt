/*
 * Describes one GraphQL query that asks for a points-discount quote on a title, for a given
 * purchase type and quality, through an Apollo Kotlin client. The client calls serializeVariables
 * to write the three constructor values as JSON variables, then sends either document() or id().
 * The reply is decoded through adapter() into nested Data, Me and PerksQuote objects. rootField
 * supplies the generated selection set rooted at the schema's Query type.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.TvodPerksQuoteQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.TvodPerksQuoteQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.TvodPerksQuoteQuerySelections
import com.lanvarel.android.sdk.graphql.type.PurchaseTypeEnum
import com.lanvarel.android.sdk.graphql.type.QualityEnum
import com.lanvarel.android.sdk.graphql.type.Query
import java.io.IOException

data class TvodPerksQuoteQuery(
  val redboxTitleId: String,
  val purchaseType: PurchaseTypeEnum,
  val quality: QualityEnum,
) : com.apollographql.apollo3.api.Query<TvodPerksQuoteQuery.Data> {
  override fun adapter(): Adapter<Data> = TvodPerksQuoteQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
    .selections(TvodPerksQuoteQuerySelections.__root)
    .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = TvodPerksQuoteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Both me and perksQuote are nullable, so callers must handle a missing user or a missing quote
   * before reading any PerksQuote numbers.
   */
  data class Data(
    val me: Me?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Me(
    val perksQuote: PerksQuote?,
  )

  data class PerksQuote(
    val discountAmount: Float,
    val pointsBalance: Int,
    val pointsToRedeem: Int,
    val pointsMissing: Int,
  )

  companion object {
    /**
     * Fixed hash identifier returned by id(), which a client can send in place of the full
     * document text.
     */
    const val OPERATION_ID: String = "c27068748d2e87ca11dc3df5aa10618fc4440fe10235e74c8ee1685817b62522"

    const val OPERATION_NAME: String = "TvodPerksQuote"

    /**
     * Each ${'$'} puts a literal dollar sign into the Kotlin string. The query passes the title id
     * variable to the input field named titleId, so the variable name and the schema field name
     * differ.
     */
    val OPERATION_DOCUMENT: String
      get() = "query TvodPerksQuote(${'$'}redboxTitleId: String!, ${'$'}purchaseType: PurchaseTypeEnum!, ${'$'}quality: QualityEnum!) { me { perksQuote(input: { titleId: ${'$'}redboxTitleId quality: ${'$'}quality purchaseType: ${'$'}purchaseType } ) { discountAmount pointsBalance pointsToRedeem pointsMissing } } }"
  }
}
