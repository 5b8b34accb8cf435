/*
 * Describes a GraphQL query that fetches one page of the current user's locker items for an Apollo
 * Kotlin client. The two constructor values are written as the $pageNumber and $pageSize variables
 * by the variables adapter. Apollo then parses the reply through the response adapter into the
 * nested Data, Me, LockerItems and Item classes. The document hard-codes a filter that excludes
 * and flattens BUNDLE items, so only the page number and size vary between requests.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.LockerQuery_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.LockerQuery_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.LockerQuerySelections
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.Query

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "REDUNDANT_ELSE_IN_WHEN")
/**
 * Being a data class, two instances with the same page number and size are equal.
 */
data class LockerQuery(
  val pageNumber: Int,
  val pageSize: Int
) : com.apollographql.apollo3.api.Query<LockerQuery.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    LockerQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      LockerQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named data and typed as the schema's Query root. Its selections must list
   * the same fields as OPERATION_DOCUMENT and the response adapter.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
          "data", com.lanvarel.android.sdk.graphql.type.Query.type)
              .selections(LockerQuerySelections.__root)
              .build()

  /**
   * Almost every level is nullable, so callers must guard each step, as in
   * data.me?.lockerItems?.items.
   */
  public data class Data(
    public val me: Me?
  ) : com.apollographql.apollo3.api.Query.Data

  public data class Me(
    public val lockerItems: LockerItems?
  )

  /**
   * hasMore is the only non-nullable field in the tree, matching the document, so a response has
   * to supply it.
   */
  public data class LockerItems(
    public val total: Long?,
    public val hasMore: Boolean,
    public val items: List<Item>?
  )

  public data class Item(
    public val name: String?,
    public val productGroupId: String?,
    public val images: Images?,
    public val type: ProductTypeEnum?,
    public val titleDetails: List<TitleDetail>?
  )

  public data class Images(
    public val boxArtVertical: String?
  )

  public data class TitleDetail(
    public val isRedboxPlusEligible: Boolean?,
    public val redboxTitleId: String?,
    public val mediumType: String?
  )

  public companion object {
    public const val OPERATION_ID: String = "1a850c6f7eb16e161b1f3178526c2440420c5872462d6e15c89af4d35b1d5fc3"

    /**
     * The ${'$'} template emits a literal dollar sign, so Kotlin does not read $pageNumber as
     * string interpolation. These variable names must match those written by the variables
     * adapter.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query Locker(${'$'}pageNumber: Int!, ${'$'}pageSize: Int!) { me { lockerItems(paging: { number: ${'$'}pageNumber size: ${'$'}pageSize } , filter: { exclude: [BUNDLE] flatten: [BUNDLE] } ) { total hasMore items { name productGroupId images { boxArtVertical } type titleDetails { isRedboxPlusEligible redboxTitleId mediumType } } } } }"

    public const val OPERATION_NAME: String = "Locker"
  }
}
