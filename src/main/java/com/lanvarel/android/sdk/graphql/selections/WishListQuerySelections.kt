package com.lanvarel.android.sdk.graphql.selections

import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.User
import s.Field
import s.ListType
import s.Selection

/**
 * Selection tree for the wish list query: me, wishlist, items, images. Object properties
 * initialise top-down, so each child list must be declared above the list that uses it.
 */
object WishListQuerySelections {
  private val __images: List<Selection> = listOf(
    Field.Builder("boxArtVertical", GraphQLString.type).build()
  )

  private val __items: List<Selection> = listOf(
    Field.Builder("name", GraphQLString.type).build(), 
    Field.Builder("productGroupId", GraphQLString.type).build(), 
    Field.Builder("type", ProductTypeEnum.type).build(), 
    Field.Builder("genres", ListType.of(GraphQLString.type)).build(), 
    Field.Builder("images", Images.type).selections(__images).build()
  )

  private val __wishlist: List<Selection> = listOf(
    Field.Builder("items", ListType.of(Product.type)).selections(__items).build()
  )

  private val __me: List<Selection> = listOf(
    Field.Builder("wishlist", ProductList.type).selections(__wishlist).build()
  )

  /**
   * The only public list. The private levels are reachable solely through it.
   */
  val __root: List<Selection> = listOf(
    Field.Builder("me", User.type).selections(__me).build()
  )
}
