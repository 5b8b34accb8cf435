package com.lanvarel.android.sdk.graphql.fragment.selections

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
import compiled.Field2
import compiled.InlineFragment
import compiled.TypeModifiers
import compiled.Selection

/**
 * Selection tree for the collection detail fragment. Object properties are initialized top to
 * bottom, so each nested list must be declared above any list that uses it. A forward reference
 * would read null while the object is being built.
 */
object CollectionDetailFragmentSelections {
   private val image: List<Selection> = listOf(
      Field2.FieldBuilder("imageUrl",
         GraphQLString.type).build())

   private val titleDetails: List<Selection> = listOf(
      Field2.FieldBuilder("redboxTitleId",
         GraphQLString.type).build())

   /**
    * titleDetails is a list of TitleDetail. Neither the list nor its entries are marked non-null,
    * and each entry asks only for redboxTitleId.
    */
   private val product: List<Selection> = listOf(
         Field2.FieldBuilder("productGroupId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build(),
         Field2.FieldBuilder("titleDetails",
            TypeModifiers.list(TitleDetail.type)).selections(titleDetails ).build())

   private val onProductWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("product",
         Product.type).selections(product).build())

   private val reel: List<Selection> = listOf(
         Field2.FieldBuilder("id",
            GraphQLID.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build())

   private val onProductReelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("reel",
         ProductReel.type).selections(reel).build())

   private val collection: List<Selection> = listOf(
         Field2.FieldBuilder("collectionId",
            GraphQLID.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build())

   private val onProductReelsCollectionWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("collection",
         ReelsCollection.type).selections(collection).build())

   private val images: List<Selection> = listOf(
         Field2.FieldBuilder("mono",
            GraphQLString.type).build(),
         Field2.FieldBuilder("channelChangeLogo",
            GraphQLString.type).build(),
         Field2.FieldBuilder("stylized",
            GraphQLString.type).build())

   /**
    * startTime and endTime use the schema's Long scalar. It is written fully qualified so it
    * cannot resolve to kotlin.Long.
    */
   private val onNow: List<Selection> = listOf(
         Field2.FieldBuilder("id",
            GraphQLString.type).build(),
         Field2.FieldBuilder("title",
            GraphQLString.type).build(),
         Field2.FieldBuilder("startTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         Field2.FieldBuilder("endTime",
            com.lanvarel.android.sdk.graphql.type.Long.type).build(),
         Field2.FieldBuilder("contentType",
            GraphQLString.type).build(),
         Field2.FieldBuilder("rating",
            GraphQLString.type).build(),
         Field2.FieldBuilder("description",
            GraphQLString.type).build(),
         Field2.FieldBuilder("studio",
            GraphQLString.type).build())

   private val channel: List<Selection> = listOf(
         Field2.FieldBuilder("channelId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("url",
            GraphQLString.type).build(),
         Field2.FieldBuilder("images",
            LiveTvItemImage.type).selections(images).build(),
         Field2.FieldBuilder("onNow",
            EpgItem.type).selections(onNow).build())

   private val onFreeLiveTvChannelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("channel",
         LiveTvReelItem.type).selections(channel).build())

   private val freeLiveTvReel: List<Selection> = listOf(
      Field2.FieldBuilder("name",
         GraphQLString.type).build())

   private val onFreeLiveTvReelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("freeLiveTvReel",
         FreeLiveTvReel.type).selections(freeLiveTvReel).build())

   private val onUrlWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("url",
         GraphQLString.type).build())

   /**
    * This has the same response key and type as the root id. When this branch applies, the two
    * merge into one value.
    */
   private val onStoreFrontWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("id",
         GraphQLString.type).build())

   /**
    * Only __typename is non-null, because it picks which inline fragment applies. A fragment's
    * fields are filled only when its type condition matches that name. An item of any other type
    * gets just id and image.
    */
   public val __root: List<Selection> = listOf(
         Field2.FieldBuilder("__typename",
            TypeModifiers.notNull(GraphQLString.type)).build(),
         Field2.FieldBuilder("id",
            GraphQLString.type).build(),
         Field2.FieldBuilder("image",
            WidgetImage.type).selections(image).build(), InlineFragment.FragmentBuilder("ProductWidgetItem",
            listOf("ProductWidgetItem")).selections(onProductWidgetItem ).build(),
         InlineFragment.FragmentBuilder("ProductReelWidgetItem", listOf("ProductReelWidgetItem"))
            .selections(onProductReelWidgetItem).build(),
         InlineFragment.FragmentBuilder("ProductReelsCollectionWidgetItem",
            listOf("ProductReelsCollectionWidgetItem")).selections(onProductReelsCollectionWidgetItem).build(),
         InlineFragment.FragmentBuilder("FreeLiveTvChannelWidgetItem", listOf("FreeLiveTvChannelWidgetItem"))
            .selections(onFreeLiveTvChannelWidgetItem ).build(), InlineFragment.FragmentBuilder("FreeLiveTvReelWidgetItem",
            listOf("FreeLiveTvReelWidgetItem")).selections(onFreeLiveTvReelWidgetItem ).build(),
         InlineFragment.FragmentBuilder("UrlWidgetItem", listOf("UrlWidgetItem")).selections(onUrlWidgetItem )
            .build(), InlineFragment.FragmentBuilder("StoreFrontWidgetItem",
            listOf("StoreFrontWidgetItem")).selections(onStoreFrontWidgetItem ).build())
}
