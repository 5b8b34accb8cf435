/*
 * Describes a query that loads one storefront by the collectionId variable, passed as its id
 * argument, and returns its name and widgets. Widgets and their items are interface types, so each
 * level asks for __typename and reads further fields only through a type condition. Collection
 * widgets expose items, and items of the listed types take their fields from the shared collection
 * detail fragment.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.fragment.selections.CollectionDetailFragmentSelections
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.IStoreFrontWidget
import com.lanvarel.android.sdk.graphql.type.IWidgetItem
import com.lanvarel.android.sdk.graphql.type.StoreFront

object CollectionWidgetQuerySelections {
  /**
   * An item whose __typename is not one of the seven listed types gets only __typename back.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("IWidgetItem", listOf("ProductWidgetItem", "ProductReelsCollectionWidgetItem", "ProductReelWidgetItem", "FreeLiveTvReelWidgetItem",
              "FreeLiveTvChannelWidgetItem", "StoreFrontWidgetItem", "UrlWidgetItem")).selections(CollectionDetailFragmentSelections.__root).build()
  )

  private val __onCollectionWidget: List<CompiledSelection> = listOf(
    CompiledField.Builder("items", IWidgetItem.type.list()).selections(__items).build()
  )

  /**
   * Any widget other than CollectionWidget returns only __typename, so it carries no items.
   */
  private val __widgets: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
    CompiledFragment.Builder("CollectionWidget", listOf("CollectionWidget")).selections(__onCollectionWidget).build()
  )

  private val __storeFront: List<CompiledSelection> = listOf(
    CompiledField.Builder("name", GraphQLString.type).build(),
    CompiledField.Builder("widgets", IStoreFrontWidget.type.list()).selections(__widgets).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("storeFront", StoreFront.type)
      .arguments(
        listOf(
          CompiledArgument.Builder("id", CompiledVariable("collectionId")).build()
        )
      )
      .selections(__storeFront)
      .build()
  )
}
