/*
 * Describes the response shape of a mutation that deletes a wishlist item: the wishlist root field
 * nests deleteItem, whose productGroupId argument is bound to a variable of the same name and
 * whose result is a single string. rootSelections nests the list declared above it, and __root
 * returns it.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.WishlistMutation

object RemoveItemFromWishListMutationSelections {
  private val wishlist: List<CompiledSelection> = listOf(
    CompiledField.Builder("deleteItem", GraphQLString.type).arguments(listOf(CompiledArgument.Builder("productGroupId",
      CompiledVariable("productGroupId")).build())).build())

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder("wishlist", WishlistMutation.type).selections(wishlist).build())

  val __root: List<CompiledSelection>
    get() = rootSelections
}
