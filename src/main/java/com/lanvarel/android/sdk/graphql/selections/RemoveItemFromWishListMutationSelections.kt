package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.WishlistMutation
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object RemoveItemFromWishListMutationSelections {
  /**
   * "deleteItem" returns a string scalar, so nothing is nested beneath it. The item is picked by
   * "productGroupId".
   */
  private val wishlist: List<w_2> = listOf(
    q_2.a("deleteItem", GraphQLString.type).b(listOf(o_2.a("productGroupId",
      y_2("productGroupId")).a())).c())

  private val rootSelections: List<w_2> = listOf(
    q_2.a("wishlist", WishlistMutation.type).e(wishlist).c())

  val __root: List<w_2>
    get() = rootSelections
}
