package com.lanvarel.android.sdk.graphql.fragment.selections

import com.lanvarel.android.sdk.graphql.type.Description
import com.lanvarel.android.sdk.graphql.type.EpgItem
import com.lanvarel.android.sdk.graphql.type.FreeLiveTvReel
import com.lanvarel.android.sdk.graphql.type.GraphQLID
import com.lanvarel.android.sdk.graphql.type.GraphQLString
import com.lanvarel.android.sdk.graphql.type.Images
import com.lanvarel.android.sdk.graphql.type.LiveTvReelItem
import com.lanvarel.android.sdk.graphql.type.Product
import com.lanvarel.android.sdk.graphql.type.ProductReel
import com.lanvarel.android.sdk.graphql.type.Rating
import com.lanvarel.android.sdk.graphql.type.ReelsCollection
import com.lanvarel.android.sdk.graphql.type.TitleDetail
import com.lanvarel.android.sdk.graphql.type.WidgetImage
import com.lanvarel.android.sdk.graphql.type.WidgetItemFocusMetadata
import compiled.Field2
import compiled.InlineFragment
import compiled.TypeModifiers
import compiled.Selection

/**
 * Selection tree for reel widget items. Every nested list sits above the list that references it,
 * because object properties initialize in declaration order and a later one would still be null.
 */
object ReelWidgetFragmentSelections {
   private val image: List<Selection> = listOf(
         Field2.FieldBuilder("imageUrl",
            GraphQLString.type).build(),
         Field2.FieldBuilder("alt",
            GraphQLString.type).build())

   private val rating: List<Selection> = listOf(
      Field2.FieldBuilder("name",
         GraphQLString.type).build())

   /**
    * The schema fields shorter and long come back under the keys shorterDesc and longDesc. Parsing
    * must use these aliases, not the schema names.
    */
   private val description: List<Selection> = listOf(
         Field2.FieldBuilder("shorter",
            GraphQLString.type).alias("shorterDesc").build(),
         Field2.FieldBuilder("long",
            GraphQLString.type).alias("longDesc").build())

   private val titleDetails: List<Selection> = listOf(
         Field2.FieldBuilder("redboxTitleId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("mediumType",
            GraphQLString.type).build())

   private val images: List<Selection> = listOf(
      Field2.FieldBuilder("stillFrameHome",
         GraphQLString.type).build())

   /**
    * studios is a list of strings, and both the list and its entries may be null. rating,
    * description, titleDetails and images each pull only the sub-fields listed above.
    */
   private val product: List<Selection> = listOf(
         Field2.FieldBuilder("productGroupId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build(),
         Field2.FieldBuilder("releaseYear",
            GraphQLString.type).build(),
         Field2.FieldBuilder("duration",
            GraphQLString.type).build(),
         Field2.FieldBuilder("studios",
            TypeModifiers.list(GraphQLString.type)).build(),
         Field2.FieldBuilder("studioSubLabel",
            GraphQLString.type).build(),
         Field2.FieldBuilder("rating",
            Rating.type).selections(rating).build(),
         Field2.FieldBuilder("description",
            Description.type).selections(description).build(),
         Field2.FieldBuilder("titleDetails",
            TypeModifiers.list(TitleDetail.type)).selections(titleDetails ).build(),
         Field2.FieldBuilder("images",
            Images.type).selections(images).build())

   private val onProductWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("product",
         Product.type).selections(product).build())

   private val reel: List<Selection> = listOf(
         Field2.FieldBuilder("id",
            GraphQLID.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build())

   /**
    * This has the same fields as image but is a separate list. Changing one does not change the
    * other.
    */
   private val focusImage: List<Selection> = listOf(
         Field2.FieldBuilder("imageUrl",
            GraphQLString.type).build(),
         Field2.FieldBuilder("alt",
            GraphQLString.type).build())

   private val focusMetadata: List<Selection> = listOf(
         Field2.FieldBuilder("focusHeadline",
            GraphQLString.type).build(),
         Field2.FieldBuilder("focusSubHeadline",
            GraphQLString.type).build(),
         Field2.FieldBuilder("focusImage",
            WidgetImage.type).selections(focusImage ).build())

   /**
    * Only product-reel items ask for focusMetadata. Other item types never carry the focus
    * headline or focus image.
    */
   private val onProductReelWidgetItem: List<Selection> = listOf(
         Field2.FieldBuilder("reel",
            ProductReel.type).selections(reel).build(),
         Field2.FieldBuilder("focusMetadata",
            WidgetItemFocusMetadata.type).selections(focusMetadata ).build())

   private val collection: List<Selection> = listOf(
         Field2.FieldBuilder("collectionId",
            GraphQLID.type).build(),
         Field2.FieldBuilder("name",
            GraphQLString.type).build())

   private val onProductReelsCollectionWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("collection",
         ReelsCollection.type).selections(collection).build())

   /**
    * startTime and endTime use the schema's Long scalar, fully qualified so kotlin.Long is not
    * picked up instead.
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

   /**
    * This channel selection asks for no images. Channel items here come back without logos, unlike
    * the collection and spotlight trees.
    */
   private val channel: List<Selection> = listOf(
         Field2.FieldBuilder("channelId",
            GraphQLString.type).build(),
         Field2.FieldBuilder("onNow",
            EpgItem.type).selections(onNow).build(),
         Field2.FieldBuilder("url",
            GraphQLString.type).build())

   private val onFreeLiveTvChannelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("channel",
         LiveTvReelItem.type).selections(channel).build())

   private val freeLiveTvReel: List<Selection> = listOf(
      Field2.FieldBuilder("name",
         GraphQLString.type).build())

   private val onFreeLiveTvReelWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("freeLiveTvReel",
         FreeLiveTvReel.type).selections(freeLiveTvReel).build())

   private val onStoreFrontWidgetItem: List<Selection> = listOf(
      Field2.FieldBuilder("id",
         GraphQLString.type).build())

   /**
    * This tree has no UrlWidgetItem branch. A url item returns only __typename, id and image, and
    * its url field is never requested.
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
         InlineFragment.FragmentBuilder("StoreFrontWidgetItem", listOf("StoreFrontWidgetItem"))
            .selections(onStoreFrontWidgetItem).build())
}
