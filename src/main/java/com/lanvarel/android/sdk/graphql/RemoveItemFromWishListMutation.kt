/*
 * Removes one product group from the current user's wishlist with a single GraphQL mutation for an
 * Apollo Kotlin client. The constructor's productGroupId is written as the $productGroupId
 * variable by the variables adapter. The response adapter reads the reply into Data, which holds
 * an optional Wishlist and its string deleteItem result.
 */
package com.lanvarel.android.sdk.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.lanvarel.android.sdk.graphql.adapter.RemoveItemFromWishListMutation_ResponseAdapter
import com.lanvarel.android.sdk.graphql.adapter.RemoveItemFromWishListMutation_VariablesAdapter
import com.lanvarel.android.sdk.graphql.selections.RemoveItemFromWishListMutationSelections
import com.lanvarel.android.sdk.graphql.type.Mutation

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "REDUNDANT_ELSE_IN_WHEN")
/**
 * productGroupId is non-null to match String! in the document. No check is made on its content, so
 * an empty string is sent unchanged.
 */
data class RemoveItemFromWishListMutation(
  val productGroupId: String
) : com.apollographql.apollo3.api.Mutation<RemoveItemFromWishListMutation.Data> {
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun id(): String = OPERATION_ID

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    RemoveItemFromWishListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      RemoveItemFromWishListMutation_ResponseAdapter.Data.obj()

  /**
   * The root type here is Mutation rather than Query, which tells Apollo this operation writes
   * data on the server.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
          "data", com.lanvarel.android.sdk.graphql.type.Mutation.type)
              .selections(RemoveItemFromWishListMutationSelections.__root)
              .build()

  public data class Data(
    public val wishlist: Wishlist?
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * deleteItem is a nullable string that the server returns. The code gives it no further meaning,
   * so callers decide how to treat a null value.
   */
  public data class Wishlist(
    public val deleteItem: String?
  )

  public companion object {
    public const val OPERATION_ID: String = "7c1120153972c883c19325a98a533d2f4f4c9ee9c9f9a244b8ea0a4ac4ba980b"

    /**
     * As in the locker query, ${'$'} yields a literal dollar sign. The getter rebuilds the string
     * on each access.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "mutation removeItemFromWishList(${'$'}productGroupId: String!) { wishlist { deleteItem(productGroupId: ${'$'}productGroupId) } }"

    public const val OPERATION_NAME: String = "removeItemFromWishList"
  }
}
