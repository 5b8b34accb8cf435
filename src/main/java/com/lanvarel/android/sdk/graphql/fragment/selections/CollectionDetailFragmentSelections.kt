/*
 * Describes, as a tree of Apollo CompiledSelection values, which fields the collection detail
 * fragment selects on a widget item. Small leaf lists feed per-type lists whose names start with
 * on, and __root gathers the shared fields plus one CompiledFragment per concrete widget type.
 * Apollo walks __root to parse and cache this fragment, and the __typename in each response
 * decides which type-conditioned branches apply. Nothing here runs at call time: every list is
 * built once, when the object is first used.
 */
package com.lanvarel.android.sdk.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.FreeLiveTvReel
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.LiveTvItemImage
import com.lanvarel.android.sdk.graphql.type.LiveTvReelItem
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.WidgetImage

/**
 * CompiledSelection tree for the collection detail fragment. Object properties are initialized top to
 * bottom, so each nested list must be declared above any list that uses it. A forward reference
 * would read null while the object is being built.
 */
object CollectionDetailFragmentSelections {
   /**
    * Only imageUrl is selected, so an image object read through this fragment carries no other
    * key; the reel and spotlight fragments also select alt.
    */
   private val image: List<CompiledSelection> = listOf(
      CompiledField.Builder("imageUrl",
         GraphQLString.type).build())

   /**
    * Applied to each element of the titleDetails list, not to the list as a whole: a product with
    * three TitleDetail entries yields three objects, each read with redboxTitleId alone.
    */
   private val titleDetails: List<CompiledSelection> = listOf(
      CompiledField.Builder("redboxTitleId",
         GraphQLString.type).build())

   /**
    * titleDetails is typed TitleDetail.type.list() with no notNull, so the list itself and each of
    * its elements may come back null.
    */
   private val product: List<CompiledSelection> = listOf(
         CompiledField.Builder("productGroupId",
            GraphQLString.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build(),
         CompiledField.Builder("titleDetails",
            TitleDetail.type.list()).selections(titleDetails ).build())

   /**
    * Used only when __typename is ProductWidgetItem, because __root wraps it in a CompiledFragment
    * whose possible-types list holds just that name.
    */
   private val onProductWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("product",
         Product.type).selections(product).build())

   private val reel: List<CompiledSelection> = listOf(
         CompiledField.Builder("id",
            GraphQLID.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build())

   private val onProductReelWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("reel",
         ProductReel.type).selections(reel).build())

   private val collection: List<CompiledSelection> = listOf(
         CompiledField.Builder("collectionId",
            GraphQLID.type).build(),
         CompiledField.Builder("name",
            GraphQLString.type).build())

   private val onProductReelsCollectionWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("collection",
         ReelsCollection.type).selections(collection).build())

   private val images: List<CompiledSelection> = listOf(
         CompiledField.Builder("mono",
            GraphQLString.type).build(),
         CompiledField.Builder("channelChangeLogo",
            GraphQLString.type).build(),
         CompiledField.Builder("stylized",
            GraphQLString.type).build())

   /**
    * startTime and endTime use the schema's own Long scalar, written fully qualified because a
    * bare Long in Kotlin resolves to kotlin.Long, which is not a GraphQL type.
    */
   private val onNow: List<CompiledSelection> = listOf(
         CompiledField.Builder("id",
            GraphQLString.type).build(),
         CompiledField.Builder("title",
            GraphQLString.type).build(),
         CompiledField.Builder("startTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         CompiledField.Builder("endTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         CompiledField.Builder("contentType",
            GraphQLString.type).build(),
         CompiledField.Builder("rating",
            GraphQLString.type).build(),
         CompiledField.Builder("description",
            GraphQLString.type).build(),
         CompiledField.Builder("studio",
            GraphQLString.type).build())

   /**
    * The selection for the LiveTvReelItem inside a FreeLiveTvChannelWidgetItem; it nests both
    * images and onNow, so those two lists must stay above it.
    */
   private val channel: List<CompiledSelection> = listOf(
         CompiledField.Builder("channelId",
            GraphQLString.type).build(),
         CompiledField.Builder("url",
            GraphQLString.type).build(),
         CompiledField.Builder("images",
            LiveTvItemImage.type).selections(images).build(),
         CompiledField.Builder("onNow",
            EpgItem.type).selections(onNow).build())

   private val onFreeLiveTvChannelWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("channel",
         LiveTvReelItem.type).selections(channel).build())

   private val freeLiveTvReel: List<CompiledSelection> = listOf(
      CompiledField.Builder("name",
         GraphQLString.type).build())

   private val onFreeLiveTvReelWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("freeLiveTvReel",
         FreeLiveTvReel.type).selections(freeLiveTvReel).build())

   /**
    * This url belongs to the UrlWidgetItem itself, while the url under channel belongs to the
    * LiveTvReelItem; the two sit at different levels of the response.
    */
   private val onUrlWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("url",
         GraphQLString.type).build())

   /**
    * This id shares its response key with the top-level id in __root, so a StoreFrontWidgetItem
    * response carries one id value that both selections read.
    */
   private val onStoreFrontWidgetItem: List<CompiledSelection> = listOf(
      CompiledField.Builder("id",
         GraphQLString.type).build())

   /**
    * __typename is the only non-null field, and it must be selected because each CompiledFragment
    * below carries a type condition and a possible-types list; an object matches a branch only
    * when its __typename is in that list. Of the seven branches at most one applies to a given
    * item, and an item of any other type still gets __typename, id and image.
    */
   public val __root: List<CompiledSelection> = listOf(
         CompiledField.Builder("__typename",
            GraphQLString.type.notNull()).build(),
         CompiledField.Builder("id",
            GraphQLString.type).build(),
         CompiledField.Builder("image",
            WidgetImage.type).selections(image).build(), CompiledFragment.Builder("ProductWidgetItem",
            listOf("ProductWidgetItem")).selections(onProductWidgetItem ).build(),
         CompiledFragment.Builder("ProductReelWidgetItem", listOf("ProductReelWidgetItem"))
            .selections(onProductReelWidgetItem).build(),
         CompiledFragment.Builder("ProductReelsCollectionWidgetItem",
            listOf("ProductReelsCollectionWidgetItem")).selections(onProductReelsCollectionWidgetItem).build(),
         CompiledFragment.Builder("FreeLiveTvChannelWidgetItem", listOf("FreeLiveTvChannelWidgetItem"))
            .selections(onFreeLiveTvChannelWidgetItem ).build(), CompiledFragment.Builder("FreeLiveTvReelWidgetItem",
            listOf("FreeLiveTvReelWidgetItem")).selections(onFreeLiveTvReelWidgetItem ).build(),
         CompiledFragment.Builder("UrlWidgetItem", listOf("UrlWidgetItem")).selections(onUrlWidgetItem )
            .build(), CompiledFragment.Builder("StoreFrontWidgetItem",
            listOf("StoreFrontWidgetItem")).selections(onStoreFrontWidgetItem ).build())
}
