/*
 * Describes the field tree for one reel collection chosen by the reelId variable, with each live
 * item's current and next programme. The path runs reelCollection, then paged reels, then paged
 * items. A LiveTvReelItem fragment adds channel data, images, and the onNow and onNext guide
 * entries. It differs from the guide-reels selection: no full epg list, no until variable, and a
 * urlId field. Lists are built leaf first and nested upward into __root, the only public list.
 */
package com.lanvarel.android.sdk.graphql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.GraphQLInt
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.LiveTvItemImage
import com.lanvarel.android.sdk.graphql.type.Long
import com.lanvarel.android.sdk.graphql.type.Reel
import com.lanvarel.android.sdk.graphql.type.ReelItem
import com.lanvarel.android.sdk.graphql.type.ReelsCollection

/**
 * Compiled selection set of the LiveTvReelsQuery operation.
 */
public object LiveTvReelsQuerySelections {
  /**
   * Only two image variants are selected here; there is no channelChangeLogo.
   */
  private val __images: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("mono", GraphQLString.`type`).build(),
        CompiledField.Builder("stylized", GraphQLString.`type`).build())

  /**
   * The current programme includes description, while __onNext below has no description. The two
   * lists are not interchangeable, even though both are selections on EpgItem.
   */
  private val __onNow: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("id", GraphQLString.`type`).build(),
        CompiledField.Builder("title", GraphQLString.`type`).build(),
        CompiledField.Builder("startTime", Long.`type`).build(),
        CompiledField.Builder("endTime", Long.`type`).build(),
        CompiledField.Builder("contentType", GraphQLString.`type`).build(),
        CompiledField.Builder("rating", GraphQLString.`type`).build(),
        CompiledField.Builder("description", GraphQLString.`type`).build(),
        CompiledField.Builder("studio", GraphQLString.`type`).build())

  /**
   * The next programme has the same fields as __onNow minus description, so callers get no
   * synopsis for the upcoming programme.
   */
  private val __onNext: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("id", GraphQLString.`type`).build(),
        CompiledField.Builder("title", GraphQLString.`type`).build(),
        CompiledField.Builder("startTime", Long.`type`).build(),
        CompiledField.Builder("endTime", Long.`type`).build(),
        CompiledField.Builder("contentType", GraphQLString.`type`).build(),
        CompiledField.Builder("rating", GraphQLString.`type`).build(),
        CompiledField.Builder("studio", GraphQLString.`type`).build())

  /**
   * onNow and onNext are single EpgItem objects, not lists, and take no arguments. Both are
   * nullable, so a channel with no guide data can return null for either.
   */
  private val __onLiveTvReelItem: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("id", GraphQLInt.`type`).build(),
        CompiledField.Builder("name", GraphQLString.`type`).build(),
        CompiledField.Builder("urlId", GraphQLString.`type`).build(),
        CompiledField.Builder("images", LiveTvItemImage.`type`).selections(__images).build(),
        CompiledField.Builder("genres", GraphQLString.`type`.list()).build(),
        CompiledField.Builder("source", GraphQLString.`type`).build(),
        CompiledField.Builder("onNow", EpgItem.`type`).selections(__onNow).build(),
        CompiledField.Builder("onNext", EpgItem.`type`).selections(__onNext).build(),
        CompiledField.Builder("url", GraphQLString.`type`).build())

  /**
   * __typename is requested for every item because the fragment applies only when the type is
   * LiveTvReelItem. Other item types carry only __typename.
   */
  private val __items: List<CompiledSelection> =
    listOf(
        CompiledField.Builder("__typename",
            GraphQLString.`type`.notNull()).build(),
        CompiledFragment.Builder("LiveTvReelItem", listOf("LiveTvReelItem")).selections(__onLiveTvReelItem).build())

  /**
   * Item paging reads pageNumber and pageSize. For example, pageNumber 1 with pageSize 20 produces
   * paging {number: 1, size: 20} for each reel's items.
   */
  private val __reels: List<CompiledSelection> =
    listOf(CompiledField.Builder("name", GraphQLString.`type`).build(), CompiledField.Builder("items", ReelItem.`type`.list()).arguments(listOf(
            CompiledArgument.Builder("paging",
            mapOf("number" to CompiledVariable("pageNumber"),
                "size" to CompiledVariable("pageSize"))).build()
        )).selections(__items).build())

  /**
   * Reel paging uses its own variables, reelPageNumber and reelPageSize, separate from item
   * paging.
   */
  private val __reelCollection: List<CompiledSelection> =
    listOf(CompiledField.Builder("reels", Reel.`type`.list()).arguments(listOf(
            CompiledArgument.Builder("paging",
            mapOf("number" to CompiledVariable("reelPageNumber"),
                "size" to CompiledVariable("reelPageSize"))).build()
        )).selections(__reels).build())

  /**
   * The collection's id argument is bound straight to the reelId variable, with no wrapping input
   * object.
   */
  public val __root: List<CompiledSelection> =
    listOf(CompiledField.Builder("reelCollection", ReelsCollection.`type`).arguments(listOf(CompiledArgument.Builder("id",
            CompiledVariable("reelId")).build())).selections(__reelCollection).build())
}
