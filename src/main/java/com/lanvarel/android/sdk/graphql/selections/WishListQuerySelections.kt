/*
 * Describes which fields the wish list query reads, as Apollo compiled selections: the current
 * user's wishlist, each product's name, group id, type and genres, and a vertical box art image.
 * Each private list nests through its parent field's selections() call, and only __root is public.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductList
import com.lanvarel.android.sdk.graphql.type.ProductTypeEnum
import com.lanvarel.android.sdk.graphql.type.User

/**
 * CompiledSelection tree for the wish list query: me, wishlist, items, images. Object properties
 * initialise top-down, so each child list must be declared above the list that uses it.
 */
object WishListQuerySelections {
  private val __images: List<CompiledSelection> = listOf(
    CompiledField.Builder("boxArtVertical", GraphQLString.type).build()
  )

  /**
   * Each product in items is read with these five fields; genres is a string list, and images
   * descends into __images.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(), 
    CompiledField.Builder("productGroupId", GraphQLString.type).build(), 
    CompiledField.Builder("type", ProductTypeEnum.type).build(), 
    CompiledField.Builder("genres", GraphQLString.type.list()).build(), 
    CompiledField.Builder("images", Images.type).selections(__images).build()
  )

  /**
   * items is a list of Product, so __items applies to every element of the list.
   */
  private val __wishlist: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", Product.type.list()).selections(__items).build()
  )

  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder("wishlist", ProductList.type).selections(__wishlist).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("me", User.type).selections(__me).build()
  )
}
