package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.WishlistMutation
import s.o_2
import s.q_2
import s.w_2
import s.y_2

object AddItemToWishListMutationSelections {
  /**
   * "addItem" is a String leaf with no nested selection. Its one argument pairs "productGroupId"
   * with the same name.
   */
  private val __wishlist = listOf<w_2>(
    q_2.a(
      "addItem",
      GraphQLString.type
    ).b(listOf(
        o_2.a("productGroupId", y_2("productGroupId")).a()
      )).c()
  )

  val __root = listOf<w_2>(
    q_2.a(
      "wishlist",
      WishlistMutation.type
    ).e(__wishlist).c()
  )
}
