/*
 * Encodes the wishlist mutation in two levels: the root wishlist field, then its addItem field,
 * which takes productGroupId from the variable of the same name and returns a nullable String.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.WishlistMutation

object AddItemToWishListMutationSelections {
  /**
   * addItem is a leaf, so no selections call follows its arguments.
   */
  private val __wishlist = listOf<CompiledSelection>(
    CompiledField.Builder(
      "addItem",
      GraphQLString.type
    ).arguments(listOf(
        CompiledArgument.Builder("productGroupId", CompiledVariable("productGroupId")).build()
      )).build()
  )

  val __root = listOf<CompiledSelection>(
    CompiledField.Builder(
      "wishlist",
      WishlistMutation.type
    ).selections(__wishlist).build()
  )
}
